/*
 * Shows five notification switches, sets each one from the signed-in user's setting object, and
 * sends every toggle to the presenter as a string type code with the new value. Codes 200, 201,
 * 202, 203 and 104 belong to the add-friend, friend message, system, followed-room fan and room
 * new visitor switches. The presenter answers through showPrivacy, which writes the accepted value
 * into setting, or showPrivacyWithLevel, which shows the error and flips the switch back.
 * initialize leaves the screen early if no user is in the session.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.session.UserSession;
import app.util.AppUtils;
import app.util.ToastHelper;
import app.presenter3.SettingPresenter2;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.login.bean.User;
import com.telvavan.renvalor.userCenter.view.swtich.RMSwitch;

import mvp.contract.PrivacyContract;

public class NotifySettingActivity extends BaseActivity implements PrivacyContract.View {
    @BindView(R.id.switch_add_friend)
    public RMSwitch switchAddFriend;
    @BindView(R.id.switch_new_message)
    public RMSwitch switchNewMessage;
    @BindView(R.id.switch_app)
    public RMSwitch switchApp;
    @BindView(R.id.switch_room_new_visitor)
    public RMSwitch switchRoomNewVisitor;
    @BindView(R.id.switch_follow_room_fan)
    public RMSwitch switchFollowRoomFan;

    /**
     * Typed as PrivacyContract.Presenter, while the activity itself is the PrivacyContract.View
     * handed to SettingPresenter2.
     */
    public PrivacyContract.Presenter presenter;

    /**
     * Read once in initialize; showPrivacy updates it after each successful save.
     */
    public User.SettingInfo setting;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notify_setting;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {
        // Without a user there is no setting to read, so the screen closes before the presenter or
        // the switches are touched.
        if (UserSession.getInstance().getUser() == null) {
            ToastHelper.showShort("数据异常，请重新打开App");
            onBackPressed();
            return;
        }
        // The activity passes itself as the view that receives the save results.
        presenter = new SettingPresenter2(this);
        setting = UserSession.getInstance().getUser().getSetting();

        switchFollowRoomFan.setChecked(setting.pushFollow);
        switchFollowRoomFan.setOnSwitchChangeListener(new RMSwitch.OnSwitchChangeListener() {
            @Override
            public void onSwitchChanged(RMSwitch switchView, boolean newStatus) {
                sendSetting("203", newStatus);
            }
        });

        switchAddFriend.setChecked(setting.pushAddFriend);
        switchAddFriend.setOnSwitchChangeListener(new RMSwitch.OnSwitchChangeListener() {

            @Override
            public void onSwitchChanged(RMSwitch switchView, boolean newStatus) {
                sendSetting("200", newStatus);
            }
        });

        switchNewMessage.setChecked(setting.pushFriendMessage);
        switchNewMessage.setOnSwitchChangeListener(new RMSwitch.OnSwitchChangeListener() {
            @Override
            public void onSwitchChanged(RMSwitch switchView, boolean newStatus) {
                sendSetting("201", newStatus);
            }
        });

        switchApp.setChecked(setting.pushSystem);
        switchApp.setOnSwitchChangeListener(new RMSwitch.OnSwitchChangeListener() {
            @Override
            public void onSwitchChanged(RMSwitch switchView, boolean newStatus) {
                sendSetting("202", newStatus);
            }
        });

        switchRoomNewVisitor.setChecked(setting.userFirstJoinTips);
        switchRoomNewVisitor.setOnSwitchChangeListener(new RMSwitch.OnSwitchChangeListener() {
            @Override
            public void onSwitchChanged(RMSwitch switchView, boolean newStatus) {
                sendSetting("104", newStatus);
            }
        });
    }

    /**
     * Sends only the code and the requested value; the reply path decides whether setting or the
     * switch changes.
     */
    private void sendSetting(String type, boolean status) {
        presenter.savePrivacy(type, status);
    }

    /**
     * status is the saved value; an unknown code leaves setting unchanged.
     */
    @Override
    public void showPrivacy(String type, boolean status) {
        switch (type) {
            case "200":
                setting.pushAddFriend = status;
                break;
            case "201":
                setting.pushFriendMessage = status;
                break;
            case "202":
                setting.pushSystem = status;
                break;
            case "104":
                setting.userFirstJoinTips = status;
                break;
            case "203":
                setting.pushFollow = status;
                break;
        }
    }

    /**
     * status is the value that was requested, so !status is the switch's state before the toggle;
     * setting is left as it was.
     */
    @Override
    public void showPrivacyWithLevel(String type, boolean status, int code) {
        AppUtils.showRequestError(code);
        // Saving failed: restore the switch to its previous state
        switch (type) {
            case "200":
                switchAddFriend.setChecked(!status);
                break;
            case "201":
                switchNewMessage.setChecked(!status);
                break;
            case "202":
                switchApp.setChecked(!status);
                break;
            case "104":
                switchRoomNewVisitor.setChecked(!status);
                break;
            case "203":
                switchFollowRoomFan.setChecked(!status);
                break;
        }
    }
}
