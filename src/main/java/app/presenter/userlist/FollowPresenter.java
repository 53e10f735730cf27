/*
 * Presenter for room session calls: it builds a RoomSessionModel and passes each request to it,
 * sending asynchronous results to the views held by the WeakViewList base through forEachView.
 * notifyEntered reports entry into a room with a timestamp, then calls onEnd on every view on
 * success or onEndWithReason with the ApiException code on failure; refresh asks the model to load
 * the session.
 */
package app.presenter.userlist;

import app.callback.ApiObserver;
import app.mvp.WeakViewList;
import app.room.contract.RoomSessionContract;

import com.telvavan.renvalor.base.request.exception.ApiException;

import model.RoomSessionModel;

public class FollowPresenter extends WeakViewList<RoomSessionContract.View2> implements RoomSessionContract.Presenter {

    public RoomSessionContract.Model model;

    public FollowPresenter(RoomSessionContract.View2 view) {
        super(view);
        model = new RoomSessionModel();
    }

    @Override
    public void refresh() {
        model.loadSession(new ApiObserver() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(Object result) {

            }
        });
    }

    @Override
    public void notifyEntered(String roomId, long ts) {
        model.enterRoom(roomId, ts, new ApiObserver() {
            @Override
            public void onSuccess(Object result) {
                forEachView(RoomSessionContract.View2::onEnd);
            }

            @Override
            public void onError(ApiException e) {
                forEachView(view -> view.onEndWithReason(e.getCode()));
            }

        });
    }
}
