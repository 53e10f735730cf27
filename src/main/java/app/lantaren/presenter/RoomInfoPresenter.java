/*
 * Passes a room id, room type and user id to the model's sendMessage and reports back to every
 * attached view: showNotice with that user id on success, showMessage with the API error code and
 * the same id on failure. The model defaults to a StringPairApiAdapter but is a public field, so
 * it can be replaced.
 */
package app.lantaren.presenter;

import app.callback.ApiObserver;
import app.data.remote.StringPairApiAdapter;
import app.lantaren.contract.ChatRoomContract;
import app.mvp.WeakViewList;

import com.telvavan.renvalor.base.request.exception.ApiException;

/**
 * Invites a friend into the current room (RoomInviteSlice). The view gets the friend's id back,
 * with the error code on failure.
 */
public class RoomInfoPresenter extends WeakViewList<ChatRoomContract.ChatRoomView> implements ChatRoomContract.ChatRoomCallback {

    public ChatRoomContract.ChatRoomOps model = new StringPairApiAdapter();

    public RoomInfoPresenter(ChatRoomContract.ChatRoomView view) {
        super(view);
    }

    @Override
    public void onMessage(int roomId, String roomType, String userId) {
        model.sendMessage(roomId, roomType, userId, new ApiObserver() {
            @Override
            public void onSuccess(Object data) {
                forEachView(view -> view.showNotice(userId));
            }

            @Override
            public void onError(ApiException e) {
                forEachView(view -> view.showMessage(e.getCode(), userId));
            }
        });
    }
}
