package app.permission;

import api.request.LantaRenApi;
import app.callback.ApiObserver;
import renvalor.contract.LoginContract;

/**
 * Login and auth requests are sent to the two LantaRenApi user-list calls.
 */
public class PermissionListenerImpl implements LoginContract.LoginModel {

    @Override
    public void requestLogin(String userName, ApiObserver observer) {
        LantaRenApi.updateUserList(userName, observer);
    }

    @Override
    public void requestAuth(ApiObserver observer) {
        LantaRenApi.getUserList(observer);
    }
}
