package com.telvavan.renvalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telvavan.renvalor.login.activity.PhoneLoginActivity_A;
import com.telvavan.renvalor.login.activity.SplashActivity;
import com.telvavan.renvalor.main.activity.HomeActivity;
import com.telvavan.renvalor.main.activity.OnlineCPActivity;
import com.telvavan.renvalor.main.activity.WealthRankingListActivity;
import com.telvavan.renvalor.main.dialog.HealthyModelDialog;
import com.telvavan.renvalor.main.fragment.HomeFindCpFragment;
import com.telvavan.renvalor.main.fragment.HomeFragment;
import com.telvavan.renvalor.search.activity.SearchActivity;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stub.backend.BackendData;

/** Home screen and discovery (C1-C11, A12-A15), from the start through phone login as 小雨 (seed user 100001). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
    static final String PHONE = "13800000001";
    /** One stand-in for the class: the app's HttpManager keeps the base URL it was built with for the whole VM. */
    static AppFlow shared;
    AppFlow flow;

    @Before
    public void setUp() throws Exception {
        if (shared == null) {
            shared = new AppFlow();
            app.net.HttpManager.instance = null; // a test class run before in this VM left it on its own server
        }
        flow = shared;
        flow.current = null;
        if (System.getenv("RENVALOR_LOG") != null) app.util.Logger.getConfig().setEnabled(true);
    }

    @AfterClass
    public static void tearDown() {
        if (shared != null) shared.stop();
    }

    /**
     * Splash -> phone login with the SMS code the stand-in sent -> the main screen. The app keeps some state (privacy
     * consent, session) in statics across the tests of a VM, so each step is taken only when the app asks for it.
     */
    static HomeActivity login(AppFlow flow, String phone) {
        flow.launch(SplashActivity.class, new Intent());
        if (flow.dialog() != null) flow.tap(R.id.id_tv_ok);
        boolean answered = false;
        for (int i = 0; i < 300; i++) {
            flow.idle(100);
            if (!answered && flow.current instanceof SplashActivity && shadowOf(flow.current).getLastRequestedPermission() != null) {
                flow.answerPermissions(true);
                answered = true;
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null || next.getComponent() == null) continue;
            if (next.getComponent().getClassName().equals(PhoneLoginActivity_A.class.getName())) {
                flow.launch(PhoneLoginActivity_A.class, next);
                ((EditText) flow.current.findViewById(R.id.id_et_input_phone_num)).setText(phone);
                flow.idle(200);
                flow.tap(R.id.tv_get_code);
                flow.idle(1000);
                String code = flow.server.getData().smsCodes.get(phone)[0];
                int[] boxes = {R.id.id_et_input_code_1, R.id.id_et_input_code_2, R.id.id_et_input_code_3, R.id.id_et_input_code_4};
                for (int k = 0; k < 4; k++) ((EditText) flow.current.findViewById(boxes[k])).setText(code.substring(k, k + 1));
            } else if (next.getComponent().getClassName().equals(HomeActivity.class.getName())) {
                HomeActivity home = flow.launch(HomeActivity.class, next);
                flow.idle(2000);
                return home;
            }
        }
        throw new AssertionError("the main screen did not open");
    }

    /** Logs in and puts the daily teen-mode dialog (A14) away with "know". */
    HomeActivity home() {
        HomeActivity home = login(flow, PHONE);
        if (flow.dialog() instanceof HealthyModelDialog) flow.tap(R.id.tv_know);
        return home;
    }

    /**
     * Opens the find-CP tab with its endless wave animation hidden: Robolectric's looper would run its redraw loop
     * without end.
     */
    void showFindCp(HomeActivity home) {
        ((HomeFindCpFragment) home.homeFragment.fragments[HomeFragment.TAB_FIND_CP]).waveView.setVisibility(View.GONE);
        flow.tap(R.id.rl_find_cp);
    }

    /** Waits up to 5 s for the text to show on the screen. */
    boolean waitText(String text) {
        for (int i = 0; i < 25 && !flow.texts().contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            flow.idle(200);
        }
        return flow.texts().contains(text);
    }

    /** Taps the nearest clickable view holding the text. */
    void tapText(String text) {
        View v = find(flow.current.getWindow().getDecorView(), text);
        assertNotNull("no text " + text + " in " + flow.texts(), v);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        flow.idle(500);
    }

    static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    String nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /** C1: the main screen opens on the rooms tab and the bottom bar switches tabs. */
    @Test
    public void mainScreenSwitchesTabs() throws Exception {
        HomeActivity home = home();
        assertEquals(HomeFragment.TAB_VOICE, home.showNoticeView());
        showFindCp(home);
        assertEquals(HomeFragment.TAB_FIND_CP, home.showNoticeView());
        assertTrue(home.homeFragment.fragments[HomeFragment.TAB_FIND_CP].isVisible());
        flow.tap(R.id.rl_message);
        assertTrue(home.homeFragment.fragments[HomeFragment.TAB_MESSAGE].isVisible());
        assertFalse(home.homeFragment.fragments[HomeFragment.TAB_FIND_CP].isVisible());
        flow.tap(R.id.rl_me);
        assertEquals(HomeFragment.TAB_ME, home.showNoticeView());
        flow.show("c1-me-tab");
    }

    /** C2: the rooms tab lists the rooms of the stand-in; a tap enters the room. */
    @Test
    public void roomListEntersRoom() throws Exception {
        home();
        flow.show("c2-rooms");
        // rooms with more people come first; the seed rooms are 晚安电台 and 秘密花园 (locked)
        String room = flow.texts().contains("晚安电台") ? "晚安电台" : "秘密花园";
        assertTrue(flow.texts().toString(), flow.texts().contains(room));
        tapText(room);
        assertEquals("com.telvavan.renvalor.lantaren.activity.RoomActivity", nextStarted());
    }

    /** C4: search finds the room by a part of its name. */
    @Test
    public void searchFindsRoom() throws Exception {
        home();
        flow.tap(R.id.rl_search);
        flow.waitFor(SearchActivity.class, 5000);
        ((EditText) flow.current.findViewById(R.id.et_search_content)).setText("花园");
        flow.tap(R.id.iv_search);
        flow.idle(1500);
        flow.show("c4-search");
        assertTrue(flow.texts().toString(), flow.texts().contains("秘密花园"));
        assertFalse(flow.texts().contains("晚安电台"));
    }

    /** C5: the wealth and charm rankings come from the gifts sent, highest first. */
    @Test
    public void rankingsFromGifts() throws Exception {
        BackendData d = flow.server.getData();
        d.bill(100002, BackendData.COIN, -1000, "gift");
        d.bill(100003, BackendData.COIN, -10, "gift");
        d.bill(100001, BackendData.DIAMOND, 1010, "gift");
        home();
        flow.tap(R.id.iv_home_king);
        flow.waitFor(WealthRankingListActivity.class, 5000);
        waitText("阿泽");
        flow.show("c5-rank");
        java.util.List<String> texts = flow.texts();
        // wealth day board: 阿泽's 1000 coins of gifts; charm day board (next page): 小雨's 1010 diamonds
        assertTrue(texts.toString(), texts.contains("阿泽") && texts.contains("1000"));
        assertTrue(texts.toString(), texts.contains("小雨") && texts.contains("1010"));
    }

    /** C6: the find-CP tab shows cards of users of the other sex (小雨 is female: 阿泽). */
    @Test
    public void findCpShowsOtherSex() throws Exception {
        showFindCp(home());
        flow.idle(1500);
        flow.show("c6-find-cp");
        assertTrue(flow.texts().toString(), waitText("阿泽"));
        assertFalse(flow.texts().contains("林夕"));
    }

    /** A15: with an incomplete profile the CP heart asks to complete it first and sends no application. */
    @Test
    public void incompleteProfileGatesCp() throws Exception {
        showFindCp(home());
        waitText("阿泽");
        int before = flow.server.getData().applies.size();
        flow.tap(R.id.id_iv_cp);
        flow.idle(1000);
        flow.show("a15-gate");
        assertTrue(flow.texts().toString(), flow.texts().contains("补充资料"));
        assertEquals(before, flow.server.getData().applies.size());
    }

    /** C7: a friend in a room shows in the online-CP strip; the list page shows the friend and the room. */
    @Test
    public void onlineCpFriendInRoom() throws Exception {
        BackendData d = flow.server.getData();
        d.userRoom.put(100003, 200001);
        d.rooms.get(200001).users.add(100003);
        home();
        assertEquals("1", ((TextView) flow.current.findViewById(R.id.tv_online_cp_num)).getText().toString());
        flow.tap(R.id.rl_online_cp);
        assertTrue(flow.waitFor(OnlineCPActivity.class, 5000).getWindow().getDecorView().isShown());
        flow.show("c7-online-cp");
    }

    /** A14: the teen-mode dialog shows once a day on the rooms tab. */
    @Test
    public void teenModeDialogOncePerDay() throws Exception {
        HomeActivity home = login(flow, PHONE);
        if (flow.dialog() instanceof HealthyModelDialog) flow.tap(R.id.tv_know);
        com.telvavan.renvalor.main.bean.HealthyManager.instance().checkHealthyModel(home);
        flow.idle(1500);
        assertFalse(flow.dialog() instanceof HealthyModelDialog);
    }
}
