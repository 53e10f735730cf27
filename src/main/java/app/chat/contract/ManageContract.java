package app.chat.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import chatcontract.ChatExtraContract;

/**
 * Chat-screen requests of ManagePresenter: drawing the new-user gift by its key (removeItem), marking
 * the friend's intimacy gain as played (applyStatus) and looking up the room the friend is in
 * (checkCount). ChatActivity reaches them through ChatExtraContract's names.
 */
public interface ManageContract {
    interface Model {
        void removeFriend(String giftKey, ApiObserver callback);

        void applyFriend(int userId, ApiObserver callback);

        void fetchCount(String userId, ApiObserver<Integer> callback);
    }

    interface Presenter extends ChatExtraContract.Presenter {
        void removeItem(String giftKey);

        void applyStatus(int userId);

        void checkCount(String userId);

        @Override
        default void showCpNum(int userId) {
            applyStatus(userId);
        }

        @Override
        default void checkFriendRoom(String userId) {
            checkCount(userId);
        }

        @Override
        default void sendGiftRenew(String giftKey) {
            removeItem(giftKey);
        }
    }

    interface View extends BaseView {
        void onRemoveSuccess();

        void onRemoveFailed(int code);

        void onApplySuccess();

        void onApplyFailed(int code);

        void onCountLoaded(Integer roomId);

        void onCountError(int code);
    }
}
