package app.chat.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

public interface FriendRemarkContract {
    interface Model {
        void updateRemarks(int friendId, String remarks, ApiObserver callback);

        /**
         * The presenter's form: the friend id arrives as text.
         */
        default void updateRemark(String friendId, String remarks, ApiObserver callback) {
            updateRemarks(Integer.parseInt(friendId), remarks, callback);
        }
    }

    interface Presenter {
        void updateRemark(String friendId, String remarks);
    }

    interface View extends BaseView {
        void onRemarkUpdated(String friendId);

        void onRemarkUpdateFailed(int code);
    }
}
