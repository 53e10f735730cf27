package com.telvavan.renvalor;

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

/** Login and registration (B1-B9, A9) from the start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest {
    static final int[] CODE_BOXES = {R.id.id_et_input_code_1, R.id.id_et_input_code_2, R.id.id_et_input_code_3, R.id.id_et_input_code_4};
    AppFlow flow;

    @Before
    public void setUp() throws Exception {
        flow = new AppFlow();
    }

    @After
    public void tearDown() {
        flow.stop();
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
        ((EditText) flow.current.findViewById(R.id.id_et_input_phone_num)).setText(phone);
        flow.idle(200);
        flow.tap(R.id.tv_get_code);
        flow.idle(1000);
        String code = flow.server.getData().smsCodes.get(phone)[0];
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
}
