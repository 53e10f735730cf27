package com.telvavan.renvalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;


import com.telvavan.renvalor.lantaren.activity.RoomActivity;
import com.telvavan.renvalor.lantaren.activity.RoomBlackListActivity;
import com.telvavan.renvalor.gift.view.GiftPanelView;
import com.telvavan.renvalor.gift.view.GiftShowView;
import app.social.GiftInfoManager;
import com.telvavan.renvalor.lantaren.activity.RoomInviteMicActivity;
import com.telvavan.renvalor.userCenter.activity.ReportActivity;
import app.dialog.ListDialog;
import app.social.RoomMessageManager;
import app.social.RoomUserManager;
import com.telvavan.renvalor.common.dialog.ConfirmDialog;
import android.widget.ListView;
import com.google.gson.JsonObject;
import androidx.recyclerview.widget.RecyclerView;
import com.telvavan.renvalor.lantaren.dialog.LockRoomDialog;
import com.telvavan.renvalor.main.activity.HomeActivity;
import com.telvavan.renvalor.main.dialog.HealthyModelDialog;
import com.zego.zegoaudioroom.ZegoAudioRoom;

import com.telvavan.renvalor.login.activity.PhoneLoginActivity_A;
import com.telvavan.renvalor.login.activity.SplashActivity;

import app.social.RoomController;
import com.telvavan.renvalor.lantaren.service.RoomService;
import stub.backend.BackendData;
import stub.backend.RoomEndpoints;
import io.reactivex.plugins.RxJavaPlugins;
import io.rong.imlib.RongIMClient;

import com.telvavan.renvalor.lantaren.slice.RoomPagerSlice;
import com.telvavan.renvalor.lantaren.slice.RoomOnlineSlice;
import com.telvavan.renvalor.lantaren.slice.RoomTopicCardSlice;
import fragment.CenterPageFragment;

import app.event.KeyboardHideEvent;
import app.event.KeyboardShowEvent;
import org.greenrobot.eventbus.EventBus;

import app.util.DateUtils;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Voice room, part 1: entering, seats, chat, gifts, cards, the room's menus, kicks and bans. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomTest {
    AppFlow flow;

    @Before
    public void setUp() throws Exception {
        LoginTest.resetStatics();
        flow = new AppFlow();
        // until the logged-in managers parse every answer (login area), their late errors are printed, not fatal
        RxJavaPlugins.setErrorHandler(e -> System.out.println("RX " + e));
        // and the IM client's message store (the device's database) the earlier test's messages
        Field stores = RongIMClient.class.getDeclaredField("stores");
        stores.setAccessible(true);
        ((Map<?, ?>) stores.get(null)).clear();
    }

    @After
    public void tearDown() {
        // the app's singletons outlive the test: leave the room while its server still answers
        if (RoomController.getInstance().isInRoom()) RoomController.getInstance().leaveRoom();
        flow.idle(300);
        flow.stop();
    }

    /** Logs in and taps the room card with the given name on the home room list. */
    void enterFromHome(String phone, String roomName) throws Exception {
        LoginTest.loginAs(flow, phone);
        flow.idle(1500);
        tick(); // the home's youth-mode prompt comes a second after it opens
        if (flow.dialog() instanceof HealthyModelDialog) flow.tap(R.id.tv_know);
        flow.tapText(roomName);
    }

    BackendData.Room room(int id) {
        return flow.server.getData().rooms.get(id);
    }

    /** Start -> phone login as 阿泽 (100002) -> the 晚安电台 card on the home list -> the room screen. */
    RoomActivity enterRoom() throws Exception {
        enterFromHome("13800000002", "晚安电台");
        RoomActivity activity = flow.waitFor(RoomActivity.class, 20000);
        flow.idle(1500);
        return activity;
    }

    /** A room card on the home list opens the room; the user is in it on the server. */
    @Test
    public void enterRoomFromHome() throws Exception {
        RoomActivity activity = enterRoom();
        flow.show("room-01-entered");
        assertTrue(room(200001).users.contains(100002));
        assertTrue(flow.texts().contains("欢迎 @阿泽来到 晚安电台"));
        // the title bar and the join banner lie over the room clear and small, so the seats and chat show
        for (View over : new View[]{activity.infoSlice.rootView, activity.userJoinSlice.rootView}) {
            assertTrue(over.getBackground() == null && over.getHeight() < activity.mRootView.getHeight() / 4);
        }
        assertTrue(RoomController.getInstance().isInRoom());
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService();
        assertEquals(RoomService.class.getName(), service.getComponent().getClassName());
    }

    /** In this 6-seat room the open seat puts the user on the first free seat, shown on it. */
    @Test
    public void takeSeat() throws Exception {
        RoomActivity activity = enterRoom();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        center(activity).micsSlice.micViews.get(0).position.performClick();
        flow.idle(1500);
        flow.show("room-02-mic");
        assertEquals(100002, room(200001).mic(1).userId);
        assertTrue(RoomController.getInstance().isOnMic());
        assertEquals(100002, center(activity).micsSlice.micInfos.get(1).getMicUser().getUserId());
        // the server has the seats the app draws; its keep-alives (every 10 s on a seat) agree with them: no reload
        assertEquals(RoomController.getInstance().getMicListValue().size(), room(200001).mics.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        until(() -> "100002".equals(RongIMClient.getCurrentUserIdOrNull())); // the IM login reloads the seats once
        flow.idle(500);
        Object seat = RoomController.getInstance().getMicInfo(2);
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
            flow.idle(500);
        }
        assertTrue(seat == RoomController.getInstance().getMicInfo(2));
        assertTrue(RoomController.getInstance().isOnMic());
    }

    /**
     * Message on the bottom bar opens the input over the keyboard; the sent text reaches the room and its chat.
     * Once the device has heard of the owner's ban on his chat, it refuses his message itself.
     */
    @Test
    public void sendMessage() throws Exception {
        RoomActivity activity = enterRoom();
        typeMessage(activity, "大家晚上好");
        flow.idle(1000);
        flow.show("room-03-message");
        assertEquals("大家晚上好", room(200001).messages.get(room(200001).messages.size() - 1).get("content").getAsString());
        assertTrue(flow.texts().toString(), flow.texts().stream().anyMatch(t -> t.contains("大家晚上好")));
        int sent = room(200001).messages.size();
        // a blank text is refused on the device (nothing goes: see the count at the end)
        typeMessage(activity, "    ");
        until(() -> activity.getString(R.string.no_send_space_message).equals(LoginTest.toastText()));
        post("voice_message_ban", "100001", "room_id", "200001", "time", "3600000", "message_extern", "[{\"userId\":100002},{\"userId\":100001}]");
        flow.idle(500);
        typeMessage(activity, "还在吗");
        until(() -> activity.getString(R.string.text_forbidden).equals(LoginTest.toastText()));
        assertEquals(sent, room(200001).messages.size());
    }

    /** Opens the input from the bottom bar (past the tap throttle), types the text and taps Send. */
    void typeMessage(RoomActivity activity, String text) {
        tick();
        center(activity).toolbarSlice.rootView.findViewById(R.id.id_tv_message).performClick();
        // the soft keyboard opening, as BaseActivity reports it on a device
        EventBus.getDefault().post(new KeyboardShowEvent(activity, 200));
        flow.idle(300);
        assertTrue(activity.findViewById(R.id.id_et_input_msg).isShown());
        ((EditText) activity.findViewById(R.id.id_et_input_msg)).setText(text);
        activity.sendMessageSlice.ivSend.performClick();
    }

    /** The room's more menu -> Exit closes the room screen and takes the user out of the room. */
    @Test
    public void leaveRoom() throws Exception {
        RoomActivity activity = enterRoom();
        activity.infoSlice.rootView.findViewById(R.id.id_iv_more).performClick();
        flow.idle(500);
        activity.menuSlice.tvExit.performClick();
        flow.idle(1000);
        assertTrue(activity.isFinishing());
        assertFalse(RoomController.getInstance().isInRoom());
        assertFalse(room(200001).users.contains(100002));
    }

    /**
     * The card of a locked room (40031) asks for the password; a wrong one is refused with a toast and
     * asked again, the right one opens the room.
     */
    @Test
    public void lockedRoomPassword() throws Exception {
        room(200001).roomPassword = "2468";
        enterFromHome("13800000002", "晚安电台");
        flow.idle(1000);
        assertTrue(flow.dialog() instanceof LockRoomDialog);
        typePassword("1357");
        assertEquals(flow.current.getString(R.string.room_password_error), LoginTest.toastText());
        assertTrue(flow.dialog() instanceof LockRoomDialog);
        assertFalse(room(200001).users.contains(100002));
        typePassword("2468");
        flow.waitFor(RoomActivity.class, 20000);
        assertTrue(room(200001).users.contains(100002));
    }

    void typePassword(String code) {
        int[] ids = {R.id.id_et_input_code_1, R.id.id_et_input_code_2, R.id.id_et_input_code_3, R.id.id_et_input_code_4};
        for (int i = 0; i < 4; i++) ((EditText) flow.dialog().findViewById(ids[i])).setText(code.substring(i, i + 1));
        flow.tap(R.id.id_tv_confirm);
        flow.idle(1500);
    }

    /**
     * After a minute the room asks to be followed; Follow on the room's top bar follows the room (the button turns
     * to Following); a second tap unfollows.
     */
    @Test
    public void followRoom() throws Exception {
        RoomActivity activity = enterRoom();
        // after a minute in the room unfollowed, the room's messages ask him to follow it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        until(() -> flow.texts().contains("来了挺久了，关注一下房间吧"));
        TextView follow = activity.infoSlice.rootView.findViewById(R.id.id_tv_follow);
        String followers = activity.infoSlice.tvFollowNum.getText().toString();
        follow.performClick();
        flow.idle(1500);
        assertTrue(room(200001).followers.contains(100002));
        assertEquals(activity.getString(R.string.already_follow), follow.getText().toString());
        tick(); // past the follow button's fast-click guard
        follow.performClick();
        flow.idle(1500);
        assertFalse(room(200001).followers.contains(100002));
        assertEquals(activity.getString(R.string.follow), follow.getText().toString());
        // following and unfollowing again leaves the count shown as it was
        assertEquals(followers, activity.infoSlice.tvFollowNum.getText().toString());
    }

    /**
     * The ranking on the top bar opens the room's contribution list, highest sender first: each giver one line,
     * whole on screen, its place, name and value readable on the panel's ground; Back closes it, the room stays.
     */
    @Test
    public void contributionRanking() throws Exception {
        // before any gift, the panel says so in words that read on its ground
        RoomActivity activity = enterRoom();
        activity.infoSlice.tvNoRankData.performClick();
        flow.idle(1500);
        TextView none = (TextView) AppFlow.find(activity.rankingListSlice.rootView, "No one has sent a gift yet");
        assertTrue(AppFlow.contrast(none, activity.rankingListSlice.rootView, 1, 1) >= 4.5);
        activity.onBackPressed();
        until(() -> !activity.rankingListSlice.isVisible());
        // gifts sent in this room: 林夕 worth 520, 小雨 worth 1314, 阿泽 worth 99
        room(200001).sendRank.put(100003, 520);
        room(200001).sendRank.put(100001, 1314);
        room(200001).sendRank.put(100002, 99);
        activity.infoSlice.rootView.findViewById(R.id.id_fl_rank).performClick();
        flow.idle(1500);
        flow.show("room-05-ranking");
        assertTrue(activity.rankingListSlice.isVisible());
        assertEquals(3, activity.rankingListSlice.rankingList.size());
        assertEquals("小雨", activity.rankingListSlice.rankingList.get(0).getUser().getNickName());
        assertTrue(flow.texts().contains("林夕"));
        View panel = activity.rankingListSlice.rootView;
        for (int i = 0; i < 3; i++) {
            View row = activity.rankingListSlice.rvRankingList.getLayoutManager().findViewByPosition(i);
            assertTrue(i + ": " + row.getHeight(), AppFlow.whole(row) && row.getHeight() < 60 * activity.getResources().getDisplayMetrics().density);
            for (int id : new int[]{R.id.id_tv_rank, R.id.id_tv_name, R.id.id_tv_wealth}) {
                assertTrue(i + ": " + id, AppFlow.contrast(row.findViewById(id), panel, 1, 1) >= 4.5);
            }
        }
        activity.onBackPressed();
        until(() -> !activity.rankingListSlice.isVisible());
        assertFalse(activity.isFinishing() || activity.settingSlice.isVisible());
    }

    /** A tap on a user's seat opens that user's card; a long press on it mentions the user in the input. */
    @Test
    public void userCard() throws Exception {
        room(200001).users.add(100003);
        room(200001).mic(1).userId = 100003;
        RoomActivity activity = enterRoom();
        center(activity).micsSlice.micViews.get(1).avatar.performClick();
        flow.idle(1500);
        flow.show("room-06-card");
        assertTrue(activity.userCardSlice.isVisible());
        assertEquals(100003, activity.userCardSlice.userInfo.getUserId());
        assertTrue(flow.texts().contains("林夕"));
        // her shown ID, her age and city from her birthday, and her charm (50 diamonds)
        String age = DateUtils.getAge(flow.server.getData().users.get(100003).birthday) + "岁·";
        assertTrue(flow.texts().toString(), flow.texts().containsAll(List.of("ID 6003", "50")));
        assertTrue(flow.texts().toString(), flow.texts().stream().anyMatch(t -> t.startsWith(age) && t.endsWith("·北京")));
        // a long press on her seat's avatar puts @林夕 in the room's input
        center(activity).micsSlice.micViews.get(1).avatar.performLongClick();
        flow.idle(300);
        assertEquals("@林夕 ", activity.sendMessageSlice.etMsg.getText().toString());
        // sent, the mention goes with it: to the room and into this device's chat
        EventBus.getDefault().post(new KeyboardShowEvent(activity, 200));
        activity.sendMessageSlice.etMsg.append("晚上好");
        tick();
        activity.sendMessageSlice.ivSend.performClick();
        until(() -> RoomMessageManager.getInstance().messages.stream().anyMatch(m -> "@林夕 晚上好".equals(m.getContent()) && m.getAtUserList().get(0).userId == 100003));
        assertTrue(room(200001).messages.get(room(200001).messages.size() - 1).toString().contains("100003"));
    }

    /**
     * The owner 小雨 opens 林夕's card from her seat, More -> kick -> 10 minutes: 林夕 is out of the room on the
     * server and kept out. The room menu's Blacklist lists who is kept out for good (小鹿, not 林夕); Remove on
     * his row lets him in again.
     */
    @Test
    public void ownerKicksUser() throws Exception {
        room(200001).kicks.put(100051, Long.MAX_VALUE);
        room(200001).users.add(100003);
        room(200001).mic(1).userId = 100003;
        enterFromHome("13800000001", "晚安电台");
        RoomActivity activity = flow.waitFor(RoomActivity.class, 20000);
        flow.idle(1500);
        center(activity).micsSlice.micViews.get(1).avatar.performClick();
        flow.idle(1000);
        activity.userCardSlice.ivMore.performClick();
        flow.idle(1000);
        assertTrue(activity.userMoreMenuSlice.isVisible());
        activity.userMoreMenuSlice.menuItem2.performClick();
        flow.idle(1000);
        assertTrue(activity.kickMenuSlice.isVisible());
        activity.kickMenuSlice.rlMenuItem1.performClick();
        flow.idle(1500);
        assertFalse(room(200001).users.contains(100003));
        assertEquals(0, room(200001).mic(1).userId);
        assertTrue(room(200001).kicks.get(100003) > System.currentTimeMillis() + 9 * 60000);
        tick();
        activity.infoSlice.rootView.findViewById(R.id.id_iv_more).performClick();
        until(activity.menuSlice.tvBlackList::isShown);
        activity.menuSlice.tvBlackList.performClick();
        RoomBlackListActivity blackList = flow.waitFor(RoomBlackListActivity.class, 10000);
        until(() -> flow.texts().contains("小鹿"));
        flow.show("room-08-blacklist");
        assertEquals(1, blackList.userList.size());
        assertTrue(flow.texts().toString(), flow.texts().contains("ID: 100051"));
        tick();
        flow.tapText("小鹿");
        tick();
        flow.tapText(blackList.getString(R.string.remove));
        until(() -> blackList.getString(R.string.remove_black_success).equals(LoginTest.toastText()));
        assertFalse(room(200001).kicks.containsKey(100051));
        assertTrue(room(200001).kicks.containsKey(100003));
        assertFalse(flow.texts().contains("小鹿"));
    }

    /** 40010: a user put out of the room for 10 minutes who taps its card is told how long to wait, and stays out. */
    @Test
    public void kickedUserCannotEnter() throws Exception {
        room(200001).kicks.put(100002, System.currentTimeMillis() + 600000);
        enterFromHome("13800000002", "晚安电台");
        flow.idle(1000);
        String kicked = flow.current.getString(R.string.text_join_room_kick_error);
        assertTrue(flow.texts().toString(), flow.texts().stream().anyMatch(t -> t.matches(kicked.replace(".", "\\.").replace("%s", "5[0-9][0-9]"))));
        assertFalse(room(200001).users.contains(100002));
        assertFalse(RoomController.getInstance().isInRoom());
    }

    /** The online strip counts the listeners; a tap on it turns to the page listing who is in the room. */
    @Test
    public void onlineUsers() throws Exception {
        room(200001).users.add(100003);
        RoomActivity activity = enterRoom();
        assertTrue(flow.texts().contains("2人"));
        stripClear(activity);
        center(activity).onlineSlice.llOnline.performClick();
        flow.idle(1500);
        assertEquals(RoomPagerSlice.PAGE_LEFT, activity.pagerSlice.viewPager.getCurrentItem());
        flow.show("room-07-online");
        assertTrue(flow.texts().toString(), flow.texts().contains("林夕"));
        // her card from the strip: her age and city, and her charm (50 diamonds)
        tapOnline(activity, 100003);
        String age = DateUtils.getAge(flow.server.getData().users.get(100003).birthday) + "岁·";
        assertTrue(flow.texts().toString(), flow.texts().contains("50") && flow.texts().stream().anyMatch(t -> t.startsWith(age) && t.endsWith("·北京")));
    }

    /**
     * Gift on the bottom bar opens the panel with the mic users as receivers; 阿泽 sends the first gift (10 coins)
     * to 林夕 on mic 2: his balance goes down on the server and in the panel, hers goes up, the room shows the gift.
     */
    @Test
    public void sendGift() throws Exception {
        room(200001).users.add(100003);
        room(200001).mic(1).userId = 100003;
        RoomActivity activity = enterRoom();
        GiftPanelView panel = activity.giftPanelSlice.giftPanelView;
        until(() -> panel.homeTabLayout.getTabCount() > 0); // the gift tabs come with the gift list
        tick();
        center(activity).toolbarSlice.rootView.findViewById(R.id.id_iv_gift).performClick();
        until(panel::isShown);
        RecyclerView receivers = panel.findViewById(R.id.id_rv_receiver);
        // the receivers stand side by side: the one after "All" shows whole at once
        tick();
        View second = receivers.getLayoutManager().findViewByPosition(1);
        assertTrue(second != null && AppFlow.whole(second.findViewById(R.id.id_iv_receiver)));
        receivers.scrollToPosition(1);
        tick();
        receivers.findViewHolderForAdapterPosition(1).itemView.performClick();
        flow.idle(300);
        assertEquals(100003, panel.selectedReceiver.getUserId());
        assertEquals("20", panel.idTvBalance.getText().toString());
        int diamonds = flow.server.getData().users.get(100003).balance(BackendData.DIAMOND);
        panel.findViewById(R.id.id_tv_send).performClick();
        until(() -> "10".equals(panel.idTvBalance.getText().toString()));
        flow.idle(1000);
        // the room's ranking counts the gift's worth once
        assertEquals(10, activity.infoSlice.rankList.get(0).getRankVal());
        flow.show("room-04-gift");
        assertEquals(10, flow.server.getData().users.get(100002).balance(BackendData.COIN));
        assertTrue(flow.server.getData().users.get(100003).balance(BackendData.DIAMOND) > diamonds);
        assertEquals(10, (int) room(200001).sendRank.get(100002));
        until(() -> activity.giftShowSlice.gifShowView.isShown() && flow.texts().contains("x1"));
        // the gift as it plays lies clear of the receivers
        Rect shown = new Rect(), row = new Rect();
        activity.giftShowSlice.gifShowView.flGiftTrack1.getGlobalVisibleRect(shown);
        receivers.getGlobalVisibleRect(row);
        assertFalse(shown + " " + row, Rect.intersects(shown, row));
    }

    /**
     * What another user does in the room reaches the device as the server's room commands: 林夕 (by requests of
     * her own) joins, says something, takes a seat and gives 阿泽 a rose; the chat shows the text, the seat shows her
     * and the gift is played; her private message shows on the room toolbar's unread badge.
     */
    @Test
    public void anotherUsersActions() throws Exception {
        // the owner's topic runs when 阿泽 comes in: he sees its card
        post("voice_admin_update", "100001", "room_id", "200001", "room_attr", "{\"62\":\"true\"}");
        post("voice_talk_apply", "100001", "room_id", "200001", "talk_id", "2");
        RoomActivity activity = enterRoom();
        RoomTopicCardSlice card = center(activity).topicCardSlice;
        until(() -> card.isVisible() && "你最想去的城市是哪里".contentEquals(card.tvTopic.getText()));
        // the card stands on its own background above the chat, not on its rows
        until(() -> center(activity).messageListSlice.rootView.getTop() >= card.rootView.getBottom());
        assertTrue(card.rootView.getBackground() != null);
        String me = "{\"userId\":100003,\"nickName\":\"林夕\",\"headPic\":\"\"}";
        post("voice_join", "100003", "room_id", "200001", "message_extern", "{\"userId\":100003,\"nickName\":\"林夕\",\"jt\":1,\"jn\":\"跑车\"}");
        // her entry: the banner names her and how she came, the online strip counts her
        until(() -> "林夕".contentEquals(activity.userJoinSlice.tvUserName.getText()));
        assertEquals("踩着跑车进来了", activity.userJoinSlice.tvNotyfyContent.getText().toString());
        until(() -> "2人".contentEquals(center(activity).onlineSlice.tvOnlines.getText()));
        post("voice_message", "100003", "room_id", "200001", "content", "晚上好呀", "message_type", "1", "message_extern", me);
        until(() -> flow.texts().stream().anyMatch(t -> t.contains("晚上好呀")));
        post("voice_microphone_up", "100003", "room_id", "200001", "microphone_index", "0");
        until(() -> center(activity).micsSlice.micInfos.values().stream().anyMatch(m -> m.getMicUser() != null && m.getMicUser().getUserId() == 100003));
        until(() -> drawn(center(activity).micsSlice.micsContainer, "林夕") == 1);
        post("voice_gift", "100003", "room_id", "200001", "user_id", "100002", "gift_id", "1", "gift_num", "1");
        until(() -> activity.giftShowSlice.gifShowView.isShown() && flow.texts().contains("x1"));
        // after another test's user the IM client is 阿泽's only once the app has connected it again
        until(() -> "100002".equals(RongIMClient.getCurrentUserIdOrNull()));
        post("user_message", "100003", "user_id", "100002", "message_id", "1", "message_type", "1", "message", "在吗", "message_extern", me);
        TextView unread = center(activity).toolbarSlice.tvUnReadMessageNum;
        until(() -> unread.isShown() && "1".contentEquals(unread.getText()));
        flow.show("room-05-others");
        // the owner renames, locks and warms the room: the device shows the name, the lock and the heat state
        post("voice_admin_update", "100001", "room_id", "200001", "room_attr", "{\"1\":\"早安电台\",\"54\":\"1357\",\"56\":\"true\"}");
        until(() -> "早安电台".contentEquals(activity.infoSlice.tvRoomName.getText()));
        assertEquals(1, RoomController.getInstance().getCurrentRoom().getPasswordState());
        assertTrue(RoomController.getInstance().getCurrentRoom().isShowFire());
        // a gift to her seat warms it on this device too
        int seat = room(200001).micOf(100003).index;
        post("voice_gift", "100001", "room_id", "200001", "user_id", "100003", "gift_id", "1", "gift_num", "1");
        until(() -> RoomController.getInstance().getMicInfo(seat).getProfits() > 0);
        // she picks a topic (command 13), the owner goes on to it (14) and then turns topics off (setting 62)
        post("voice_talk_select", "100003", "room_id", "200001", "talk_id", "3");
        until(() -> card.topicList.size() == 2);
        post("voice_talk_apply", "100001", "room_id", "200001", "talk_id", "3");
        until(() -> "你相信一见钟情吗".contentEquals(card.tvTopic.getText()) && card.topicList.size() == 1);
        // he turns topics off and, while the card slides away, on again with a topic: the card comes back and stays
        post("voice_admin_update", "100001", "room_id", "200001", "room_attr", "{\"62\":\"false\"}");
        post("voice_admin_update", "100001", "room_id", "200001", "room_attr", "{\"62\":\"true\"}");
        post("voice_talk_apply", "100001", "room_id", "200001", "talk_id", "2");
        until(() -> "你最想去的城市是哪里".contentEquals(card.tvTopic.getText()));
        tick();
        assertTrue(card.isVisible());
        post("voice_admin_update", "100001", "room_id", "200001", "room_attr", "{\"62\":\"false\"}");
        until(() -> !card.isVisible());
        // she leaves: her seat is free here
        post("voice_out", "100003", "room_id", "200001");
        until(() -> RoomController.getInstance().getMicInfo(seat).getMicUser() == null);
        // and no seat on the screen draws her any more (this room, type 3, drops her seat)
        until(() -> drawn(center(activity).micsSlice.micsContainer, "林夕") == 0);
        until(() -> "1人".contentEquals(center(activity).onlineSlice.tvOnlines.getText()));
    }

    /**
     * 林夕 gives 阿泽 66 roses twice: the two rains fall one after the other, and once both have fallen the rain
     * layer holds the second rain's emojis alone (10 a step over one fall time, plus a quarter: 60), none of the first.
     */
    @Test
    public void giftRainsOneAfterAnother() throws Exception {
        Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        icon.compress(Bitmap.CompressFormat.PNG, 100, png);
        flow.server.getData().files.put("rose.png", png.toByteArray());
        flow.server.getData().goods.get(1001).addProperty("goodsIoc", "rose.png");
        // the app's gift list, loaded once in its process, still holds an earlier test's icons
        GiftInfoManager.instance = null;
        flow.server.getData().users.get(100003).wallet.put(BackendData.COIN, 10000);
        room(200001).users.add(100003);
        RoomActivity activity = enterRoom();
        GiftShowView show = activity.giftShowSlice.gifShowView;
        for (int i = 0; i < 2; i++) post("voice_gift", "100003", "room_id", "200001", "user_id", "100002", "gift_id", "1", "gift_num", "66");
        until(() -> show.rainQueue.size() == 1);
        until(() -> show.rainQueue.isEmpty());
        until(() -> show.rainIdle);
        tick();
        assertEquals(60, show.giftRainView.getChildCount());
    }

    /** In a 1v1 room (type 2) the owner's seat and the other seat share the row: the user on the other seat shows. */
    @Test
    public void oneOnOneSeats() throws Exception {
        retype(2, 2).mic(1).userId = 100003;
        RoomActivity activity = enterRoom();
        tick();
        flow.show("room-1v1");
        View seat = center(activity).micsSlice.micViews.get(1).root;
        assertTrue(seat.isShown() && seat.getWidth() > 0 && "林夕".contentEquals(center(activity).micsSlice.micViews.get(1).micName.getText()));
    }

    /** In a room of 15 seats (type 5) the chat below the seats shows its rows, and the online strip keeps off the seats. */
    @Test
    public void fifteenSeats() throws Exception {
        retype(5, 15);
        chatBelowSeats(enterRoom(), "room-type5");
    }

    /** The seeded room 200001 made a room of the given type with that many empty seats. */
    BackendData.Room retype(int type, int seats) {
        BackendData.Room r = room(200001);
        r.roomType = type;
        r.microphoneNum = seats;
        r.mics.clear();
        flow.server.getData().addMics(r);
        return r;
    }

    /** 小鹿 comes in and says two things: both rows show whole; no empty banner crosses them; the online strip, two listeners now, is clear of the seats. */
    void chatBelowSeats(RoomActivity activity, String screen) throws Exception {
        String her = "{\"userId\":100051,\"nickName\":\"小鹿\",\"headPic\":\"\"}";
        RecyclerView chat = center(activity).messageListSlice.recyclerViewMessage;
        post("voice_join", "100051", "room_id", "200001", "message_extern", her);
        until(() -> center(activity).onlineSlice.onlineUsers.stream().anyMatch(u -> u.getUserId() == 100051));
        for (String text : new String[]{"第一句", "第二句"}) {
            post("voice_message", "100051", "room_id", "200001", "content", text, "message_type", "1", "message_extern", her);
            until(() -> AppFlow.find(chat, text) != null);
        }
        tick();
        flow.show(screen);
        int line = 0;
        for (String text : new String[]{"第一句", "第二句"}) {
            View row = AppFlow.rowOf(chat, text);
            assertTrue(text, AppFlow.whole(row));
            line = row.getHeight();
        }
        // the host gives her a rose and turns the topic card on: each row takes one line, as a said text does
        String op = activity.getString(R.string.text_open_topic_card);
        post("voice_gift", "100001", "room_id", "200001", "user_id", "100051", "gift_id", "1", "gift_num", "1");
        post("voice_admin_update", "100001", "room_id", "200001", "room_attr", "{\"62\":\"true\"}");
        until(() -> AppFlow.find(chat, "X1") != null && AppFlow.find(chat, op) != null);
        tick();
        for (String text : new String[]{"X1", op}) {
            View row = AppFlow.rowOf(chat, text);
            assertTrue(text, AppFlow.whole(row) && row.getHeight() <= line);
        }
        // his rose puts his head in the title's ranking: within its row, no taller than its View, clear of the host seat (the first)
        FrameLayout ranks = activity.infoSlice.flRank;
        until(() -> ranks.findViewById(R.id.id_iv_head) != null);
        tick();
        flow.show(screen + "-rank");
        for (int i = 0; i < ranks.getChildCount(); i++) {
            Rect item = onScreen(ranks.getChildAt(i));
            assertTrue(item.toString(), onScreen(activity.infoSlice.rlRank).contains(item) && item.height() <= activity.infoSlice.idIvGotoRank.getHeight());
            assertFalse(Rect.intersects(item, onScreen(((ViewGroup) center(activity).micsSlice.micsContainer.getChildAt(0)).getChildAt(0))));
        }
        assertFalse(center(activity).skyJumpSlice.rootView.isShown());
        stripClear(activity);
    }

    /** The online strip (its two listeners in rows) ends above the first row of seats, which in type 5 rises 8dp. */
    void stripClear(RoomActivity activity) {
        Rect online = new Rect();
        center(activity).onlineSlice.rootView.getGlobalVisibleRect(online);
        int[] row = new int[2];
        center(activity).micsSlice.micsContainer.getChildAt(0).getLocationInWindow(row);
        assertTrue(online + " " + row[1], online.bottom <= row[1]);
    }

    /** The lucky-draw button shows its word on its ground at the right; the chat's rows, a long last one too, end left of it. */
    @Test
    public void luckyDrawButton() throws Exception {
        RoomActivity activity = enterRoom();
        for (int i = 0; i < 2; i++) { // the first visit's guide, which lies over the page, goes away in two taps
            center(activity).guideSlice.rlRoomGuide.performClick();
            tick();
        }
        RecyclerView chat = center(activity).messageListSlice.recyclerViewMessage;
        String her = "{\"userId\":100003,\"nickName\":\"林夕\",\"headPic\":\"\"}";
        post("voice_join", "100003", "room_id", "200001", "message_extern", her);
        for (String text : new String[]{"一", "二", "三", "今晚大家都早点睡，明天还要早起去学校上晚自习"}) {
            post("voice_message", "100003", "room_id", "200001", "content", text, "message_type", "1", "message_extern", her);
            until(() -> AppFlow.find(chat, text) != null);
        }
        tick();
        flow.show("room-lucky-draw");
        View button = center(activity).jumpLucySlice.ivJumpLucyButtom;
        TextView word = (TextView) AppFlow.find(center(activity).jumpLucySlice.rootView, "Draw");
        assertTrue(button.isShown() && AppFlow.contrast(word, button, button.getWidth() / 2, 2) >= 4.5);
        Rect at = onScreen(button);
        assertEquals(activity.mRootView.getWidth(), at.right);
        for (int i = 0; i < chat.getChildCount(); i++) {
            Rect row = onScreen(chat.getChildAt(i));
            assertTrue(row + " " + at, row.right <= at.left);
        }
    }

    /** Where v lies on the screen, whole, however its parents cut it. */
    static Rect onScreen(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /** How many shown texts under v read the text: a seat drawn twice counts twice. */
    static int drawn(View v, String text) {
        if (!v.isShown()) return 0;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return 1;
        int n = 0;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) n += drawn(((ViewGroup) v).getChildAt(i), text);
        return n;
    }

    /** Sends a request to the backend as the user, the way the app does (form fields, the user's token). */
    String post(String key, String userId, String... fields) throws Exception {
        String token = "t" + userId;
        flow.server.getData().tokens.put(token, Integer.valueOf(userId));
        StringBuilder body = new StringBuilder("_token=" + token);
        for (int i = 0; i < fields.length; i += 2) body.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(flow.server.getBaseUrl() + "api/" + key).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * In a room showing every seat (type 4) the admin 林夕 taps an empty seat and gets the seat menu: Lock seat
     * locks it on the server and shows the lock; Close mic on the next seat silences it. Once no longer admin on the
     * server, the menu's action fails.
     */
    @Test
    public void adminSeatMenu() throws Exception {
        room(200001).roomType = 4;
        enterFromHome("13800000003", "晚安电台");
        RoomActivity activity = flow.waitFor(RoomActivity.class, 20000);
        until(() -> RoomUserManager.getInstance().isCurrentUserInRoom()); // the room's admins are loaded
        // the owner took seat 5 and its command was lost: two keep-alives disagree, the seats load again and are drawn
        room(200001).mic(5).userId = 100001;
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
            flow.idle(500);
        }
        until(() -> center(activity).micsSlice.micInfos.get(5).getMicUser() != null);
        tick();
        // below the two rows of seats the chat keeps room for more than a row
        assertTrue(center(activity).messageListSlice.rootView.getHeight() > activity.mRootView.getHeight() / 5);
        chatBelowSeats(activity, "room-type4");
        center(activity).micsSlice.micViews.get(2).position.performClick();
        until(activity.micMenuSlice::isVisible);
        activity.micMenuSlice.rlMenuItem2.performClick();
        until(() -> center(activity).micsSlice.micInfos.get(2).getMicState() == 1 && !activity.micMenuSlice.isVisible());
        assertTrue(room(200001).mic(2).locked);
        until(center(activity).micsSlice.micViews.get(2).lockLayout::isShown);
        tick();
        center(activity).micsSlice.micViews.get(3).position.performClick();
        until(activity.micMenuSlice::isVisible);
        activity.micMenuSlice.idRlMenuItem4.performClick();
        until(() -> room(200001).mic(3).voiceBanned && !activity.micMenuSlice.isVisible());
        until(() -> RoomController.getInstance().getMicInfo(3).getMicState() == 3);
        room(200001).admins.remove(100003);
        tick();
        center(activity).micsSlice.micViews.get(4).position.performClick();
        until(activity.micMenuSlice::isVisible);
        activity.micMenuSlice.idRlMenuItem4.performClick();
        until(() -> activity.getString(R.string.text_room_op_error).equals(LoginTest.toastText()));
        assertFalse(room(200001).mic(4).voiceBanned);
    }

    /**
     * In a chat room (type 1, no seats) the owner 小雨 opens 林夕's card from the online strip and bans her chat;
     * the card then offers the unban, which frees it again on the server.
     */
    @Test
    public void ownerBansChat() throws Exception {
        room(200001).roomType = 1;
        room(200001).users.add(100003);
        enterFromHome("13800000001", "晚安电台");
        RoomActivity activity = flow.waitFor(RoomActivity.class, 20000);
        tapOnline(activity, 100003);
        until(activity.userCardSlice.tvMessageOff::isShown);
        activity.userCardSlice.tvMessageOff.performClick();
        until(() -> room(200001).messageBans.containsKey(100003) && !activity.userCardSlice.isVisible());
        tick();
        tapOnline(activity, 100003);
        until(activity.userCardSlice.tvMessageOn::isShown);
        activity.userCardSlice.tvMessageOn.performClick();
        until(() -> !room(200001).messageBans.containsKey(100003));
        // with no seats the chat starts below the title and the room's info rows, left of the online column
        View chat = center(activity).messageListSlice.rootView;
        assertTrue(chat.getTop() >= center(activity).infoExtraSlice.rootView.getBottom() && chat.getRight() <= center(activity).onlineSlice.rootView.getLeft());
    }

    /**
     * An inspector (user type 1) opens 林夕's card, More -> Ban -> the first ban time -> confirm: the server
     * records the ban (report type 7) and the app confirms; More -> Report opens the report screen for her.
     */
    @Test
    public void inspectorBansUser() throws Exception {
        flow.server.getData().users.get(100002).userType = 1;
        room(200001).users.add(100003);
        room(200001).mic(1).userId = 100003;
        RoomActivity activity = enterRoom();
        tick();
        center(activity).micsSlice.micViews.get(1).avatar.performClick();
        until(activity.userCardSlice.ivMore::isShown);
        activity.userCardSlice.ivMore.performClick();
        until(activity.userMoreMenuSlice.rlUserMenuBan::isShown);
        activity.userMoreMenuSlice.rlUserMenuBan.performClick();
        until(() -> flow.dialog() instanceof ListDialog);
        ListView times = ((ListDialog) flow.dialog()).listView;
        assertEquals("1小时", ((ListDialog) flow.dialog()).items.get(0).text);
        times.performItemClick(times.getAdapter().getView(0, null, times), 0, 0);
        until(() -> flow.dialog() instanceof ConfirmDialog);
        flow.tap(R.id.id_tv_confirm);
        until(() -> activity.getString(R.string.text_room_op_success).equals(LoginTest.toastText()));
        JsonObject report = flow.server.getData().reports.get(flow.server.getData().reports.size() - 1);
        assertEquals("7", report.get("type").getAsString());
        assertEquals("100003", report.get("user_id").getAsString());
        assertEquals("3600", report.get("ban_time").getAsString());
        until(() -> flow.dialog() == null && !activity.userMoreMenuSlice.isVisible());
        tick();
        center(activity).micsSlice.micViews.get(1).avatar.performClick();
        until(activity.userCardSlice.ivMore::isShown);
        activity.userCardSlice.ivMore.performClick();
        until(activity.userMoreMenuSlice.menuItem1::isShown);
        activity.userMoreMenuSlice.menuItem1.performClick();
        assertEquals("100003", flow.waitFor(ReportActivity.class, 10000).dataId);
    }

    /**
     * 40006, 40029, 40034: a full room is refused at its card with a toast; inside, with every seat locked the open
     * seat answers that the mics are full, and where seats need approval the request waits for the host.
     */
    @Test
    public void roomAndSeatLimits() throws Exception {
        room(200001).maxUsers = 1;
        room(200001).users.add(100003);
        enterFromHome("13800000002", "晚安电台");
        until(() -> flow.current.getString(R.string.room_is_full).equals(LoginTest.toastText()));
        assertFalse(room(200001).users.contains(100002));
        room(200001).maxUsers = 500;
        for (BackendData.Mic m : room(200001).mics) m.locked = m.index > 0;
        if (flow.dialog() instanceof HealthyModelDialog) flow.tap(R.id.tv_know);
        until(() -> flow.dialog() == null);
        tick();
        flow.tapText("晚安电台");
        RoomActivity activity = flow.waitFor(RoomActivity.class, 20000);
        until(() -> center(activity).micsSlice.micViews.get(0) != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        tick();
        center(activity).micsSlice.micViews.get(0).position.performClick();
        until(() -> activity.getString(R.string.text_mics_is_full).equals(LoginTest.toastText()));
        for (BackendData.Mic m : room(200001).mics) m.locked = false;
        room(200001).micReview = true;
        tick();
        center(activity).micsSlice.micViews.get(0).position.performClick();
        until(() -> activity.getString(R.string.text_mics_need_review).equals(LoginTest.toastText()));
        assertEquals(null, room(200001).micOf(100002));
        assertFalse(RoomController.getInstance().isOnMic());
    }

    /**
     * On a seat, the mic button mutes my microphone in the audio engine and a second tap opens it again; the room
     * sound button silences and restores what the room plays.
     */
    @Test
    public void muteMicAndRoom() throws Exception {
        RoomActivity activity = enterRoom();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        center(activity).micsSlice.micViews.get(0).position.performClick();
        until(() -> RoomController.getInstance().isOnMic());
        View mute = center(activity).toolbarSlice.ivMuteBtn, roomMute = center(activity).toolbarSlice.ivRoomMute;
        until(mute::isShown);
        tapForToast(mute, R.string.mute_tip);
        assertEquals(false, engine("micEnabled"));
        tapForToast(mute, R.string.un_mute_tip);
        assertEquals(true, engine("micEnabled"));
        assertFalse(RoomController.getInstance().isSpeaking());
        tapForToast(roomMute, R.string.text_room_mute);
        assertEquals(0, engine("playVolume"));
        flow.show("room-09-sound-off");
        tapForToast(roomMute, R.string.text_room_unmute);
        assertEquals(100, engine("playVolume"));
        assertFalse(RoomController.getInstance().isPlaying());
    }

    /**
     * In this room (type 3) the owner 小雨 taps the open seat and gets the invite list of who is in the room; Invite
     * on 阿泽's row sends the invitation (recorded on the server) and the row turns to Invited.
     */
    @Test
    public void ownerInvitesToMic() throws Exception {
        room(200001).users.add(100002);
        enterFromHome("13800000001", "晚安电台");
        RoomActivity activity = flow.waitFor(RoomActivity.class, 20000);
        until(() -> center(activity).micsSlice.micViews.get(0) != null);
        tick();
        center(activity).micsSlice.micViews.get(0).position.performClick();
        RoomInviteMicActivity invite =
                flow.waitFor(RoomInviteMicActivity.class, 10000);
        until(() -> AppFlow.find(invite.rvOnline, "阿泽") != null);
        tick();
        TextView button = AppFlow.rowOf(invite.rvOnline, "阿泽").findViewById(R.id.id_tv_invite);
        button.performClick();
        until(() -> invite.getString(R.string.text_invite_success).equals(LoginTest.toastText()));
        assertEquals(Integer.valueOf(0), RoomEndpoints.micInvites(flow.server.getData(), 200001).get(100002));
        assertEquals(invite.getString(R.string.text_invited), button.getText().toString());
        // 林夕 enters for the first time: the owner's chat welcomes her with an invite button
        post("voice_join", "100003", "room_id", "200001", "message_extern", "{\"userId\":100003,\"nickName\":\"林夕\"}");
        until(() -> AppFlow.find(activity.getWindow().getDecorView(), activity.getString(R.string.text_message_first_join)) != null);
        View welcome = (View) AppFlow.find(activity.getWindow().getDecorView(), activity.getString(R.string.text_message_first_join)).getParent();
        assertEquals("林夕", ((TextView) welcome.findViewById(R.id.id_tv_sender)).getText().toString());
        assertEquals(activity.getString(R.string.text_invite), ((TextView) welcome.findViewById(R.id.id_tv_btn)).getText().toString());
    }

    /**
     * The invited side: 阿泽 in the room is asked when the owner invites him; refusing tells the server, accepting
     * a second invitation puts him on the first free seat.
     */
    @Test
    public void invitedUserAnswers() throws Exception {
        RoomActivity activity = enterRoom();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RoomEndpoints.inviteToMic(flow.server, 200001, 100002, 0);
        until(() -> flow.dialog() instanceof ConfirmDialog);
        assertTrue(flow.texts().contains(activity.getString(R.string.text_confirm_invite)));
        flow.tap(R.id.id_tv_cancel);
        until(() -> RoomEndpoints.micInvites(flow.server.getData(), 200001).isEmpty());
        assertEquals(null, room(200001).micOf(100002));
        RoomEndpoints.inviteToMic(flow.server, 200001, 100002, 0);
        until(() -> flow.dialog() instanceof ConfirmDialog);
        flow.tap(R.id.id_tv_confirm);
        until(() -> RoomController.getInstance().isOnMic());
        assertEquals(1, room(200001).micOf(100002).index);
    }

    /** On a seat, the face button opens the faces; a tap on one sends it to the room (type 2, its id) and closes them. */
    @Test
    public void sendFace() throws Exception {
        RoomActivity activity = enterRoom();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        center(activity).micsSlice.micViews.get(0).position.performClick();
        View faces = center(activity).toolbarSlice.ivEmoj;
        until(faces::isShown);
        tick();
        faces.performClick();
        until(() -> activity.emojPanelSlice.isVisible() && AppFlow.find(activity.emojPanelSlice.viewGifPanel, "smile") != null);
        tick();
        View face = AppFlow.find(activity.emojPanelSlice.viewGifPanel, "smile");
        ((View) face.getParent()).performClick();
        until(() -> !activity.emojPanelSlice.isVisible());
        JsonObject sent = room(200001).messages.get(room(200001).messages.size() - 1);
        assertEquals("2", sent.get("message_type").getAsString());
        assertEquals("1", sent.get("content").getAsString());
        // it shows in the room's messages and plays on his seat, after which the panel's mask goes
        assertTrue(RoomMessageManager.getInstance().messages.stream().anyMatch(m -> m.getMessageType() == 2));
        until(() -> activity.emojPanelSlice.vMask.getVisibility() == View.GONE);
        // the input's face/keyboard switch names what a tap brings: faces, then, with faces open, the keyboard
        tick();
        center(activity).toolbarSlice.rootView.findViewById(R.id.id_tv_message).performClick();
        EventBus.getDefault().post(new KeyboardShowEvent(activity, 200));
        flow.idle(300);
        TextView word = activity.findViewById(R.id.id_tv_kb_emoj);
        assertEquals("Face", word.getText().toString());
        tick();
        activity.sendMessageSlice.ivKbEmoj.performClick();
        EventBus.getDefault().post(new KeyboardHideEvent(activity));
        flow.idle(300);
        flow.show("room-face-switch");
        assertEquals("Keys", word.getText().toString());
    }

    /** A room event: the owner takes 阿泽 off his seat; his screen says so, his seat tools go away, his seat resets. */
    @Test
    public void kickedOffMicEvent() throws Exception {
        RoomActivity activity = enterRoom();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        center(activity).micsSlice.micViews.get(0).position.performClick();
        until(center(activity).toolbarSlice.ivMuteBtn::isShown);
        RoomEndpoints.micKicked(flow.server, 200001, 100001, 100002);
        until(() -> activity.getString(R.string.text_be_kick_mic_down).equals(LoginTest.toastText()));
        assertFalse(RoomController.getInstance().isOnMic());
        until(() -> !center(activity).toolbarSlice.ivMuteBtn.isShown());
        assertEquals(0, center(activity).micsSlice.currentMicId);
        assertEquals(null, room(200001).micOf(100002));
    }

    /** Taps the view (past the tap throttle) and waits for the toast. */
    void tapForToast(View view, int text) {
        tick();
        view.performClick();
        until(() -> view.getContext().getString(text).equals(LoginTest.toastText()));
    }

    /** A field of the audio engine stand-in. */
    Object engine(String name) throws Exception {
        Field f = ZegoAudioRoom.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(RoomController.getInstance().rtcEngine.cylaRa);
    }

    /** Lets the app run (its clock too, at most 20 s) until the condition holds. */
    void until(BooleanSupplier done) {
        flow.runUntil(done, 200);
    }

    /** Taps the user's head on the room's online strip, which opens the user's card. */
    void tapOnline(RoomActivity activity, int userId) {
        RoomOnlineSlice online = center(activity).onlineSlice;
        until(() -> online.onlineUsers.stream().anyMatch(u -> u.getUserId() == userId));
        for (int i = 0; i < online.onlineUsers.size(); i++) {
            if (online.onlineUsers.get(i).getUserId() == userId) {
                online.rvOnline.scrollToPosition(i);
                tick();
                ((RoomOnlineSlice.OnlineUserViewHolder) online.rvOnline.findViewHolderForAdapterPosition(i)).ivHead.performClick();
                until(activity.userCardSlice::isVisible);
                return;
            }
        }
        throw new AssertionError("not online: " + userId);
    }

    /**
     * Moves the clock a second on and lets a second pass: past the app's fast-click guards (on the app's clock) and
     * its tap throttles (on the wall clock), and lets a frame lay the screen out.
     */
    void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        flow.idle(1000);
    }

    CenterPageFragment center(RoomActivity activity) {
        return (CenterPageFragment) activity.pagerSlice.fragments[RoomPagerSlice.PAGE_CENTER];
    }
}
