package com.telvavan.renvalor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telvavan.renvalor.login.activity.PhoneLoginActivity_A;
import com.telvavan.renvalor.login.activity.SplashActivity;
import com.telvavan.renvalor.main.dialog.PrivacyPolicyDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start: App and SplashActivity against the backend stand-in reach the phone-login screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    AppFlow flow;

    @Before
    public void setUp() throws Exception {
        flow = new AppFlow();
    }

    @After
    public void tearDown() {
        flow.stop();
    }

    @Test
    public void splashLeadsToPhoneLogin() throws Exception {
        flow.launch(SplashActivity.class, new Intent());
        flow.show("01-splash-privacy");
        // First start: the privacy policy is agreed to before anything else runs.
        assertTrue(flow.dialog() instanceof PrivacyPolicyDialog);
        // No ad: the splash shows neither a bar nor Skip.
        assertFalse(flow.texts().contains("Skip") || flow.texts().contains("Back"));
        // The user leaves without agreeing and starts again (the policy is stored now): the dialog asks again.
        flow.dialog().dismiss();
        flow.current.finish();
        flow.launch(SplashActivity.class, new Intent());
        assertTrue(flow.dialog() instanceof PrivacyPolicyDialog);
        assertTrue(flow.texts().toString().contains("To run your account"));
        assertTrue(shadowOf(flow.current).getLastRequestedPermission() == null);
        flow.tap(R.id.id_tv_link);
        Intent page = shadowOf(flow.current.getApplication()).getNextStartedActivity();
        assertTrue(page.getStringExtra("DATA_URL").endsWith("/page/privacy_policy_url"));
        flow.tap(R.id.id_tv_ok);
        // The nav map loads from the backend, then the app asks for the phone-state permission.
        flow.answerPermissions(true);
        PhoneLoginActivity_A login = flow.waitFor(PhoneLoginActivity_A.class, 20000);
        flow.show("02-phone-login");
        assertTrue(login.getWindow().getDecorView().isShown());
    }
}
