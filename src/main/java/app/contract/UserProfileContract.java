/*
 * Loads a user profile by id. The model answers with a User, the view gets it or an error code,
 * and the presenter also serves UserSelectContract's calls.
 */
package app.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import com.telvavan.renvalor.login.bean.User;

import contract.UserSelectContract;

public interface UserProfileContract {
    interface Model {
        void fetchUser(String userId, ApiObserver<User> observer);
    }

    interface Presenter extends UserSelectContract.UserSelectPresenterApi {
        void requestUserInfo(String userId);
    }

    interface View extends BaseView {
        void onUserInfo(User user);

        void onUserInfoError(int errorCode);
    }
}
