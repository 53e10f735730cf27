package com.telvavan.renvalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.telvavan.renvalor.login.activity.PhoneLoginActivity_A;
import com.telvavan.renvalor.main.dialog.HealthyModelDialog;
import com.telvavan.renvalor.userCenter.activity.BlackListUserActivity;
import com.telvavan.renvalor.userCenter.activity.IdeaBackActivity;
import com.telvavan.renvalor.userCenter.activity.PrivateSettingActivity;
import com.telvavan.renvalor.userCenter.activity.RecentlyBrowseActivity;
import com.telvavan.renvalor.userCenter.activity.SettingActivity;
import com.telvavan.renvalor.userCenter.activity.UserDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stub.backend.BackendData;

/** The user-centre screens behind the rows of the "me" tab (H1, H12-H14, H20, H21), from the start as 小雨. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserCentreMeTest {
    AppFlow flow;

    @Before
    public void setUp() throws Exception {
        LoginTest.resetStatics();
        flow = new AppFlow();
    }

    @After
    public void tearDown() {
        flow.stop();
    }

    /** Start -> login -> the "me" tab -> taps the row and opens the screen it starts. */
    <T extends Activity> T openFromMe(int row, Class<T> cls) throws Exception {
        HomeTest.login(flow, "13800000001");
        if (flow.dialog() instanceof HealthyModelDialog) flow.tap(R.id.tv_know);
        flow.tap(R.id.rl_me);
        flow.idle(500);
        flow.tap(row);
        T screen = flow.waitFor(cls, 5000);
        pass(1500);
        return screen;
    }

    /** Runs the main looper with its clock moving, so delayed work (the lists' auto refresh) runs too. */
    void pass(long millis) {
        for (long t = 0; t < millis; t += 100) {
            flow.idle(20);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    BackendData.User me() {
        return flow.server.getData().users.get(100001);
    }

    /** H1: my own profile shows the name, age, sign and city the stand-in keeps. */
    @Test
    public void ownProfile() throws Exception {
        openFromMe(R.id.rl_user_info, UserDetailActivity.class);
        flow.show("h1-profile");
        assertTrue(flow.texts().toString(), flow.texts().contains(me().nickName));
        assertTrue(flow.texts().toString(), flow.texts().stream().anyMatch(t -> t.endsWith(me().city)));
    }

    /** H12: log out after the confirmation ends the session and returns to the phone login. */
    @Test
    public void settingsLogOut() throws Exception {
        openFromMe(R.id.ll_setting, SettingActivity.class);
        flow.tap(R.id.tv_login_out);
        flow.tap(R.id.id_tv_confirm);
        flow.waitFor(PhoneLoginActivity_A.class, 5000);
        flow.show("h12-logged-out");
        assertFalse(app.session.UserSession.getInstance().loggedIn);
    }

    /** H13: a privacy switch is saved in the user's attributes on the stand-in. */
    @Test
    public void privacySwitchSaved() throws Exception {
        openFromMe(R.id.ll_private_setting, PrivateSettingActivity.class);
        flow.tap(R.id.switch_hidden);
        flow.idle(1000);
        flow.show("h13-privacy");
        assertEquals("true", me().attr.get("151").getAsString());
    }

    /** H14: the blacklist lists the blocked user; selecting and removing unblocks. */
    @Test
    public void blacklistRemove() throws Exception {
        me().black.add(100002);
        String name = flow.server.getData().users.get(100002).nickName;
        openFromMe(R.id.ll_setting, SettingActivity.class);
        flow.tap(R.id.ll_black_list);
        flow.waitFor(BlackListUserActivity.class, 5000);
        pass(1500);
        flow.show("h14-blacklist");
        assertTrue(flow.texts().toString(), flow.texts().contains(name));
        android.view.View row = HomeTest.find(flow.current.getWindow().getDecorView(), name);
        while (!row.isClickable()) row = (android.view.View) row.getParent();
        row.performClick();
        flow.idle(200);
        assertTrue(flow.current.findViewById(R.id.toolBarMenu).isEnabled());
        flow.tap(R.id.toolBarMenu);
        pass(1000);
        assertEquals(flow.current.getString(R.string.remove_success), LoginTest.toastText());
        assertTrue(me().black.isEmpty());
    }

    /** H20: feedback copies the contact to the clipboard. */
    @Test
    public void feedbackCopiesContact() throws Exception {
        openFromMe(R.id.ll_idea_back, IdeaBackActivity.class);
        flow.tap(R.id.tv_tag_buttom);
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(cm.getPrimaryClip().getItemCount() > 0);
        assertTrue(LoginTest.toastText() != null);
    }

    /** H21: the followed rooms list shows the rooms the stand-in keeps for me. */
    @Test
    public void followedRooms() throws Exception {
        me().followRooms.add(200001);
        openFromMe(R.id.ll_my_follow_room, RecentlyBrowseActivity.class);
        flow.show("h21-followed");
        assertTrue(flow.texts().toString(), flow.texts().contains(flow.server.getData().rooms.get(200001).roomName));
    }
}
