package com.telvavan.renvalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.telvavan.renvalor.login.activity.PhoneLoginActivity_A;
import com.telvavan.renvalor.login.activity.SplashActivity;
import com.telvavan.renvalor.main.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Login and registration (B1-B9, A9) from the start against the backend stand-in. */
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
        app.net.HttpManager.instance = null;
        app.session.UserSession.INSTANCE.user = null;
        app.session.UserSession.INSTANCE.token = null;
        app.session.UserSession.INSTANCE.loggedIn = false;
        java.lang.reflect.Field f = app.util.PreferenceUtil.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Text of the toast shown last (the app's toasts use a custom view). */
    public static String toastText() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() instanceof android.widget.TextView) return ((android.widget.TextView) t.getView()).getText().toString();
        if (t.getView() instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) t.getView();
            for (int i = 0; i < g.getChildCount(); i++) {
                if (g.getChildAt(i) instanceof android.widget.TextView) return ((android.widget.TextView) g.getChildAt(i)).getText().toString();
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

    /** Enters the phone, taps "get code" and types the code the backend sent to it. */
    public static void enterPhoneAndCode(AppFlow flow, String phone) {
        requestCode(flow, phone);
        typeCode(flow, flow.server.getData().smsCodes.get(phone)[0]);
    }

    static void requestCode(AppFlow flow, String phone) {
        ((EditText) flow.current.findViewById(R.id.id_et_input_phone_num)).setText(phone);
        flow.idle(200);
        flow.tap(R.id.tv_get_code);
        flow.idle(1000);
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
        requestCode(flow, "13800000001");
        assertEquals(1, login.viewPager.getCurrentItem());
        flow.tap(R.id.tv_re_get_code);
        flow.idle(500);
        assertEquals("请在一分钟后重试", toastText());
        flow.tap(R.id.iv_back);
        assertEquals(0, login.viewPager.getCurrentItem());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        PhoneLoginActivity_A login = openPhoneLogin(flow);
        requestCode(flow, "13800000001");
        String code = flow.server.getData().smsCodes.get("13800000001")[0];
        typeCode(flow, code.equals("0000") ? "1111" : "0000");
        flow.idle(1500);
        assertEquals(login.getString(R.string.text_input_code_err), toastText());
        assertEquals("", ((EditText) login.findViewById(R.id.id_et_input_code_1)).getText().toString());
    }
}
