package com.telvavan.renvalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telvavan.renvalor.lantaren.activity.RoomActivity;
import com.telvavan.renvalor.main.activity.HomeActivity;
import com.telvavan.renvalor.main.dialog.HealthyModelDialog;

import com.telvavan.renvalor.login.activity.PhoneLoginActivity_A;
import com.telvavan.renvalor.login.activity.SplashActivity;

import app.social.RoomController;
import com.telvavan.renvalor.lantaren.service.RoomService;
import stub.backend.BackendData;

import com.telvavan.renvalor.lantaren.slice.RoomPagerSlice;
import fragment.CenterPageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Voice room, part 1 (D1-D16, A11, A16, A17). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomTest {
    AppFlow flow;

    @Before
    public void setUp() throws Exception {
        flow = new AppFlow();
        // the app's HTTP client is a singleton that outlives a test: let it take this test's server
        app.net.HttpManager.instance = null;
        // until the logged-in managers parse every answer (login area), their late errors are printed, not fatal
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(e -> System.out.println("RX " + e));
    }

    @After
    public void tearDown() {
        // the app's singletons outlive the test: leave the room while its server still answers
        if (RoomController.getInstance().isInRoom()) RoomController.getInstance().leaveRoom();
        flow.idle(300);
        flow.stop();
    }

    /** Logs in by phone code from the start, as the login screen offers. */
    void login(String phone) throws Exception {
        flow.launch(SplashActivity.class, new Intent());
        // the privacy answer is kept in memory once given in this JVM
        if (flow.dialog() != null) flow.tap(R.id.id_tv_ok);
        for (int i = 0; i < 100 && shadowOf(flow.current).getLastRequestedPermission() == null; i++) flow.idle(100);
        flow.answerPermissions(true);
        flow.waitFor(PhoneLoginActivity_A.class, 20000);
        ((EditText) flow.current.findViewById(R.id.id_et_input_phone_num)).setText(phone);
        flow.idle(200);
        flow.tap(R.id.tv_get_code);
        flow.idle(1000);
        String code = flow.server.getData().smsCodes.get(phone)[0];
        int[] ids = {R.id.id_et_input_code_1, R.id.id_et_input_code_2, R.id.id_et_input_code_3, R.id.id_et_input_code_4};
        for (int i = 0; i < 4; i++) ((EditText) flow.current.findViewById(ids[i])).setText(code.substring(i, i + 1));
    }

    /** Logs in and taps the room card with the given name on the home room list. */
    void enterFromHome(String phone, String roomName) throws Exception {
        login(phone);
        flow.waitFor(HomeActivity.class, 20000);
        flow.idle(1500);
        if (flow.dialog() instanceof HealthyModelDialog) flow.tap(R.id.tv_know);
        tapText(roomName);
    }

    /** Clicks the nearest clickable view around the visible text. */
    void tapText(String text) {
        View v = find(flow.dialog() != null ? flow.dialog().getWindow().getDecorView() : flow.current.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no text " + text + " in " + flow.texts());
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        flow.idle(300);
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    BackendData.Room room(int id) {
        return flow.server.getData().rooms.get(id);
    }

    /**
     * D1, A11, A16, A17, then D4: a room card on the home list opens the room (the user is in it on the server);
     * in this 6-seat room the open seat puts the user on the first free seat, shown on it. (One test for now: the
     * app's singletons outlive a test in the same JVM, so a second login in the same class fails.)
     */
    @Test
    public void enterRoomFromHome() throws Exception {
        enterFromHome("13800000002", "晚安电台");
        flow.waitFor(RoomActivity.class, 20000);
        flow.idle(1500);
        flow.show("room-01-entered");
        assertTrue(room(200001).users.contains(100002));
        assertTrue(flow.texts().contains("欢迎 @阿泽来到 晚安电台"));
        assertTrue(RoomController.getInstance().isInRoom());
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService();
        assertEquals(RoomService.class.getName(), service.getComponent().getClassName());

        RoomActivity activity = (RoomActivity) flow.current;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        center(activity).micsSlice.micViews.get(0).position.performClick();
        flow.idle(1500);
        flow.show("room-02-mic");
        assertEquals(100002, room(200001).mic(1).userId);
        assertTrue(RoomController.getInstance().isOnMic());
        assertEquals(100002, center(activity).micsSlice.micInfos.get(1).getMicUser().getUserId());
    }

    CenterPageFragment center(RoomActivity activity) {
        return (CenterPageFragment) activity.pagerSlice.fragments[RoomPagerSlice.PAGE_CENTER];
    }
}
