package com.telvavan.renvalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvavan.renvalor.common.dialog.ConfirmDialog;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;
import com.telvavan.renvalor.lantaren.bean.MicInfo;
import com.telvavan.renvalor.lantaren.activity.InspectionActivity;
import com.telvavan.renvalor.lantaren.dialog.ConveneFansDialog;
import com.telvavan.renvalor.lantaren.dialog.RoomSkyDetailDialog;
import com.telvavan.renvalor.lantaren.dialog.WeekStartDialog;
import com.telvavan.renvalor.lantaren.popupwindow.ContractPopupWindow;
import com.telvavan.renvalor.lantaren.slice.RoomGuideSlice;
import com.telvavan.renvalor.lantaren.slice.RoomSkyJumpSlice;
import com.telvavan.renvalor.main.view.golbal.notify.HighGlobalNotifyManager;

import com.telvavan.renvalor.userCenter.activity.UserDetailActivity;
import com.telvavan.renvalor.userCenter.dialog.ShareSelectDialog;
import fragment.CenterPageFragment;

import io.reactivex.plugins.RxJavaPlugins;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import stub.backend.BackendData;
import stub.backend.RoomEndpoints;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.navigation.RouteNavigator;
import app.net.AppConfig;
import app.social.RoomController;
import app.social.UserContractCache;
import app.util.PreferenceUtil;

/** Voice room, part 2, room events: red packets, week star, contracts, prompts, patrol, guide. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomEventsTest {
    AppFlow flow;
    RoomTest room = new RoomTest();

    @Before
    public void setUp() throws Exception {
        LoginTest.resetStatics();
        flow = new AppFlow();
        room.flow = flow;
        RxJavaPlugins.setErrorHandler(e -> System.out.println("RX " + e));
    }

    @After
    public void tearDown() {
        room.tearDown();
    }

    /** A room command (YT:ROOM) of 晚安电台 as the IM server hands it to the room's members. */
    void roomMessage(int commandId, JsonObject o) {
        o.addProperty("commandId", commandId);
        o.addProperty("roomId", 200001);
        RongIMClient.deliver(Conversation.ConversationType.CHATROOM, "200001", "-1", "YT:ROOM",
                o.toString().getBytes(StandardCharsets.UTF_8), System.currentTimeMillis());
        flow.idle(500);
    }

    /** The user's fields as the server writes them into a message. */
    String userJson(int userId) {
        BackendData.User u = flow.server.getData().users.get(userId);
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.userId);
        o.addProperty("nickName", u.nickName);
        o.addProperty("headPic", u.headPic);
        return o.toString();
    }

    /** Waits (up to 15 s) until the app, its server round trips done, shows what the test expects. */
    void until(BooleanSupplier ok) {
        for (int i = 0; i < 150 && !ok.getAsBoolean(); i++) flow.idle(100);
    }

    /** Taps a view, then waits out the app's one-second click throttle. */
    void tap(View v) {
        v.performClick();
        flow.idle(1100);
    }

    CenterPageFragment center(RoomActivity activity) {
        return room.center(activity);
    }

    /** The first room visit shows the guide; two taps put it away for good, the next visit has none. */
    @Test
    public void newUserGuide() throws Exception {
        RoomActivity activity = room.enterRoom();
        View guide = center(activity).guideSlice.rlRoomGuide;
        assertTrue(guide.isShown());
        assertEquals(activity.getString(R.string.room_guide_right_desc), center(activity).guideSlice.tvGuideDesc.getText().toString());
        tap(guide);
        assertEquals(activity.getString(R.string.room_guide_left_desc), center(activity).guideSlice.tvGuideDesc.getText().toString());
        tap(guide);
        room.tick();
        assertFalse(guide.isShown());
        assertTrue(PreferenceUtil.getInstance().getBoolean("ROOM_GUIDE", false));
        // the slice of a later visit gets no view
        assertFalse(new RoomGuideSlice().isAnimationEnabled());
    }

    /** The room's mode changed on the server: the prompt re-enters the room. */
    @Test
    public void roomTypeChangedReenters() throws Exception {
        RoomActivity activity = room.enterRoom();
        JsonObject attr = new JsonObject();
        attr.addProperty("2", 4);
        JsonObject o = new JsonObject();
        o.add("attr", attr);
        roomMessage(16, o);
        assertTrue(flow.dialog() instanceof ConfirmDialog);
        assertTrue(flow.texts().contains(activity.getString(R.string.text_room_type_changed)));
        flow.tap(R.id.id_tv_confirm);
        flow.idle(500);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The server names seat 2 and clears seat 3 (an empty seat comes as null): seat 2 shows its name. */
    @Test
    public void seatNamesWithEmptySeat() throws Exception {
        room.enterRoom();
        JsonObject seat = new JsonObject();
        seat.addProperty("name", "主持位");
        JsonObject mics = new JsonObject();
        mics.add("2", seat);
        mics.add("3", JsonNull.INSTANCE);
        JsonObject o = new JsonObject();
        o.add("microphone", mics);
        roomMessage(22, o);
        MicInfo named = null;
        for (MicInfo info : RoomController.getInstance().micList) if (info.getMicId() == 2) named = info;
        assertEquals("主持位", named.getMiccustomName());
    }

    /** The owner's invite to a seat: accepting it takes the seat. */
    @Test
    public void inviteToMicTakesSeat() throws Exception {
        RoomActivity activity = room.enterRoom();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        JsonObject o = new JsonObject();
        o.addProperty("microphoneIndex", 2);
        o.addProperty("message_extern", userJson(100002));
        roomMessage(17, o);
        assertTrue(flow.texts().contains(activity.getString(R.string.text_confirm_invite)));
        flow.tap(R.id.id_tv_confirm);
        until(() -> room.room(200001).mic(2).userId == 100002);
        assertEquals(100002, room.room(200001).mic(2).userId);
        assertTrue(RoomController.getInstance().isOnMic());
    }

    int coins(int userId) {
        return flow.server.getData().users.get(userId).balance(BackendData.COIN);
    }

    /** Lets the red packets' countdowns run to their end: the packet is due on the server too. */
    void waitDue() {
        flow.idle(2100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        flow.idle(300);
    }

    /** Taps the red packet on the room's packet strip and returns the detail dialog it opens. */
    RoomSkyDetailDialog openPacket(RoomActivity activity) {
        RecyclerView list = center(activity).skyReadPackageSlice.recyclerView.getRecyclerView();
        assertEquals(1, list.getAdapter().getItemCount());
        tap(list.getChildAt(0));
        assertTrue(flow.dialog() instanceof RoomSkyDetailDialog);
        return (RoomSkyDetailDialog) flow.dialog();
    }

    /**
     * 林夕 sends a red packet of 100 coins for two into the room: it shows on the packet strip counting down;
     * once due, 阿泽 opens it from its detail and gets half, and sees who got what.
     */
    @Test
    public void openRedPacket() throws Exception {
        RoomActivity activity = room.enterRoom();
        int before = coins(100002);
        RoomEndpoints.sendRed(flow.server, 200001, 100003, 100, 2, 2000);
        flow.idle(500);
        assertTrue(flow.texts().contains("林夕"));
        waitDue();
        RoomSkyDetailDialog detail = openPacket(activity);
        flow.show("roomev-red");
        assertEquals("开红包", detail.tvTitle.getText().toString());
        tap(detail.tvConfirm);
        until(() -> detail.tvLuck.getText().length() > 0);
        assertEquals("50", detail.tvTitle.getText().toString());
        assertEquals(before + 50, coins(100002));
        assertEquals("阿泽 50", detail.tvLuck.getText().toString());
        // opened: the button only closes the detail
        tap(detail.tvConfirm);
        assertFalse(detail.isShowing());
        assertEquals(before + 50, coins(100002));
    }

    /** A packet for one that 林夕 opened first: 阿泽 is too late, gets nothing and sees who got it. */
    @Test
    public void redPacketTakenIsLate() throws Exception {
        RoomActivity activity = room.enterRoom();
        int mine = coins(100002), hers = coins(100003);
        String redId = RoomEndpoints.sendRed(flow.server, 200001, 100001, 80, 1, 2000);
        waitDue();
        ChatTest other = new ChatTest();
        other.flow = flow;
        other.post("red_open", "100003", "red_id", redId);
        flow.idle(500);
        RoomSkyDetailDialog detail = openPacket(activity);
        tap(detail.tvConfirm);
        until(() -> detail.tvLuck.getText().length() > 0);
        assertEquals("来晚啦", detail.tvTitle.getText().toString());
        assertEquals("林夕 80", detail.tvLuck.getText().toString());
        assertEquals(mine, coins(100002));
        assertEquals(hers + 80, coins(100003));
    }

    /** The "sky" notice of a packet in another room slides in; a tap on it takes the user to that room. */
    @Test
    public void skyNoticeJumpsToRoom() throws Exception {
        room.room(200002).roomPassword = "";
        RoomActivity activity = room.enterRoom();
        RoomEndpoints.sendRed(flow.server, 200002, 100003, 100, 2, 60000);
        flow.idle(500);
        RoomSkyJumpSlice jump = center(activity).skyJumpSlice;
        assertTrue(jump.isVisible());
        assertEquals("林夕", jump.tvName.getText().toString());
        // the packet of the other room is not on this room's strip
        assertEquals(0, center(activity).skyReadPackageSlice.recyclerView.getRecyclerView().getAdapter().getItemCount());
        tap(jump.rootView);
        flow.waitFor(RoomActivity.class, 20000);
        until(() -> room.room(200002).users.contains(100002));
        assertTrue(room.room(200002).users.contains(100002));
        assertEquals(200002, RoomController.getInstance().getRoomIdValue());
    }

    /** Waits, frame by frame, until the screen shows the text. */
    void waitText(String text) {
        for (int i = 0; i < 100 && !flow.texts().contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            flow.idle(100);
        }
    }

    /** Opens the room's function menu (the Func button on the tool bar). */
    void funcMenu(RoomActivity activity) {
        room.tick(); // the tool bar's buttons share a half-second throttle on the device clock
        tap(activity.findViewById(R.id.id_iv_func));
        assertTrue(flow.dialog() + " " + flow.current + " " + flow.texts(), activity.funcMenuSlice.isVisible());
    }

    /**
     * The function menu opens the week-star page for this user (its share link offers the share choice) and
     * the call to fans, which counts down the calls left today.
     */
    @Test
    public void weekStarAndConveneFans() throws Exception {
        RoomActivity activity = room.enterRoom();
        funcMenu(activity);
        // the patrol list is for inspection accounts only
        assertFalse(activity.funcMenuSlice.tvPatrol.isShown());
        tap(activity.funcMenuSlice.tvWeekStar);
        assertTrue(flow.dialog() instanceof WeekStartDialog);
        WeekStartDialog week = (WeekStartDialog) flow.dialog();
        assertTrue(shadowOf(week.webView).getLastLoadedUrl().startsWith(flow.server.getBaseUrl() + "page/week_star?user_id=100002&"));
        shadowOf(week.webView).getWebViewClient().shouldOverrideUrlLoading(week.webView,
                "chilli://" + URLEncoder.encode("{\"handler\":\"share\"}", "UTF-8"));
        flow.idle(300);
        assertTrue(flow.dialog() instanceof ShareSelectDialog);
        flow.dialog().dismiss();
        week.dismiss();
        flow.idle(300);
        funcMenu(activity);
        tap(activity.funcMenuSlice.tvConvene);
        ConveneFansDialog fans = (ConveneFansDialog) flow.dialog();
        assertEquals(activity.getString(R.string.text_convene_times_remain, "1"), fans.tvRemainTimes.getText().toString());
        tap(fans.llConfirm);
        assertEquals(activity.getString(R.string.text_convene_times_remain, "0"), fans.tvRemainTimes.getText().toString());
        assertEquals(activity.getString(R.string.text_convene_tomorow), fans.tvConfirm.getText().toString());
        assertFalse(fans.llConfirm.isEnabled());
        // with no week-star page configured, the menu item closes its dialog and the room stays open
        fans.dismiss();
        AppConfig.cache.put("week_star", "");
        funcMenu(activity);
        tap(activity.funcMenuSlice.tvWeekStar);
        flow.runUntil(() -> flow.dialog() == null, 30);
        assertFalse(activity.isFinishing());
    }

    /**
     * An inspection account (阿泽, type 110) opens the patrol list from the function menu: the system accounts
     * in the room, by type; a tap on one opens their profile.
     */
    @Test
    public void patrolList() throws Exception {
        flow.server.getData().users.get(100002).userType = 110;
        flow.server.getData().users.get(100003).userType = 1;
        room.room(200001).users.add(100003);
        room.room(200001).users.add(100001);
        RoomActivity activity = room.enterRoom();
        funcMenu(activity);
        tap(activity.funcMenuSlice.tvPatrol);
        flow.waitFor(InspectionActivity.class, 5000);
        waitText("阿泽");
        flow.show("roomev-patrol");
        List<String> texts = flow.texts();
        assertTrue(texts.toString(), texts.contains("林夕") && texts.contains("阿泽"));
        assertFalse(texts.contains("小雨"));
        View row = AppFlow.find(flow.current.getWindow().getDecorView(), "林夕");
        while (row.findViewById(R.id.iv_pic) == null) row = (View) row.getParent();
        tap(row.findViewById(R.id.iv_pic));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("100003", next.getBundleExtra(RouteNavigator.ROUTE_DATA_KEY).getString("DATA_USER_ID"));
    }

    /** A relation (contract) kind: goods of type 112 the app loads with its static resources. */
    void contractGoods() {
        JsonObject guard = flow.server.getData().goods.get(1001).deepCopy();
        guard.addProperty("goodsId", 5001);
        guard.addProperty("goodsName", "守护");
        guard.addProperty("goodsType", 112);
        flow.server.getData().goods.put(5001, guard);
    }

    /**
     * 林夕, on a seat, gives 阿泽 the 守护 relation gift in the room: 阿泽 is asked, agrees, and the two are bound
     * on the server; the room hears of the pair, so when 阿泽 takes a seat their relation's effect plays.
     */
    @Test
    public void acceptContract() throws Exception {
        contractGoods();
        // 林夕 holds no 守护 yet: the seed's with 小雨 ends
        flow.server.getData().contracts.getAsJsonArray("pairs").remove(0);
        flow.server.getData().resources.getAsJsonObject("global").addProperty("contract_type", "{\"1\":5001}");
        room.room(200001).users.add(100003);
        room.room(200001).mic(1).userId = 100003;
        RoomActivity activity = room.enterRoom();
        RoomEndpoints.applyContract(flow.server, 200001, 100003, 100002, 5001);
        flow.idle(500);
        assertTrue(flow.dialog() instanceof ConfirmDialog);
        assertTrue(flow.texts().toString(), flow.texts().contains(activity.getString(R.string.text_contract_apply, "林夕", "守护")));
        flow.tap(R.id.id_tv_confirm);
        until(() -> RoomEndpoints.contractWith(flow.server.getData(), 100002, 5001) != null);
        assertEquals(Integer.valueOf(100003), RoomEndpoints.contractWith(flow.server.getData(), 100002, 5001));
        assertEquals(Integer.valueOf(100002), RoomEndpoints.contractWith(flow.server.getData(), 100003, 5001));
        until(() -> UserContractCache.getInstance().getContracts(100002) != null && !UserContractCache.getInstance().getContracts(100002).isEmpty());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        room.tick();
        center(activity).micsSlice.micViews.get(0).position.performClick();
        until(() -> activity.contractEffectSlice.rlDesc.isShown());
        assertEquals("阿泽", activity.contractEffectSlice.tvUserName.getText().toString());
        assertEquals("林夕", activity.contractEffectSlice.tvToUserName.getText().toString());
    }

    /**
     * Agreeing when the other side already holds that relation (130004) says so and binds nothing; declining
     * tells the room.
     */
    @Test
    public void contractLimitAndDecline() throws Exception {
        contractGoods();
        RoomEndpoints.bind(flow.server.getData(), 100003, 100001, 5001);
        RoomActivity activity = room.enterRoom();
        RoomEndpoints.applyContract(flow.server, 200001, 100003, 100002, 5001);
        flow.idle(500);
        flow.tap(R.id.id_tv_confirm);
        until(() -> activity.getString(R.string.text_contract_limit_opposite).equals(LoginTest.toastText()));
        assertEquals(activity.getString(R.string.text_contract_limit_opposite), LoginTest.toastText());
        assertEquals(null, RoomEndpoints.contractWith(flow.server.getData(), 100002, 5001));
        // 小雨's gift (a sender's gift of a kind asks once): declined, the room is told
        room.tick();
        RoomEndpoints.applyContract(flow.server, 200001, 100001, 100002, 5001);
        flow.idle(500);
        assertTrue(flow.dialog() instanceof ConfirmDialog);
        flow.tap(R.id.id_tv_cancel);
        String declined = activity.getString(R.string.text_contract_reject, "阿泽");
        until(() -> flow.texts().stream().anyMatch(t -> t.contains(declined)));
        assertTrue(flow.texts().toString(), flow.texts().stream().anyMatch(t -> t.contains(declined)));
    }

    /** 阿泽 takes a seat while 林夕, bound to him by 守护, is on one: the room plays their relation's effect. */
    @Test
    public void contractEffectOnMic() throws Exception {
        contractGoods();
        flow.server.getData().resources.getAsJsonObject("global").addProperty("contract_type", "{\"1\":5001}");
        RoomEndpoints.bind(flow.server.getData(), 100003, 100002, 5001);
        room.room(200001).users.add(100003);
        room.room(200001).mic(1).userId = 100003;
        RoomActivity activity = room.enterRoom();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        center(activity).micsSlice.micViews.get(0).position.performClick();
        until(() -> activity.contractEffectSlice.rlDesc.isShown());
        flow.show("roomev-contract");
        assertTrue(activity.contractEffectSlice.rlDesc.isShown());
        assertEquals("阿泽", activity.contractEffectSlice.tvUserName.getText().toString());
        assertEquals("林夕", activity.contractEffectSlice.tvToUserName.getText().toString());
    }

    /** 林夕 talks as 阿泽's 守护: the row shows the relation's icon, a tap on it shows the pair. */
    @Test
    public void contractIconOnChatRow() throws Exception {
        contractGoods();
        flow.server.getData().resources.getAsJsonObject("global").addProperty("contract_type", "{\"1\":5001}");
        RoomActivity activity = room.enterRoom();
        JsonObject extern = JsonParser.parseString(userJson(100003)).getAsJsonObject();
        extern.addProperty("c", "{\"t\":1,\"n\":\"阿泽\",\"h\":\"\"}");
        JsonObject o = new JsonObject();
        o.addProperty("userId", 100003);
        o.addProperty("messageType", 1);
        o.addProperty("message", "晚上好");
        o.addProperty("message_extern", extern.toString());
        roomMessage(3, o);
        View[] icon = new View[1];
        until(() -> (icon[0] = shownContractIcon(activity.getWindow().getDecorView())) != null);
        tap(icon[0]);
        ContractPopupWindow popup = center(activity).messageListSlice.contractPopup;
        assertTrue(popup.isShowing());
        assertEquals("林夕", popup.tvUserName.getText().toString());
        assertEquals("阿泽", popup.tvToUserName.getText().toString());
    }

    /** 小雨 gives 阿泽 a 跑车 (worth 1000): the chat's notice row and the high banner carry their white and main-colour words on grounds they read on. */
    @Test
    public void bigGiftNoticesRead() throws Exception {
        RoomActivity activity = room.enterRoom();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // notices in the first 5 s after connecting are dropped
        room.post("voice_gift", "100001", "room_id", "200001", "user_id", "100002", "gift_id", "1002", "gift_num", "1");
        RecyclerView chat = center(activity).messageListSlice.recyclerViewMessage;
        until(() -> AppFlow.find(chat, "Notice: 小雨 gave 阿泽 跑车x1") != null && HighGlobalNotifyManager.getInstance().currentView != null);
        room.tick();
        flow.show("roomev-gift-notice");
        TextView row = (TextView) AppFlow.rowOf(chat, "Notice: 小雨 gave 阿泽 跑车x1");
        for (TextView words : new TextView[]{row, HighGlobalNotifyManager.getInstance().currentView.tvGlobalDesc}) {
            for (int colour : new int[]{R.color.c_ffffff, R.color.c_bt_main_color}) {
                words.setTextColor(activity.getColor(colour));
                assertTrue(AppFlow.contrast(words, words, words.getWidth() - 2, words.getHeight() / 2) >= 4.5);
            }
        }
    }

    View shownContractIcon(View v) {
        if (v.getId() == R.id.id_iv_contract && v.isShown()) return v;
        if (!(v instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shownContractIcon(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
