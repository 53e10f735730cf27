/*
 * Leaves any room currently joined, then saves room info for the given room id through the model
 * and shows the result. The success data arrives untyped, so it is serialized to JSON and parsed
 * back into RoomInfo before the view receives it along with the requested room id. Errors pass
 * only the code.
 */
package app.lantaren.presenter;

import app.callback.ApiObserver;
import app.data.remote.StringRequestApiAdapter;
import app.mvp.WeakViewList;
import app.social.RoomController;
import app.util.JsonUtils;
import app.lantaren.contract.RoomEditContract;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.lantaren.bean.RoomInfo;

public class RoomEnterPresenter extends WeakViewList<RoomEditContract.RoomEditView>
        implements RoomEditContract.RoomEditCallback {

    public RoomEditContract.RoomEditOps model = new StringRequestApiAdapter();

    public RoomEnterPresenter(RoomEditContract.RoomEditView view) {
        super(view);
    }

    @Override
    public void onRoomEdited(String roomId, int actionType, String memberId) {
        // 先关闭已开的房间
        if (RoomController.getInstance().isInRoom()) {
            // Runs before the request is sent, so the old room is left even if the save later
            // fails.
            RoomController.getInstance().leaveRoom();
        }
        model.saveRoomInfo(roomId, actionType, memberId, new ApiObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                // The JSON round trip converts whatever object the observer delivered into a
                // RoomInfo.
                RoomInfo info = JsonUtils.fromJson(JsonUtils.toJson(data), RoomInfo.class);
                forEachView((RoomEditContract.RoomEditView view) -> {
                    view.showRoomInfo(info, roomId);
                });
            }

            @Override
            public void onError(ApiException e) {
                forEachView((RoomEditContract.RoomEditView view) -> {
                    view.showEditError(e.getCode());
                });
            }
        });
    }
}
