/*
 * Updates a user field whose key is read from AppConfig under "user_black_add", sending signature
 * as its value.
 */
package app.usercenter;

import api.request.UserApi2;

import app.callback.ApiObserver;
import app.net.AppConfig;

import mvp.contract.SignatureContract;

public class BlackAddImpl implements SignatureContract.Model {
    @Override
    public void updateSignature(String signature,
                                ApiObserver callback) {
        UserApi2.updateUserField(AppConfig.getCachedValue("user_black_add"), signature, callback);
    }
}
