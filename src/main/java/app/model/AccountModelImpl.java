/*
 * Requests a user check code for a phone number, sending type as an integer, with an empty or null
 * type sent as 0.
 */
package app.model;

import android.text.TextUtils;

import api.request.UserApi2;
import app.callback.ApiObserver;
import app.contract.AccountContract;

public class AccountModelImpl implements AccountContract.AccountModel {

    @Override
    public void updateAccount(String phone, String type, ApiObserver<Object> observer) {
        UserApi2.getUserCheckCode(TextUtils.isEmpty(type) ? 0 : Integer.parseInt(type), phone, observer);
    }
}
