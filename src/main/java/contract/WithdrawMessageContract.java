package contract;

import app.chat.contract.FriendRemarkContract;

/**
 * Withdrawing a sent chat message (ChatItemMenuPopupWindow); the work is FriendRemarkPresenter's,
 * which answers with the message id.
 */
public interface WithdrawMessageContract {
    interface Presenter {
        void withdrawMessage(String messageId, String targetId);
    }

    interface View extends FriendRemarkContract.View {
        void onWithdrawSuccess(String messageId);

        void onWithdrawFailed(int code);

        @Override
        default void onRemarkUpdated(String messageId) {
            onWithdrawSuccess(messageId);
        }

        @Override
        default void onRemarkUpdateFailed(int code) {
            onWithdrawFailed(code);
        }
    }
}
