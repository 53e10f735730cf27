package friendmodel;

import api.request.FriendApi;
import app.callback.ApiObserver;
import app.contract.InviteContract;

/**
 * Ends the friendship with one user (FriendAcceptPresenter: break up on the relation wall, delete
 * in the chat settings); the friend then shows in the ex list (friend_sub_list).
 */
public class FriendAcceptRepository implements InviteContract.TagLoader {

    @Override
    public void loadTag(int userId, String message, ApiObserver observer) {
        FriendApi.subscribeFriend(userId, message, observer);
    }
}
