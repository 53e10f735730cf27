/*
 * Saves single user settings through the user-center model. Each apply method wraps its one string
 * value in a JsonParams object under its own fixed key and hands the serialized text to
 * postReport. postReport sends it with saveSetting and reports back to the views. A success calls
 * onSettingsSaved and a failure passes the error code to showSettingResult; neither tells the view
 * which setting was involved.
 */
package app.presenter3;

import app.callback.ApiObserver;
import app.json.JsonParams;
import app.mvp.WeakViewList;
import app.usercenter.UserCenterImpl;

import com.telvavan.renvalor.base.request.exception.ApiException;

import mvp.contract.SettingsContract;

public class ReportPresenter extends WeakViewList<SettingsContract.View2> implements SettingsContract.Presenter {
    public SettingsContract.Model model;

    public ReportPresenter(SettingsContract.View2 view) {
        super(view);
        model = new UserCenterImpl();
    }

    /**
     * Shared by all six apply methods, and each of those puts exactly one key, so saving several
     * settings takes several requests.
     */
    private void postReport(String params) {
        // The raw ApiObserver type makes the result an Object, and it is not read.
        model.saveSetting(params, new ApiObserver() {
            @Override
            public void onSuccess(Object result) {
                forEachView(view -> view.onSettingsSaved());
            }

            @Override
            public void onError(ApiException apiException) {
                forEachView(view -> view.showSettingResult(apiException.getCode()));
            }
        });
    }

    @Override
    public void applyTheme(String theme) {
        // A fresh JsonParams on every call keeps keys from earlier calls out of this payload.
        JsonParams params = new JsonParams();
        params.put("2", theme);
        postReport(params.toString());
    }

    @Override
    public void applyLanguage(String language) {
        JsonParams params = new JsonParams();
        params.put("101", language);
        postReport(params.toString());
    }

    @Override
    public void applyPrivacy(String strategy) {
        JsonParams params = new JsonParams();
        params.put("1", strategy);
        postReport(params.toString());
    }

    @Override
    public void applyNotify(String notify) {
        JsonParams params = new JsonParams();
        params.put("99", notify);
        postReport(params.toString());
    }

    @Override
    public void applyAutoPlay(String autoPlay) {
        JsonParams params = new JsonParams();
        params.put("100", autoPlay);
        postReport(params.toString());
    }

    @Override
    public void applyCache(String cache) {
        JsonParams params = new JsonParams();
        params.put("4", cache);
        postReport(params.toString());
    }
}
