package com.telvavan.renvalor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;

import android.content.Intent;
import android.widget.EditText;

import com.telvavan.renvalor.login.activity.PhoneLoginActivity_A;
import com.telvavan.renvalor.login.activity.SplashActivity;
import com.telvavan.renvalor.friend.activity.FriendApplyActivity;
import com.telvavan.renvalor.friend.activity.RelationWallActivity;
import com.telvavan.renvalor.main.activity.HomeActivity;
import stub.backend.BackendData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Friends and relations (F1-F9), each from the start through the phone login. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FriendTest {
    AppFlow flow;

    @Before
    public void setUp() throws Exception {
        flow = new AppFlow();
    }

    @After
    public void tearDown() {
        flow.stop();
    }

    /** Lets the screen's delayed work (pull-to-refresh, animations) run: the looper clock moves on. */
    void later(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            flow.idle(30);
        }
    }

    /** Logs in by phone through the login screen (until LoginTest.loginAs is in this branch). */
    void login(String phone) throws Exception {
        flow.launch(SplashActivity.class, new Intent());
        if (flow.dialog() != null) flow.tap(R.id.id_tv_ok);
        for (int i = 0; i < 50 && shadowOf(flow.current).getLastRequestedPermission() == null; i++) flow.idle(200);
        flow.answerPermissions(true);
        flow.waitFor(PhoneLoginActivity_A.class, 20000);
        ((EditText) flow.current.findViewById(R.id.id_et_input_phone_num)).setText(phone);
        flow.idle(200);
        flow.tap(R.id.tv_get_code);
        flow.idle(1500);
        String code = flow.server.getData().smsCodes.get(phone)[0];
        int[] ids = {R.id.id_et_input_code_1, R.id.id_et_input_code_2, R.id.id_et_input_code_3, R.id.id_et_input_code_4};
        for (int i = 0; i < 4; i++) ((EditText) flow.current.findViewById(ids[i])).setText(code.substring(i, i + 1));
        flow.idle(5000);
    }

    /** Logs in and opens the friend tab of the main screen. */
    void friendTab(String phone) throws Exception {
        login(phone);
        flow.waitFor(HomeActivity.class, 20000);
        flow.idle(1000);
        flow.tap(R.id.rl_message);
        flow.idle(500);
    }

    /**
     * F1 and F3 from the friend tab. One logged-in flow per test JVM: the app's static state (nav map, database)
     * does not survive a second start in the same process, so the friend jobs run in one test.
     */
    @Test
    public void friendTabJobs() throws Exception {
        BackendData.Apply a = new BackendData.Apply();
        a.from = 100002;
        a.to = 100003;
        a.message = "hi";
        a.time = System.currentTimeMillis();
        flow.server.getData().applies.add(a);
        friendTab("13800000003");
        android.app.Activity home = flow.current;

        // F1: the relation wall lists my friends from friend_all_list.
        flow.tap(R.id.tv_relation_wall);
        flow.waitFor(RelationWallActivity.class, 5000);
        later(2000);
        flow.show("f1-relation-wall");
        assertTrue(flow.texts().toString(), flow.texts().containsAll(java.util.List.of("Friends (1)", "小雨")));

        // F3: the applications list shows who applied, with the message.
        flow.current = home;
        flow.tap(R.id.tv_friend_apply);
        flow.waitFor(FriendApplyActivity.class, 5000);
        later(2000);
        flow.show("f3-applications");
        assertTrue(flow.texts().toString(), flow.texts().containsAll(java.util.List.of("阿泽", "hi")));
    }
}
