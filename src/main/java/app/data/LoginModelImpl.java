package app.data;

import api.request.UserApi;
import app.callback.ApiObserver;
import app.contract.LoginContract;

/**
 * All three read the logged-in user ("user_self") with the token already in UserSession.
 */
public class LoginModelImpl implements LoginContract.LoginModel {

    @Override
    public void loadUserInfo(ApiObserver<Object> observer) {
        UserApi.getSelfUser(observer);
    }

    @Override
    public void fetchUserInfo(ApiObserver<Object> observer) {
        UserApi.getSelfUser(observer);
    }

    public void fetchSelfUserInfo(ApiObserver<Object> observer) {
        UserApi.getSelfUser(observer);
    }
}
