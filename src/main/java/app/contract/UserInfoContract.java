/*
 * Reads the own user. The presenter's fetchUserInfo pairs with the model's checkUserInfo, and the
 * view gets the User or an int error code.
 */
package app.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import com.telvavan.renvalor.login.bean.User;

public interface UserInfoContract {
    interface UserInfoModel {
        void checkUserInfo(ApiObserver<Object> observer);
    }

    interface UserInfoPresenterApi {
        void fetchUserInfo();
    }

    interface UserInfoView extends BaseView {
        void onUserInfoSuccess(User user);

        void onUserInfoFailed(int errorCode);
    }
}
