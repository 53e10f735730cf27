package contract;

import app.mvp.BaseView;

import com.telvavan.renvalor.login.bean.User;

/**
 * Choosing one of several accounts bound to the same login.
 */
public interface UserSelectContract {
    interface UserSelectPresenterApi {
        void requestUserInfo(String userId);
    }

    interface UserSelectView extends BaseView {
        void onSwitchSuccess(User user);

        void onSwitchError(int code);
    }
}
