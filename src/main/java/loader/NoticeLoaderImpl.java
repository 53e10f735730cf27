package loader;

import api.request.FriendApi;
import app.callback.ApiObserver;
import app.contract.NoticeContract;

/**
 * Sends a friend application: user id, apply type and the greeting message.
 */
public class NoticeLoaderImpl implements NoticeContract.NoticeLoader {

    @Override
    public void loadNotice(String userId, int applyType, String message, ApiObserver observer) {
        FriendApi.applyFriend(userId, applyType, message, observer);
    }
}
