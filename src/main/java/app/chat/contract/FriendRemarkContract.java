/*
 * Updates a friend's remark through a presenter that also answers WithdrawMessageContract: a
 * withdraw call is forwarded into updateRemark. The model's default updateRemark turns the text id
 * into an int before it calls updateRemarks. The view gets back the friend id, or an error code.
 */
package app.chat.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import contract.WithdrawMessageContract;

public interface FriendRemarkContract {
    interface Model {
        void updateRemarks(int friendId, String remarks, ApiObserver callback);

        /**
         * The presenter's form: the friend id arrives as text.
         */
        default void updateRemark(String friendId, String remarks, ApiObserver callback) {
            // Integer.parseInt throws NumberFormatException for text that is not a decimal int,
            // such as "abc". Nothing here catches it.
            updateRemarks(Integer.parseInt(friendId), remarks, callback);
        }
    }

    interface Presenter extends WithdrawMessageContract.Presenter {
        void updateRemark(String friendId, String remarks);

        /**
         * ChatItemMenuPopupWindow's form: the message id and the chat target.
         */
        @Override
        default void withdrawMessage(String messageId, String targetId) {
            // The message id goes into the friend-id slot and the target id into the remarks slot.
            updateRemark(messageId, targetId);
        }
    }

    interface View extends BaseView {
        void onRemarkUpdated(String friendId);

        void onRemarkUpdateFailed(int code);
    }
}
