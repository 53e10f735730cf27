package app.data;

import api.request.UserApi;
import app.callback.ApiObserver;
import app.contract.RegisterContract;

import com.telvavan.renvalor.login.bean.RegisterInfo;

/**
 * Registration sets the new user's first attributes (nickname, sex, picture, birthday).
 */
public class RegisterModelImpl implements RegisterContract.RegisterModel {

    @Override
    public void register(RegisterInfo registerInfo, ApiObserver<Object> observer) {
        UserApi.initUserAttr(registerInfo, observer);
    }
}
