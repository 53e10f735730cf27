package loader;

import api.request.FriendApi;
import app.callback.ApiObserver;
import app.contract.RoomContract;

/**
 * The friend application list (FriendApplyListFragment): agree to one application, delete one,
 * or clear them all.
 */
public class RoomLoaderImpl implements RoomContract.RoomLoader {

    @Override
    public void loadRoom(String userId, String applyMessage, ApiObserver observer) {
        FriendApi.agreeFriend(userId, applyMessage, observer);
    }

    @Override
    public void loadRoomAll(ApiObserver observer) {
        FriendApi.clearAllFriendApply(observer);
    }

    @Override
    public void loadRoomByName(String userId, ApiObserver observer) {
        FriendApi.clearFriendApply(userId, observer);
    }
}
