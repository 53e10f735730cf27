package app.chat3;

import app.callback.ApiObserver;
import app.chat.contract.ManageContract;

/**
 * ManagePresenter's model: the ChatRequestImpl calls under ManageContract's names.
 */
public class ManageModelImpl extends ChatRequestImpl implements ManageContract.Model {

    @Override
    public void removeFriend(String giftKey, ApiObserver callback) {
        requestGoodsDraw(giftKey, callback);
    }

    /** Marks the intimacy gain with this friend as played. */
    @Override
    public void applyFriend(int userId, ApiObserver callback) {
        setFriendIntegralState(userId, callback);
    }

    @Override
    public void fetchCount(String userId, ApiObserver<Integer> callback) {
        getCachedUserVoice(userId, callback);
    }
}
