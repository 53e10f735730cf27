package friendmodel;

import api.request.FriendApi;
import app.callback.ApiObserver;
import app.contract.InviteContract;

/**
 * Accepts the friend application of one user (FriendAcceptPresenter); the message goes along as
 * the apply type.
 */
public class FriendAcceptRepository implements InviteContract.TagLoader {

    @Override
    public void loadTag(int userId, String message, ApiObserver observer) {
        FriendApi.agreeFriend(String.valueOf(userId), message, observer);
    }
}
