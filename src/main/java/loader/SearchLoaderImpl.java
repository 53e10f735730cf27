package loader;

import api.request.FriendApi;
import app.callback.ApiObserver;
import app.contract.SearchContract;

/**
 * Invites a friend to become an intimate friend (ChatSettingActivity).
 */
public class SearchLoaderImpl implements SearchContract.SearchLoader {

    @Override
    public void loadSearch(String userId, ApiObserver observer) {
        FriendApi.applyLikeFriend(userId, observer);
    }
}
