package presenter;

import app.callback.ApiObserver;
import app.json.JsonParams;
import app.mvp.WeakViewList;
import app.usercenter.UserCenterImpl;

import com.telvavan.renvalor.base.request.exception.ApiException;

import mvp.contract.PrivacyContract;
import mvp.contract.SettingsContract;

/**
 * Privacy switches (PrivateSettingActivity): each switch is saved as {key: "true"|"false"} in
 * the user's attributes; the view hears back the key and value, plus the error code on failure.
 */
public class PrivacyPresenter extends WeakViewList<PrivacyContract.View> implements PrivacyContract.Presenter {

    public SettingsContract.Model model = new UserCenterImpl();

    public PrivacyPresenter(PrivacyContract.View view) {
        super(view);
    }

    @Override
    public void savePrivacy(String key, boolean enabled) {
        JsonParams params = new JsonParams();
        params.put(key, enabled ? "true" : "false");
        model.saveSetting(params.toString(), new ApiObserver() {
            @Override
            public void onSuccess(Object result) {
                forEachView(view -> view.showPrivacy(key, enabled));
            }

            @Override
            public void onError(ApiException e) {
                forEachView(view -> view.showPrivacyWithLevel(key, enabled, e.getCode()));
            }
        });
    }
}
