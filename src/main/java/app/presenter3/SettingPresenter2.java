/*
 * Saves one boolean setting under a caller-given key through the user-center model and echoes the
 * key and flag to the views. Success calls showPrivacy; failure calls showPrivacyWithLevel with
 * the same key and flag plus the error code.
 */
package app.presenter3;

import app.callback.ApiObserver;
import app.json.JsonParams;
import app.mvp.WeakViewList;
import app.usercenter.UserCenterImpl;

import com.telvavan.renvalor.base.request.exception.ApiException;

import mvp.contract.PrivacyContract;
import mvp.contract.SettingsContract;

public class SettingPresenter2 extends WeakViewList<PrivacyContract.View> implements PrivacyContract.Presenter {
    public SettingsContract.Model model;

    public SettingPresenter2(PrivacyContract.View view) {
        super(view);
        model = new UserCenterImpl();
    }

    @Override
    public void savePrivacy(String key, final boolean isEnable) {
        JsonParams params = new JsonParams();
        // The flag is stored as text. For a key k with isEnable=false, put stores the string
        // "false" under k.
        params.put(key, isEnable ? "true" : "false");
        model.saveSetting(params.toString(), new ApiObserver() {
            @Override
            public void onSuccess(Object result) {
                forEachView(view -> view.showPrivacy(key, isEnable));
            }

            @Override
            public void onError(ApiException apiException) {
                forEachView(view -> view.showPrivacyWithLevel(key, isEnable, apiException.getCode()));
            }
        });
    }
}
