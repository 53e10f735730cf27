/*
 * Puts the account under the mobile key and the password under the password key of one JSON
 * object, then sends its text through UserApi.loginThird with LoginEntryModelImpl.TYPE_PHONE; the
 * TokenBean answer goes straight to the caller's observer.
 */
package app.data;

import api.request.UserApi;
import app.callback.ApiObserver;
import app.contract.PasswordLoginContract;

import com.telvavan.renvalor.login.bean.TokenBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Account and password go as the third data of the phone login type.
 */
public class PasswordLoginModelImpl implements PasswordLoginContract.Model {

    @Override
    public void login(String account, String password, ApiObserver<TokenBean> observer) {
        JSONObject json = new JSONObject();
        try {
            json.put("mobile", account);
            json.put("password", password);
        } catch (JSONException e) {
        }
        UserApi.loginThird(json.toString(), LoginEntryModelImpl.TYPE_PHONE, observer);
    }
}
