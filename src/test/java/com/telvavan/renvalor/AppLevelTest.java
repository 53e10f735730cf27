package com.telvavan.renvalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvavan.renvalor.common.dialog.AlertDialog;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;
import com.telvavan.renvalor.login.activity.PhoneLoginActivity_A;
import com.telvavan.renvalor.login.activity.SplashActivity;
import com.telvavan.renvalor.main.activity.HomeActivity;
import com.telvavan.renvalor.main.dialog.UpgradeDialog;
import com.telvavan.renvalor.main.view.golbal.notify.HighGlobalNotifyManager;
import com.telvavan.renvalor.main.view.golbal.notify.HighGlobalNotifyView;
import com.telvavan.renvalor.userCenter.activity.SettingActivity;

import app.config2.StaticResourceManager;
import app.social.RoomController;
import app.session.UserSession;
import app.util.FileUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import java.io.File;
import stub.backend.BackendData;
import stub.backend.BackendServer;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

/** App-level jobs with no screen of their own (the nav failure, resources, network, room bubble, notices, upgrade), from the start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLevelTest {
    AppFlow flow;
    BackendData data;

    @Before
    public void setUp() throws Exception {
        LoginTest.resetStatics();
        flow = new AppFlow();
        data = flow.server.getData();
    }

    @After
    public void tearDown() {
        // the app's singletons outlive the test: leave a room while its server still answers
        if (RoomController.getInstance().isInRoom()) RoomController.getInstance().leaveRoom();
        flow.idle(300);
        flow.stop();
    }

    /** With the backend unreachable, the local, primary and backup nav requests fail and the app says so. */
    @Test
    public void unreachableBackendShowsNavFailedDialog() throws Exception {
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        System.setProperty(BackendServer.BASE_URL_PROPERTY, "http://127.0.0.1:" + closed + "/");
        flow.launch(SplashActivity.class, new Intent());
        for (int i = 0; i < 100 && !(flow.dialog() instanceof AlertDialog); i++) flow.idle(100);
        flow.show("app-nav-failed");
        assertTrue(flow.dialog() instanceof AlertDialog);
        assertTrue(flow.texts().contains(flow.current.getString(R.string.get_nav_failed_desc)));
        // OK exits the app (System.exit), so it is not tapped here
    }

    /** The start stores the static resources; a refresh re-stores them only when the server's version changed. */
    @Test
    public void staticResourcesRefreshOnNewVersion() throws Exception {
        LoginTest.openPhoneLogin(flow);
        flow.idle(1500);
        StaticResourceManager resources = StaticResourceManager.getInstance();
        assertEquals(2, resources.getRechargeListItems().size());
        assertEquals(5, resources.getRoomTypeTagItems().size());

        // a third recharge tier on the server, same resource version: nothing is stored again
        JsonArray tiers = data.resources.getAsJsonArray("recharge_android");
        JsonObject tier = tiers.get(1).getAsJsonObject().deepCopy();
        tier.addProperty("id", "3");
        tier.addProperty("index", 2);
        tiers.add(tier);
        resources.requestRefresh(103);
        flow.idle(1000);
        assertEquals(2, resources.getRechargeListItems().size());

        // a new version: the tiers are stored again
        data.version = "2";
        resources.requestRefresh(103);
        flow.idle(1000);
        assertEquals(3, resources.getRechargeListItems().size());
    }

    /**
     * Losing the network shows the notice bar; when it returns the bar hides and a session holding a token that
     * is not logged in yet (its profile request failed offline) logs in.
     */
    @Test
    public void networkChangeShowsNoticeAndLogsInAgain() throws Exception {
        PhoneLoginActivity_A login = LoginTest.openPhoneLogin(flow);
        data.tokens.put("t100001", 100001);
        UserSession.getInstance().setToken("t100001");

        network(false);
        flow.show("app-offline");
        assertEquals(View.VISIBLE, login.noticeView.getVisibility());
        assertTrue(flow.texts().contains(login.noticeView.getText().toString()));
        assertTrue(!UserSession.getInstance().loggedIn);

        network(true);
        flow.idle(1500);
        assertEquals(View.GONE, login.noticeView.getVisibility());
        assertTrue(UserSession.getInstance().loggedIn);
        assertEquals(100001, UserSession.getInstance().getUser().userId);
    }

    /**
     * After leaving the room screen without leaving the room, the home screen shows the room bubble; a tap on it
     * brings the room back, its close button leaves the room.
     */
    @Test
    public void roomBubble() throws Exception {
        HomeActivity home = home("13800000002");
        flow.tapText("晚安电台");
        RoomActivity room = flow.waitFor(RoomActivity.class, 20000);
        flow.idle(1500);
        room.onBackPressed();
        flow.idle(500);
        flow.current = home;
        flow.show("app-bubble");
        assertTrue(RoomController.getInstance().isInRoom());
        assertEquals(View.VISIBLE, home.floatingView.view.getVisibility());

        // a short touch on the owner's picture in the bubble is its tap
        int[] head = new int[2], bubble = new int[2];
        home.floatingView.headImage.getLocationInWindow(head);
        home.floatingView.view.getLocationInWindow(bubble);
        float x = head[0] - bubble[0] + home.floatingView.headImage.getWidth() / 2f;
        float y = head[1] - bubble[1] + home.floatingView.headImage.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        home.floatingView.view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        home.floatingView.view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        flow.waitFor(RoomActivity.class, 5000);
        flow.current = home;
        home.floatingView.closeButton.performClick();
        flow.idle(1000);
        assertTrue(!RoomController.getInstance().isInRoom());
        assertTrue(!data.rooms.get(200001).users.contains(100002));
        assertEquals(View.GONE, home.floatingView.view.getVisibility());
    }

    /**
     * Settings' version row says "already the newest" while the server offers no newer build; once a resource
     * refresh brings a newer one, the same row opens the upgrade dialog with its notes.
     */
    @Test
    public void upgradeFromSettings() throws Exception {
        home("13800000001");
        flow.tap(R.id.rl_me);
        flow.idle(500);
        flow.tap(R.id.ll_setting);
        SettingActivity settings = flow.waitFor(SettingActivity.class, 5000);
        flow.idle(500);
        flow.tap(R.id.ll_version);
        assertEquals(settings.getString(R.string.already_new_version), LoginTest.toastText());

        JsonObject upgrade = new JsonObject();
        upgrade.addProperty("id", 1);
        upgrade.addProperty("versionCode", 43);
        upgrade.addProperty("versionDesc", "新版本说明");
        byte[] apk = new byte[200_000];
        new Random(7).nextBytes(apk);
        data.files.put("renvalor.apk", apk);
        upgrade.addProperty("appUrl", flow.server.getBaseUrl() + "file/renvalor.apk");
        upgrade.addProperty("versionState", 1);
        data.resources.add("app_android", upgrade);
        data.version = "2";
        StaticResourceManager.getInstance().requestRefresh(106);
        for (int i = 0; i < 20 && !(flow.dialog() instanceof UpgradeDialog); i++) {
            flow.idle(1000);
            flow.tap(R.id.ll_version);
        }
        flow.show("app-upgrade");
        assertTrue(flow.dialog() instanceof UpgradeDialog);
        assertTrue(flow.texts().contains("新版本说明"));
        // the download ends with the whole file and hands it to the installer
        ShadowApplication device = shadowOf(RuntimeEnvironment.getApplication());
        while (device.getNextStartedActivity() != null) ;
        // the device's storage has room for it
        ShadowStatFs.registerStats(FileUtils.getApkDir(), 1000, 1000, 1000);
        flow.idle(1000);
        flow.tap(R.id.tv_update_now);
        Intent install = null;
        for (int i = 0; i < 200 && install == null; i++) {
            flow.idle(100);
            install = device.getNextStartedActivity();
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
        File file = new File(FileUtils.getApkDir(), "renvalor.apk");
        assertEquals(apk.length, file.length());
    }

    /** The server's global notice of a big gift (system command 30002) shows as a banner over the screen. */
    @Test
    public void globalGiftBanner() throws Exception {
        // a gift (goods type 2, as the app's gift list takes them) the app stores at the start
        JsonObject star = data.goods.get(1001).deepCopy();
        star.addProperty("goodsId", 1003);
        star.addProperty("goodsName", "流星");
        star.addProperty("goodsType", 2);
        data.goods.put(1003, star);
        home("13800000001");
        // notices within 5 s of the IM connection are not shown
        flow.idle(5000);
        JsonObject notice = new JsonObject();
        notice.addProperty("commandId", 30002);
        notice.addProperty("type", 2);
        notice.addProperty("id", 1003);
        notice.addProperty("count", 5);
        notice.addProperty("sender", "{\"userId\":100002,\"nickName\":\"阿泽\"}");
        notice.addProperty("receiver", "{\"userId\":100003,\"nickName\":\"林夕\"}");
        RongIMClient.deliver(Conversation.ConversationType.SYSTEM, "-1", "-1", "YT:SYSTEM",
                notice.toString().getBytes(StandardCharsets.UTF_8), System.currentTimeMillis());
        flow.idle(500);
        HighGlobalNotifyView banner = HighGlobalNotifyManager.getInstance().currentView;
        assertEquals("阿泽 gave 林夕流星x5", banner.tvGlobalDesc.getText().toString());
    }

    /** Logs in by phone and puts the daily teen-mode dialog away. */
    HomeActivity home(String phone) {
        HomeActivity home = LoginTest.loginAs(flow, phone);
        flow.idle(1500);
        if (flow.dialog() != null && AppFlow.find(flow.dialog().getWindow().getDecorView(), "Got it") != null) flow.tapText("Got it");
        return home;
    }

    /** Sets the device's network state and sends the system's connectivity broadcast. */
    void network(boolean connected) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(connected
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        flow.idle(300);
    }
}
