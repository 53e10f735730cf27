/*
 * LoginListener carries the screen's login, activity-result and destroy hooks, and the model has
 * two calls that load the user. The view gets either the User or a failure that carries a code,
 * the data, the TokenBean and a type.
 */
package app.contract;

import android.content.Intent;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import com.telvavan.renvalor.login.bean.TokenBean;
import com.telvavan.renvalor.login.bean.User;

/**
 * The logged-in user's own info, fetched after a token is set.
 */
public interface LoginContract {
    interface LoginListener {
        void login(String phone, String code);

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onDestroy();
    }

    interface LoginModel {
        void loadUserInfo(ApiObserver<Object> observer);

        void fetchUserInfo(ApiObserver<Object> observer);
    }

    interface LoginPresenterApi {
        void fetchUserInfo();
    }

    interface LoginView extends BaseView {
        void onFetchUserInfoSuccess(User user);

        void onFetchUserInfoFailed(int code, Object dataInfo, TokenBean tokenBean, int type);
    }
}
