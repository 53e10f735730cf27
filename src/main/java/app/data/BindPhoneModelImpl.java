package app.data;

import api.request.UserApi;
import app.callback.ApiObserver;
import app.contract.BindPhoneContract;

public class BindPhoneModelImpl implements BindPhoneContract.Model {

    @Override
    public void bindPhone(String bindType, String phone, String code, String oldCode, ApiObserver<Object> observer) {
        UserApi.bindMobile(phone, code, bindType, oldCode, observer);
    }

    /**
     * Checks the code sent to the currently bound phone before it is changed.
     */
    @Override
    public void sendCode(String code, ApiObserver<Object> observer) {
        UserApi.checkOldMobileCode(code, observer);
    }
}
