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

    /**
     * Its presenter (app.presenter.UserInfoPresenter) reports through UserProfileContract.View:
     * the fetched account is the one switched to.
     */
    interface UserSelectView extends BaseView, app.contract.UserProfileContract.View {
        void onSwitchSuccess(User user);

        void onSwitchError(int code);

        @Override
        default void onUserInfo(User user) {
            onSwitchSuccess(user);
        }

        @Override
        default void onUserInfoError(int errorCode) {
            onSwitchError(errorCode);
        }
    }
}
