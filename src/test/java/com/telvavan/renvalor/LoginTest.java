package com.telvavan.renvalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import app.dialog.LoadingDialog;
import app.net.HttpManager;
import app.presenter.LoginPresenter;
import app.session.UserSession;
import app.social.RoomController;
import app.util.ClickType;
import app.util.PreferenceUtil;
import chat.ImManager;
import com.google.gson.JsonObject;

import com.telvavan.renvalor.login.activity.LoginUserSelectActivity;
import com.telvavan.renvalor.login.activity.PhoneLoginActivity_A;
import com.telvavan.renvalor.login.activity.RegisterActivity;
import com.telvavan.renvalor.login.activity.SplashActivity;
import com.telvavan.renvalor.main.activity.HomeActivity;
import com.telvavan.renvalor.login.activity.BindPhoneActivity;
import com.telvavan.renvalor.main.dialog.HealthyModelDialog;
import com.telvavan.renvalor.userCenter.activity.SettingActivity;
import com.telvavan.renvalor.userCenter.activity.VerifyOldPhoneActivity;
import com.telvavan.renvalor.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import stub.backend.BackendData;

/** Login and registration from the start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest {
    static final int[] CODE_BOXES = {R.id.id_et_input_code_1, R.id.id_et_input_code_2, R.id.id_et_input_code_3, R.id.id_et_input_code_4};
    AppFlow flow;

    @Before
    public void setUp() throws Exception {
        resetStatics();
        flow = new AppFlow();
    }

    @After
    public void tearDown() {
        flow.stop();
    }

    /**
     * The app keeps singletons in static fields, which outlive a test in the shared Robolectric sandbox: the cached
     * preferences of the last test's app (privacy consent, IS_REGISTER) and the HTTP client bound to the last test's
     * backend would make the next start differ.
     */
    public static void resetStatics() throws Exception {
        // the click throttles keep their last tap time, on the clock of the last test (each test's clock starts anew)
        for (Field c : ClickType.class.getFields()) {
            if (c.get(null) instanceof ClickType.FastClickGuard) ((ClickType.FastClickGuard) c.get(null)).reset();
        }
        Field last = ClickType.ThrottlePolicy.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        for (ClickType.ThrottlePolicy p : new ClickType.ThrottlePolicy[]{ClickType.DEFAULT, ClickType.THROTTLE, ClickType.LONG_INTERVAL}) {
            last.setLong(p, 0);
        }
        LoadingDialog.instance = null;
        HttpManager.instance = null;
        UserSession.INSTANCE.user = null;
        UserSession.INSTANCE.token = null;
        UserSession.INSTANCE.loggedIn = false;
        UserSession.INSTANCE.roomInfo = null;
        // the IM token of the last test's backend, which the next one refuses (the IM connects only on a retry 5 s later)
        ImManager.getInstance().token = "";
        // the room screens of the last test, which Robolectric never destroys, would hear this test's room too
        RoomController.getInstance().listeners.clear();
        Field f = PreferenceUtil.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Text of the toast shown last (the app's toasts use a custom view). */
    public static String toastText() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() instanceof TextView) return ((TextView) t.getView()).getText().toString();
        if (t.getView() instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) t.getView();
            for (int i = 0; i < g.getChildCount(); i++) {
                if (g.getChildAt(i) instanceof TextView) return ((TextView) g.getChildAt(i)).getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** From the start to the phone-login screen: splash, privacy OK, phone-state permission granted. */
    public static PhoneLoginActivity_A openPhoneLogin(AppFlow flow) {
        flow.launch(SplashActivity.class, new Intent());
        flow.tap(R.id.id_tv_ok);
        for (int i = 0; i < 100 && shadowOf(flow.current).getLastRequestedPermission() == null; i++) flow.idle(100);
        flow.answerPermissions(true);
        return flow.waitFor(PhoneLoginActivity_A.class, 20000);
    }

    /** Starts the app with a saved login session of the user (its token in the preferences). */
    static void startWithSession(AppFlow flow, int userId) {
        String token = "t" + userId;
        flow.server.getData().tokens.put(token, userId);
        UserSession.INSTANCE.saveToken(token);
        flow.launch(SplashActivity.class, new Intent());
        flow.tap(R.id.id_tv_ok);
        for (int i = 0; i < 100 && shadowOf(flow.current).getLastRequestedPermission() == null; i++) flow.idle(100);
        flow.answerPermissions(true);
    }

    /** From the main screen to the settings ("me" tab, settings). */
    static void openSettings(AppFlow flow) {
        flow.idle(2000);
        if (flow.dialog() instanceof HealthyModelDialog) flow.tap(R.id.tv_know);
        else if (flow.dialog() != null) flow.dialog().dismiss();
        flow.tap(R.id.rl_me);
        flow.idle(1000);
        flow.tap(R.id.ll_setting);
        flow.waitFor(SettingActivity.class, 10000);
    }

    /** Enters the phone, taps "get code" and types the code the backend sent to it. */
    public static void enterPhoneAndCode(AppFlow flow, String phone) {
        requestCode(flow, phone);
        typeCode(flow, sentCode(flow, phone));
    }

    /** The code the backend sent to the phone, once it has sent it (a busy machine answers late). */
    static String sentCode(AppFlow flow, String phone) {
        for (int i = 0; i < 100 && flow.server.getData().smsCodes.get(phone) == null; i++) flow.idle(100);
        return flow.server.getData().smsCodes.get(phone)[0];
    }

    static void requestCode(AppFlow flow, String phone) {
        requestCode(flow, phone, R.id.tv_get_code);
    }

    static void requestCode(AppFlow flow, String phone, int button) {
        ((EditText) flow.current.findViewById(R.id.id_et_input_phone_num)).setText(phone);
        flow.idle(200);
        flow.tap(button);
        flow.idle(1100);
    }

    static void typeCode(AppFlow flow, String code) {
        for (int i = 0; i < CODE_BOXES.length; i++) {
            ((EditText) flow.current.findViewById(CODE_BOXES[i])).setText(code.substring(i, i + 1));
        }
    }

    /** Logs in through the UI with a phone number of the seed data and returns the home screen. */
    public static HomeActivity loginAs(AppFlow flow, String phone) {
        openPhoneLogin(flow);
        enterPhoneAndCode(flow, phone);
        return flow.waitFor(HomeActivity.class, 20000);
    }

    @Test
    public void phoneLoginLandsOnHome() throws Exception {
        HomeActivity home = loginAs(flow, "13800000001");
        flow.idle(2000);
        flow.show("login-01-home");
        assertTrue(home.getWindow().getDecorView().isShown());
    }

    @Test
    public void resendWithinAMinuteWaitsAndBackReturnsToNumber() throws Exception {
        PhoneLoginActivity_A login = openPhoneLogin(flow);
        // Clear shows only once there is a number
        assertFalse(login.findViewById(R.id.iv_delete).isShown());
        requestCode(flow, "13800000001");
        assertEquals(1, login.viewPager.getCurrentItem());
        // the resend waits out its countdown, and so does a new request from the number page
        assertFalse(login.findViewById(R.id.tv_re_get_code).isEnabled());
        flow.tap(R.id.iv_back);
        assertEquals(0, login.viewPager.getCurrentItem());
        flow.idle(1100);
        requestCode(flow, "13800000001");
        assertEquals("请在一分钟后重试", toastText());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        PhoneLoginActivity_A login = openPhoneLogin(flow);
        requestCode(flow, "13800000001");
        String code = sentCode(flow, "13800000001");
        // the same digit typed again into a filled box stays in it
        EditText first = login.findViewById(R.id.id_et_input_code_1);
        first.setText("5");
        first.getText().append("5");
        assertEquals("5", first.getText().toString());
        typeCode(flow, code.equals("0000") ? "1111" : "0000");
        flow.idle(1500);
        assertEquals(login.getString(R.string.text_input_code_err), toastText());
        assertEquals("", ((EditText) login.findViewById(R.id.id_et_input_code_1)).getText().toString());
    }

    /** A new phone number (no profile: 20002) gets the default profile (user_skip_attr) and lands on Home. */
    @Test
    public void newPhoneUserGetsDefaultProfile() throws Exception {
        loginAs(flow, "13800000009");
        BackendData.User u = flow.server.getData().userByMobile("13800000009");
        assertEquals("用户" + u.userId, u.nickName);
        assertEquals(u.userId, UserSession.INSTANCE.getUser().userId);
    }

    /**
     * A saved session whose user has no profile: the start's user refresh gets 20002 and opens RegisterActivity;
     * a nickname with a refused word gets 20009, a good one with photo, sex and birthday registers and lands on Home.
     */
    @Test
    public void registerFromStartAfterRefusedNickname() throws Exception {
        startWithSession(flow, 100004);
        RegisterActivity reg = flow.waitFor(RegisterActivity.class, 20000);
        reg.etNickName.setText("官方小助手");
        // Confirm waits for a photo: this user has none
        flow.tap(R.id.id_iv_photo);
        UserCentreMeTest gallery = new UserCentreMeTest();
        gallery.flow = flow;
        gallery.pickFromGallery(reg);
        flow.idle(1000);
        flow.tap(R.id.id_tv_female);
        flow.idle(1100);
        flow.tap(R.id.id_tv_confirm);
        flow.idle(1500);
        assertEquals(reg.getString(R.string.nick_name_contain_key), toastText());
        reg.etNickName.setText("小雨");
        flow.tap(R.id.id_tv_confirm);
        flow.waitFor(HomeActivity.class, 20000);
        BackendData.User u = flow.server.getData().users.get(100004);
        assertEquals("小雨", u.nickName);
        assertEquals(2, u.sex);
        assertTrue(u.headPic, u.headPic.contains("/file/100004-"));
        assertTrue(u.birthday != 0);
    }

    /**
     * WeChat login: the WeChat button (WeChat installed) asks the SDK for an auth code; WeChat answers as it does,
     * with a SendAuth.Resp sent through the SDK's channel to WXEntryActivity; the code logs in a known WeChat
     * account and lands on Home.
     */
    @Test
    public void weChatLoginThroughWXEntryActivity() throws Exception {
        installWeChat();
        openPhoneLogin(flow);
        flow.tap(R.id.iv_login_weChat);
        flow.idle(500);
        flow.server.getData().thirdUsers.put("8:wx-code-1", 100001);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code-1";
        weChatAnswers(flow, resp);
        flow.waitFor(HomeActivity.class, 20000);
        assertEquals(100001, UserSession.INSTANCE.getUser().userId);
    }

    /** The WeChat app (with WeChat's signature, as the SDK checks it) is on the device. */
    static void installWeChat() throws Exception {
        Field sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sig.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature((String) sig.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
    }

    /**
     * WeChat login for a new WeChat account: the code makes a new user (20002); the app reads the WeChat profile
     * (userinfo, from the stand-in of WeChat's server) and registers it with the WeChat nickname and picture; Home opens.
     */
    @Test
    public void weChatNewUserRegistersWithWeChatProfile() throws Exception {
        System.setProperty("renvalor.weChatUrl", flow.server.getBaseUrl());
        installWeChat();
        openPhoneLogin(flow);
        flow.tap(R.id.iv_login_weChat);
        flow.idle(500);
        JsonObject profile = new JsonObject();
        profile.addProperty("nickname", "微信小鹿");
        profile.addProperty("sex", 2);
        profile.addProperty("headimgurl", flow.server.getBaseUrl() + "file/wx-head");
        flow.server.getData().weChatUsers.put("wx-code-2", profile);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code-2";
        weChatAnswers(flow, resp);
        flow.waitFor(HomeActivity.class, 20000);
        BackendData.User u = flow.server.getData().users.get(flow.server.getData().thirdUsers.get("8:wx-code-2"));
        assertEquals(u.userId, UserSession.INSTANCE.getUser().userId);
        assertEquals("微信小鹿", u.nickName);
        assertEquals(flow.server.getBaseUrl() + "file/wx-head", u.headPic);
        System.clearProperty("renvalor.weChatUrl");
    }

    /** A phone with two accounts (20022): the account screen lists both; the second one picked logs in. */
    @Test
    public void severalAccountsPickOne() throws Exception {
        openPhoneLogin(flow);
        enterPhoneAndCode(flow, "13800000051");
        LoginUserSelectActivity select = flow.waitFor(LoginUserSelectActivity.class, 20000);
        flow.idle(500);
        assertEquals(2, select.recyclerView.getAdapter().getItemCount());
        select.recyclerView.getChildAt(1).performClick();
        flow.idle(1100);
        flow.show("login-accounts");
        // the picked row shows the selected mark, on one line with its picture and name; the other row none
        View row = select.recyclerView.getChildAt(1), mark = row.findViewById(R.id.iv_select), pic = row.findViewById(R.id.iv_pic);
        assertTrue(mark.isShown() && ((ImageView) mark).getDrawable() != null && !select.recyclerView.getChildAt(0).findViewById(R.id.iv_select).isShown());
        assertTrue(mark.getTop() < pic.getBottom() && row.findViewById(R.id.tv_name).getTop() < pic.getBottom());
        flow.tap(R.id.tv_confirm);
        flow.waitFor(HomeActivity.class, 20000);
        assertEquals(100052, UserSession.INSTANCE.getUser().userId);
        assertEquals(Integer.valueOf(100052), flow.server.getData().tokens.get(UserSession.INSTANCE.getToken()));
    }

    /** Without the WeChat app the WeChat button asks to install it; the QQ sign-in answers with its error. */
    @Test
    public void thirdPartyLoginWithoutTheirApps() throws Exception {
        PhoneLoginActivity_A login = openPhoneLogin(flow);
        flow.tap(R.id.iv_login_weChat);
        flow.idle(500);
        assertEquals(login.getString(R.string.please_install_weChat), toastText());
        flow.tap(R.id.iv_login_qq);
        flow.idle(1000);
        assertEquals("登录发生异常：QQ is not installed", toastText());
    }

    /** On the settings screen: taps log out until its confirm dialog shows (other dialogs may come first), confirms. */
    static void logOut(AppFlow flow) throws Exception {
        for (int i = 0; i < 100 && (flow.dialog() == null || flow.dialog().findViewById(R.id.id_tv_confirm) == null); i++) {
            if (flow.dialog() != null) flow.dialog().dismiss();
            if (i % 10 == 0) flow.tap(R.id.tv_login_out);
            flow.idle(100);
        }
        flow.tap(R.id.id_tv_confirm);
        flow.waitFor(PhoneLoginActivity_A.class, 10000);
    }

    /** Logging out from the settings (confirmed) returns to the login screen and drops the session. */
    @Test
    public void logoutReturnsToLogin() throws Exception {
        loginAs(flow, "13800000001");
        openSettings(flow);
        logOut(flow);
        assertEquals("", PreferenceUtil.getInstance().getString("user_token"));
        assertTrue(!UserSession.INSTANCE.isLoggedIn());
    }

    /**
     * Changing the bound phone: the settings open the old-phone check, the code sent to the old phone is typed,
     * (a wrong one is refused, 20025), then the new phone and its code; the stand-in moves the account to the new phone, the app says "modified".
     */
    @Test
    public void changeBoundPhoneAfterOldPhoneCheck() throws Exception {
        loginAs(flow, "13800000001");
        openSettings(flow);
        flow.tap(R.id.ll_bind_phone);
        flow.waitFor(VerifyOldPhoneActivity.class, 10000);
        flow.idle(500);
        flow.tap(R.id.tv_re_get_code);
        flow.idle(1000);
        String oldCode = sentCode(flow, "13800000001");
        typeCode(flow, oldCode.equals("0000") ? "1111" : "0000");
        flow.idle(1000);
        assertEquals(flow.current.getString(R.string.text_input_code_err), toastText());
        typeCode(flow, oldCode);
        BindPhoneActivity bind = flow.waitFor(BindPhoneActivity.class, 10000);
        requestCode(flow, "13800000066", R.id.id_tv_get_code);
        typeCode(flow, sentCode(flow, "13800000066"));
        flow.idle(1500);
        assertEquals(bind.getString(R.string.text_modify_success), toastText());
        assertEquals("13800000066", flow.server.getData().users.get(100001).mobile);
    }

    /**
     * Binding a phone to an account without one (a saved WeChat session): a phone of another account is refused
     * (10016); a free one is bound with its code and the main screen opens.
     */
    @Test
    public void bindPhoneToAccountWithoutOne() throws Exception {
        BackendData.User wx = flow.server.getData().newUser("");
        wx.nickName = "微信用户";
        startWithSession(flow, wx.userId);
        flow.waitFor(HomeActivity.class, 20000);
        openSettings(flow);
        flow.tap(R.id.ll_bind_phone);
        BindPhoneActivity bind = flow.waitFor(BindPhoneActivity.class, 10000);
        requestCode(flow, "13800000002", R.id.id_tv_get_code);
        assertEquals(bind.getString(R.string.the_phone_bind_other_account), toastText());
        requestCode(flow, "13800000077", R.id.id_tv_get_code);
        typeCode(flow, sentCode(flow, "13800000077"));
        flow.waitFor(HomeActivity.class, 20000);
        assertEquals("13800000077", wx.mobile);
        assertEquals("13800000077", UserSession.INSTANCE.getUser().mobile);
    }

    /**
     * The login screen first tries the operator one-tap login; the sign-in service finds no carrier gateway here,
     * so the loading is put away and the number page stays for the phone login.
     */
    @Test
    public void oneTapLoginFallsBackToNumberPage() throws Exception {
        PhoneLoginActivity_A login = openPhoneLogin(flow);
        for (int i = 0; i < 20 && LoadingDialog.getInstance(login).isShowing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            flow.idle(500);
        }
        assertEquals(11, ((LoginPresenter) login.thirdPartyHelper).loginType);
        assertTrue(!LoadingDialog.getInstance(login).isShowing());
        assertEquals(0, login.viewPager.getCurrentItem());
    }

    /** Plays the WeChat app's part: sends the response through the SDK's channel and opens WXEntryActivity with it. */
    static void weChatAnswers(AppFlow flow, BaseResp resp) {
        weChatAnswers(flow, resp, WXEntryActivity.class);
    }

    /** The same, opening the given entry screen of the SDK (WXPayEntryActivity for payments). */
    static void weChatAnswers(AppFlow flow, BaseResp resp, Class<? extends Activity> entry) {
        Application application = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = application.getPackageName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        Context weChat = new ContextWrapper(application) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        shadowOf(application).clearNextStartedActivities();
        MMessageActV2.send(weChat, args);
        Intent answer = shadowOf(application).getNextStartedActivity();
        answer.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        flow.launch(entry, answer);
    }

    /** A cancelled or refused WeChat authorisation only tells the user so. */
    @Test
    public void weChatCancelAndDenial() throws Exception {
        openPhoneLogin(flow);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        weChatAnswers(flow, resp);
        flow.idle(500);
        assertEquals("用户取消登录", toastText());
        resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        weChatAnswers(flow, resp);
        flow.idle(500);
        assertEquals("用户拒绝授权", toastText());
        assertTrue(flow.server.getData().thirdUsers.isEmpty());
    }
}
