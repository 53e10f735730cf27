/*
 * Relays three room actions to a RoomLoaderImpl and turns each asynchronous result into one call
 * on the attached views through the inherited dispatch. Every handler has the same shape: it calls
 * the loader with an anonymous ApiObserver, forwards a value captured from the call on success,
 * and forwards the ApiException code on failure.
 */
package app.notify;

import app.contract.RoomContract;
import app.mvp.WeakViewList;

import com.telvavan.renvalor.base.request.exception.ApiException;

import app.callback.ApiObserver;

import loader.RoomLoaderImpl;

public class BlackListPresenter extends WeakViewList<RoomContract.RoomView> implements RoomContract.RoomListener {
    /**
     * Public and created eagerly, so it can be replaced before a handler runs; each handler reads
     * it at call time.
     */
    public RoomContract.RoomLoader model = new RoomLoaderImpl();

    public BlackListPresenter(RoomContract.RoomView view) {
        super(view);
    }

    @Override
    public void onRoomJoined(String userStatus, int userId) {
        // The userId given to showRoomError is captured from this call; the response data is
        // ignored.
        model.loadRoomByName(userStatus, new ApiObserver() {
            @Override
            public void onSuccess(Object data) {
                dispatch(r -> r.showRoomError(userId));
            }

            @Override
            public void onFailure(ApiException apiException) {
                dispatch(r -> r.showRoomCount(apiException.getCode()));
            }
        });
    }

    @Override
    public void onRoomCreated(String userId, int roomId, String userStatus) {


        // The loader gets userId first and then userStatus, which is not the order they arrive in;
        // roomId is kept only for the success callback.
        model.loadRoom(userId, userStatus, new ApiObserver() {
            @Override
            public void onSuccess(Object data) {
                dispatch(r -> r.showRoomStatus(roomId));
            }

            @Override
            public void onFailure(ApiException apiException) {
                dispatch(r -> r.showRoomMembers(apiException.getCode()));
            }
        });

    }

    @Override
    public void onRoomEmpty() {
        model.loadRoomAll(new ApiObserver() {
            @Override
            public void onSuccess(Object data) {
                dispatch(r -> r.showRoomRefresh());

            }

            @Override
            public void onFailure(ApiException apiException) {
                dispatch(r -> r.showRoomTotal(apiException.getCode()));
            }
        });

    }

}
