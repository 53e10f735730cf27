/*
 * Shows four privacy switches for the signed-in user and sends each change to a PrivacyContract
 * presenter under a type code: "150" disturb, "151" onlineHidden, "152" track, "153" cpDisturb.
 * initialize seeds the switches from the session user's setting info and attaches listeners, and a
 * toggle goes through requestSettingChange to presenter.savePrivacy. The presenter answers with
 * showPrivacy on success, which records the new value in settingInfo. On failure it calls
 * showPrivacyWithLevel, which reports the error and flips the switch back.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.login.bean.User;
import com.telvavan.renvalor.userCenter.view.swtich.RMSwitch;

import mvp.contract.PrivacyContract;

import presenter.PrivacyPresenter;

import app.session.UserSession;

import app.util.AppUtils;
import app.util.ToastHelper;

/**
 * 用户设置
 */
public class PrivateSettingActivity extends BaseActivity implements PrivacyContract.View {

    @BindView(R.id.switch_disturb)
    public RMSwitch switchDisturb;
    @BindView(R.id.switch_hidden)
    public RMSwitch switchHidden;
    @BindView(R.id.switch_track)
    public RMSwitch switchTrack;
    @BindView(R.id.switch_call_me)
    public RMSwitch switchCallMe;

    public PrivacyContract.Presenter presenter;
    public User.SettingInfo settingInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_private_setting;
    }

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {
        // With no session user there is no setting info to read, so the screen shows a toast and
        // closes before any field is used.
        if (UserSession.getInstance().getUser() == null) {
            // 数据异常直接返回
            ToastHelper.showShort("数据异常，请重新打开App");
            onBackPressed();
            return;
        }
        // presenter must exist before any listener is attached, since every toggle calls it.
        presenter = new PrivacyPresenter(this);
        settingInfo = UserSession.getInstance().getUser().getSetting();

        {
            // Each switch is set before its listener is attached, so loading the stored value
            // sends no request.
            switchDisturb.setChecked(settingInfo.disturb);
            switchDisturb.setOnCheckedChangeListener(new RMSwitch.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RMSwitch rmSwitch, boolean isChecked) {
                    requestSettingChange("150", isChecked);
                }
            });
        }

        {
            switchHidden.setChecked(settingInfo.onlineHidden);
            switchHidden.setOnCheckedChangeListener(new RMSwitch.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RMSwitch rmSwitch, boolean isChecked) {
                    requestSettingChange("151", isChecked);

                }
            });
        }

        {
            switchTrack.setChecked(settingInfo.track);
            switchTrack.setOnCheckedChangeListener(new RMSwitch.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RMSwitch rmSwitch, boolean isChecked) {
                    requestSettingChange("152", isChecked);

                }
            });
        }

        {
            switchCallMe.setChecked(settingInfo.cpDisturb);
            switchCallMe.setOnCheckedChangeListener(new RMSwitch.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RMSwitch rmSwitch, boolean isChecked) {
                    requestSettingChange("153", isChecked);

                }
            });
        }
    }

    /**
     * Funnels every switch change to the presenter; the result arrives later through showPrivacy
     * or showPrivacyWithLevel.
     */
    private void requestSettingChange(String type, boolean isOpen) {
        presenter.savePrivacy(type, isOpen);
    }

    @Override
    public void showPrivacy(String type, boolean isOpen) {
        // An unknown type matches no case and leaves settingInfo unchanged. Example: switching
        // hidden off sends ("151", false), and success sets onlineHidden to false.
        switch (type) {
            case "150":
                settingInfo.disturb = isOpen;
                break;
            case "151":
                settingInfo.onlineHidden = isOpen;
                break;
            case "152":
                settingInfo.track = isOpen;
                break;
            case "153":
                settingInfo.cpDisturb = isOpen;
                break;
        }
    }

    @Override
    public void showPrivacyWithLevel(String type, boolean isOpen, int level) {
        // level is passed on for the error message. The switch is then set to the opposite of the
        // requested state, so a failed ("151", false) turns switchHidden back on.
        AppUtils.showRequestError(level);
        // 请求失败时把开关恢复到原来的状态
        switch (type) {
            case "150":
                switchDisturb.setChecked(!isOpen);
                break;
            case "151":
                switchHidden.setChecked(!isOpen);
                break;
            case "152":
                switchTrack.setChecked(!isOpen);
                break;
            case "153":
                switchCallMe.setChecked(!isOpen);
                break;
        }
    }
}
