/*
 * Saves a setting string by passing it unchanged to UserApi2.updateUserAttr.
 */
package app.usercenter;

import api.request.UserApi2;

import app.callback.ApiObserver;

import mvp.contract.SettingsContract;

public class UserCenterImpl implements SettingsContract.Model {
    @Override
    public void saveSetting(String setting, ApiObserver callback) {
        UserApi2.updateUserAttr(setting, callback);
    }
}
