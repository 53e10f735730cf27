package loader;

import api.request.FriendApi;
import app.callback.ApiObserver;
import app.contract.GroupContract;

/**
 * Answers an intimate-friend invitation of one user (ChatActivity): accept or refuse.
 */
public class GroupLoaderImpl implements GroupContract.GroupLoader {

    @Override
    public void loadGroup(String userId, ApiObserver observer) {
        FriendApi.agreeLikeFriend(userId, observer);
    }

    @Override
    public void loadGroupMembers(String userId, ApiObserver observer) {
        FriendApi.refuseLikeFriend(userId, observer);
    }
}
