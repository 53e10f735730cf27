package app.chat.contract;

import app.mvp.BaseView;

/**
 * The friend's remark and title on the chat settings screen (ChatSettingActivity), loaded by
 * FriendInfoPresenter.
 */
public interface ChatSettingContract {
    interface Presenter {
        void loadFriendInfo(int friendId);
    }

    interface View2 extends FriendInfoContract.View {
        void showRemark(String remark);

        void showTitle(String title);

        @Override
        default void showFriendTitle(String title) {
            showTitle(title);
        }

        @Override
        default void showRemarks(String remarks) {
            showRemark(remarks);
        }
    }
}
