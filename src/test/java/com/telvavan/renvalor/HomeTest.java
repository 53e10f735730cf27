package com.telvavan.renvalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.core.graphics.ColorUtils;
import app.config2.StaticResourceManager;
import app.data.DatabaseManager;
import app.net.AppConfig;
import app.session.UserSession;

import com.telvavan.renvalor.lantaren.activity.RoomActivity;
import com.telvavan.renvalor.login.activity.PhoneLoginActivity_A;
import com.telvavan.renvalor.login.activity.SplashActivity;
import com.telvavan.renvalor.main.activity.HomeActivity;
import com.telvavan.renvalor.userCenter.activity.IdeaBackActivity;
import com.telvavan.renvalor.main.activity.OnlineCPActivity;
import com.telvavan.renvalor.main.activity.RoomMatchActivity;
import com.telvavan.renvalor.main.activity.WealthRankingListActivity;
import com.telvavan.renvalor.friend.activity.GlobalNotifyHomeActivity;
import com.telvavan.renvalor.main.dialog.HealthyModelDialog;
import com.telvavan.renvalor.main.view.golbal.notify.HighGlobalNotifyManager;
import com.telvavan.renvalor.main.fragment.HomeFindCpFragment;
import com.telvavan.renvalor.main.fragment.HomeFragment;
import com.telvavan.renvalor.main.fragment.HomeMeFragment;
import com.telvavan.renvalor.search.activity.SearchActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.social.RoomController;
import app.util.Logger;
import com.google.gson.JsonObject;
import com.telvavan.renvalor.chat.activity.ChatActivity;
import com.telvavan.renvalor.main.activity.WebViewActivity;
import com.telvavan.renvalor.main.bean.HealthyManager;
import com.telvavan.renvalor.main.fragment.HomeFriendFragment;
import com.telvavan.renvalor.main.fragment.HomeVoiceFragment;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;
import java.util.stream.Stream;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import stub.backend.BackendData;

/** Home screen and discovery, from the start through phone login as 小雨 (seed user 100001). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
    static final String PHONE = "13800000001";
    AppFlow flow;

    @Before
    public void setUp() throws Exception {
        // each test starts the app afresh on a fresh stand-in: its preferences (resource versions) and database as a
        // new install has them
        LoginTest.resetStatics();
        DatabaseManager.instance = null;
        flow = new AppFlow();
        UserSession.getInstance().setRoomInfo(null);
        if (System.getenv("RENVALOR_LOG") != null) Logger.getConfig().setEnabled(true);
    }

    @After
    public void tearDown() {
        if (RoomController.getInstance().isInRoom()) RoomController.getInstance().leaveRoom();
        flow.idle(300);
        flow.stop();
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
                LoginTest.enterPhoneAndCode(flow, phone);
            } else if (next.getComponent().getClassName().equals(HomeActivity.class.getName())) {
                HomeActivity home = flow.launch(HomeActivity.class, next);
                flow.idle(2000);
                return home;
            }
        }
        throw new AssertionError("the main screen did not open");
    }

    /** Logs in and puts the daily teen-mode dialog away with "know". */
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

    String nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /**
     * The main screen opens on the rooms tab and the bottom bar switches tabs. Started again from a deep link to
     * 晚安电台 with the splash ad tapped, it enters the room and opens the ad's page.
     */
    @Test
    public void mainScreenSwitchesTabs() throws Exception {
        JsonObject ad = new JsonObject();
        ad.addProperty("id", "1");
        ad.addProperty("pic", "");
        ad.addProperty("targetUrl", flow.server.getBaseUrl() + "ad");
        flow.server.getData().resources.getAsJsonArray("start_page").add(ad);
        // the app's request log (App turns it off) counts the conversation-list requests below
        Logger.getConfig().setEnabled(true);
        HomeActivity home = home();
        assertEquals(HomeFragment.TAB_VOICE, home.showNoticeView());
        // the bottom bar's Rooms word stands clear of its icon, and reads
        TextView rooms = (TextView) AppFlow.find(home.getWindow().getDecorView(), "Rooms");
        assertTrue(!Rect.intersects(AppFlow.at(rooms), AppFlow.at(home.findViewById(R.id.iv_voice_refresh))) && AppFlow.contrast(rooms, rooms, 1, 1) >= 4.5);
        showFindCp(home);
        assertEquals(HomeFragment.TAB_FIND_CP, home.showNoticeView());
        assertTrue(home.homeFragment.fragments[HomeFragment.TAB_FIND_CP].isVisible());
        // 阿泽 (no friend) writes twice; the message tab lists him with the last message and 2 unread beside
        // the friend 林夕 and the helper; the friends filter hides him; his row opens his chat
        for (String text : new String[]{"在吗", "交个朋友吧"}) {
            post(100002, "user_message", "user_id", "100001", "message_id", text, "message_type", "1", "message", text,
                    "message_extern", "{\"userId\":100002,\"nickName\":\"阿泽\",\"headPic\":\"\"}");
        }
        flow.tap(R.id.rl_message);
        assertTrue(home.homeFragment.fragments[HomeFragment.TAB_MESSAGE].isVisible());
        assertFalse(home.homeFragment.fragments[HomeFragment.TAB_FIND_CP].isVisible());
        assertTrue(waitText("交个朋友吧"));
        // the conversation list is synced on login and on the tab's first builds, not again on each redraw it causes
        long asked = ShadowLog.getLogsForTag("RequestInterceptor").stream().filter(l -> l.msg.startsWith("GET") && l.msg.endsWith("/user_list")).count();
        assertTrue("user_list asked " + asked + " times", asked <= 5);
        flow.show("home-messages");
        assertTrue(flow.texts().toString(), flow.texts().containsAll(List.of("阿泽", "林夕", home.getString(R.string.chili_helper))));
        HomeFriendFragment messages = (HomeFriendFragment) home.homeFragment.fragments[HomeFragment.TAB_MESSAGE];
        assertEquals(2, messages.rows.stream().filter(r -> r.userData.getUserId() == 100002).findFirst().get().conversation.getUnreadMessageCount());
        flow.tap(R.id.iv_filter);
        flow.tap(R.id.tv_filter_friend);
        assertFalse(flow.texts().contains("阿泽"));
        assertTrue(flow.texts().contains("林夕"));
        flow.tap(R.id.tv_filter_all);
        flow.tap(R.id.tv_sort_cp_num);
        assertEquals(3, messages.rows.size());
        flow.tapText("阿泽");
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        flow.tap(R.id.rl_me);
        assertEquals(HomeFragment.TAB_ME, home.showNoticeView());
        flow.show("home-me-tab");

        flow.launch(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("renvalor://room=200001")));
        for (int i = 0; i < 50 && !flow.current.findViewById(R.id.iv_ad_pic).isShown(); i++) {
            if (shadowOf(flow.current).getLastRequestedPermission() != null) flow.answerPermissions(true);
            flow.idle(100);
        }
        assertTrue(flow.current.findViewById(R.id.tv_skip).isShown());
        flow.tap(R.id.iv_ad_pic);
        flow.waitFor(HomeActivity.class, 5000);
        String page = null;
        boolean room = false;
        for (int i = 0; i < 100 && !(page != null && room); i++) {
            flow.idle(100);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null || next.getComponent() == null) continue;
            if (next.getComponent().getClassName().equals(WebViewActivity.class.getName())) page = next.getStringExtra("DATA_URL");
            room |= next.getComponent().getClassName().equals(RoomActivity.class.getName());
        }
        assertEquals(flow.server.getBaseUrl() + "ad", page);
        assertTrue(room);
        assertEquals(200001, (int) flow.server.getData().userRoom.get(100001));
    }

    /** The rooms tab lists the rooms of the stand-in; a tap enters the room. */
    @Test
    public void roomListEntersRoom() throws Exception {
        home();
        flow.show("home-rooms");
        // rooms with more people come first; the seed rooms are 晚安电台 and 秘密花园 (locked)
        String room = flow.texts().contains("晚安电台") ? "晚安电台" : "秘密花园";
        assertTrue(flow.texts().toString(), flow.texts().contains(room));
        flow.tapText(room);
        assertEquals("com.telvavan.renvalor.lantaren.activity.RoomActivity", nextStarted());
    }

    /** 阿泽 has no room: the create panel makes one with the name he types, and he enters it. */
    @Test
    public void createMyRoom() throws Exception {
        login(flow, "13800000002");
        for (int i = 0; i < 30 && !(flow.dialog() instanceof HealthyModelDialog); i++) flow.idle(100);
        if (flow.dialog() instanceof HealthyModelDialog) flow.tap(R.id.tv_know);
        // the room types come with the static resources, some time after the main screen opens
        for (int i = 0; i < 200 && StaticResourceManager.getInstance().getRoomTypeTagItems().isEmpty(); i++) flow.idle(100);
        flow.tap(R.id.iv_my_room);
        ((EditText) flow.current.findViewById(R.id.et_room_Name)).setText("阿泽的小屋");
        View create = flow.current.findViewById(R.id.tv_create_room);
        for (int i = 0; i < 50 && !create.isEnabled(); i++) flow.idle(100);
        flow.show("home-create");
        assertTrue(create.isEnabled());
        flow.tap(R.id.tv_create_room);
        String next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            flow.idle(100);
            next = nextStarted();
        }
        assertEquals(RoomActivity.class.getName(), next);
        BackendData.Room room = flow.server.getData().rooms.get(UserSession.getInstance().getRoomInfo().getRoomId());
        assertEquals(100002, room.ownerId);
        assertEquals("阿泽的小屋", room.roomName);
    }

    /** Search finds the room by a part of its name; a second search shows only its own rooms. */
    @Test
    public void searchFindsRoom() throws Exception {
        home();
        flow.tap(R.id.rl_search);
        flow.waitFor(SearchActivity.class, 5000);
        ((EditText) flow.current.findViewById(R.id.et_search_content)).setText("花园");
        flow.tap(R.id.iv_search);
        flow.idle(1500);
        flow.show("home-search");
        assertTrue(flow.texts().toString(), flow.texts().contains("秘密花园"));
        assertFalse(flow.texts().contains("晚安电台"));
        // the list's refresh ends on the clock before it takes another search
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((EditText) flow.current.findViewById(R.id.et_search_content)).setText("电台");
        flow.tap(R.id.iv_search);
        flow.idle(1500);
        assertTrue(flow.texts().toString(), flow.texts().contains("晚安电台"));
        assertFalse(flow.texts().toString(), flow.texts().contains("秘密花园"));
    }

    /**
     * The wealth and charm rankings come from the gifts sent, highest first: under my compact block on the top bar
     * each giver is one readable line (place, head, name, value, tag with total), and the last one shows whole.
     */
    @Test
    public void rankingsFromGifts() throws Exception {
        BackendData d = flow.server.getData();
        d.bill(100002, BackendData.COIN, -1000, "gift");
        d.bill(100003, BackendData.COIN, -10, "gift");
        d.bill(100001, BackendData.DIAMOND, 1010, "gift");
        // two more givers, 小鹿 and I, so the wealth day board holds four rows and my block heads it
        d.bill(100051, BackendData.COIN, -360, "gift");
        d.bill(100001, BackendData.COIN, -100, "gift");
        home();
        flow.tap(R.id.iv_home_king);
        flow.waitFor(WealthRankingListActivity.class, 5000);
        waitText("阿泽");
        flow.show("home-rank");
        List<String> texts = flow.texts();
        // wealth day board: 阿泽's 1000 coins of gifts; charm day board (next page): 小雨's 1010 diamonds
        assertTrue(texts.toString(), texts.contains("阿泽") && texts.contains("1000"));
        assertTrue(texts.toString(), texts.contains("小雨") && texts.contains("1010"));
        WealthRankingListActivity rank = (WealthRankingListActivity) flow.current;
        RecyclerView list = rank.pageViews.get(0).getRecyclerView();
        flow.runUntil(() -> list.getAdapter().getItemCount() == 5, 50);
        View header = list.getLayoutManager().findViewByPosition(0);
        // once the board has come, its refresh spinner closes and the header starts at the list's top
        flow.runUntil(() -> AppFlow.at(header).top == AppFlow.at((View) list.getParent()).top, 30);
        Rect bar = AppFlow.at(header.findViewById(R.id.rl_ranking_top_bar));
        for (int id : new int[]{R.id.id_tv_name, R.id.tv_id_wealth}) {
            TextView t = header.findViewById(id);
            assertTrue(t.getText() + " on the top bar", bar.contains(AppFlow.at(t)) && AppFlow.contrast(t, (View) t.getParent(), 1, 1) >= 4.5);
        }
        int end = AppFlow.at(header).bottom;
        float dp = rank.getResources().getDisplayMetrics().density;
        for (int i = 1; i < 5; i++) {
            View row = list.getLayoutManager().findViewByPosition(i);
            // several rows whole under the header, each one line below the one before
            assertTrue(i + ": " + (row == null ? "not shown" : row.getHeight()), row != null && AppFlow.whole(row)
                    && AppFlow.at(row).top >= end && row.getHeight() < 60 * dp);
            end = AppFlow.at(row).bottom;
            // place, head, name and value share one band, and every text reads on its ground
            Rect band = AppFlow.at(row.findViewById(R.id.iv_pic));
            for (int id : new int[]{R.id.tv_position_text, R.id.id_tv_name, R.id.tv_id_wealth, R.id.tv_gift_tag, R.id.tv_wealth}) {
                TextView t = row.findViewById(id);
                Rect r = AppFlow.at(t);
                assertTrue(i + ": " + t.getText(), r.top < band.bottom && r.bottom > band.top
                        && AppFlow.contrast(t, (View) t.getParent(), 1, 1) >= 4.5);
            }
        }
        // at the list's end its last giver reads whole
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        flow.idle(300);
        View last = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(last != null && AppFlow.whole(last));
        // the week-star picture has its word beside it on one line, readable; a tap on the picture opens the week-star page
        View star = rank.findViewById(R.id.iv_week_star_enter);
        TextView word = (TextView) AppFlow.find(rank.getWindow().getDecorView(), rank.getString(R.string.week_star));
        Rect starAt = AppFlow.at(star);
        assertTrue(word != null && AppFlow.readable(word) && AppFlow.at(word).left >= starAt.right
                && AppFlow.at(word).centerY() > starAt.top && AppFlow.at(word).centerY() < starAt.bottom);
        flow.tap(R.id.iv_week_star_enter);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppConfig.getCachedValue("week_star_full"), web.getStringExtra("DATA_URL"));
    }

    /** The find-CP tab shows cards of users of the other sex (小雨 is female: 阿泽). */
    @Test
    public void findCpShowsOtherSex() throws Exception {
        // his intro, and the marks of a user online in a room
        flow.server.getData().users.get(100002).userDesc = "爱唱歌";
        flow.server.getData().users.get(100002).online = true;
        flow.server.getData().userRoom.put(100002, 200001);
        showFindCp(home());
        flow.idle(1500);
        flow.show("home-find-cp");
        assertTrue(flow.texts().toString(), waitText("阿泽"));
        assertFalse(flow.texts().contains("林夕"));
        assertTrue(flow.texts().toString(), flow.texts().containsAll(List.of("爱唱歌", "刚刚")));
        assertTrue(flow.current.findViewById(R.id.fl_online_state).isShown());
        // women, on to the 4th card, men, back to the 1st: no card still shows a woman
        HomeFindCpFragment cp = (HomeFindCpFragment) ((HomeActivity) flow.current).homeFragment.fragments[HomeFragment.TAB_FIND_CP];
        flow.tap(R.id.id_iv_filter);
        flow.tap(R.id.id_tv_female);
        flow.runUntil(() -> cp.userList.get(0).getSex() == 2, 50);
        cp.rvUserList.smoothScrollToPosition(3);
        flow.runUntil(() -> cp.index == 3, 50);
        flow.idle(1000); // the filter takes one tap a second
        flow.tap(R.id.id_iv_filter);
        flow.tap(R.id.id_tv_male);
        flow.runUntil(() -> cp.userList.get(0).getSex() == 1, 50);
        cp.rvUserList.smoothScrollToPosition(0);
        flow.runUntil(() -> cp.index == 0, 50);
        flow.show("home-find-cp-men-again");
        assertTrue(flow.texts().toString(), Stream.of("小鹿", "小鹿二号").noneMatch(flow.texts()::contains));
    }

    /** With an incomplete profile the CP heart asks to complete it first and sends no application. */
    @Test
    public void incompleteProfileGatesCp() throws Exception {
        showFindCp(home());
        waitText("阿泽");
        int before = flow.server.getData().applies.size();
        flow.tap(R.id.id_iv_cp);
        flow.idle(1000);
        flow.show("home-gate");
        assertTrue(flow.texts().toString(), flow.texts().contains("补充资料"));
        assertEquals(before, flow.server.getData().applies.size());
    }

    /** With a complete profile the CP heart sends 阿泽 a find-CP application and turns to the next card. */
    @Test
    public void findCpApplies() throws Exception {
        flow.server.getData().users.get(100001).headPic = flow.server.getBaseUrl() + "head/100001.png";
        showFindCp(home());
        for (int i = 0; i < 4 && !waitText("阿泽"); i++) if (flow.dialog() instanceof HealthyModelDialog) flow.tap(R.id.tv_know);
        flow.tap(R.id.id_iv_cp);
        BackendData.Apply sent = null;
        for (int i = 0; i < 50 && sent == null; i++) {
            flow.idle(100);
            for (BackendData.Apply a : flow.server.getData().applies) if (a.from == 100001 && a.to == 100002) sent = a;
        }
        flow.show("home-applied");
        assertNotNull(sent);
        assertEquals(5, sent.applyType);
        assertTrue(flow.texts().toString(), waitText("剩余次数 9次"));
    }

    /** A friend in a room shows in the online-CP strip; the list page shows the friend and the room. */
    @Test
    public void onlineCpFriendInRoom() throws Exception {
        BackendData d = flow.server.getData();
        d.userRoom.put(100003, 200001);
        d.rooms.get(200001).users.add(100003);
        home();
        assertEquals("1", ((TextView) flow.current.findViewById(R.id.tv_online_cp_num)).getText().toString());
        // 林夕 moves on to his own locked room 秘密花园; 阿泽, a new friend, sits in the open 晚安电台
        d.rooms.get(200001).users.remove(100003);
        d.userRoom.put(100003, 200002);
        d.rooms.get(200002).users.add(100003);
        d.makeFriends(100001, 100002, System.currentTimeMillis());
        d.userRoom.put(100002, 200001);
        d.rooms.get(200001).users.add(100002);
        flow.tap(R.id.rl_online_cp);
        assertTrue(flow.waitFor(OnlineCPActivity.class, 5000).getWindow().getDecorView().isShown());
        waitText("林夕");
        flow.show("home-online-cp");
        assertTrue(flow.texts().toString(), flow.texts().contains("林夕") && flow.texts().contains("晚安电台"));
        // each row is one line: the room and user names beside the head, five such rows fit the list; the names read
        View list = flow.current.findViewById(R.id.recycler_view);
        for (String name : new String[] {"林夕", "阿泽"}) {
            View row = AppFlow.rowOf(list, name);
            Rect head = AppFlow.at(row.findViewById(R.id.item_avatar_iv));
            TextView room = row.findViewById(R.id.tv_room_name), user = row.findViewById(R.id.tv_user_name);
            for (TextView t : new TextView[] {room, user}) {
                int y = AppFlow.at(t).centerY();
                assertTrue(name + ": " + head + " " + AppFlow.at(t), y > head.top && y < head.bottom);
                assertTrue(AppFlow.contrast(t, row, 1, 1) >= 4.5);
            }
            assertTrue(row.getHeight() + " in " + list.getHeight(), row.getHeight() * 5 <= list.getHeight());
        }
        // 林夕's row (his own room, locked) shows the lock and the owner mark, each drawn off the ground and unlike the
        // other; 阿泽's (an open room he doesn't own) shows neither
        View mine = AppFlow.rowOf(list, "林夕"), other = AppFlow.rowOf(list, "阿泽");
        View lock = mine.findViewById(R.id.iv_lock), master = mine.findViewById(R.id.iv_master);
        assertTrue(AppFlow.whole(lock) && AppFlow.whole(master));
        Bitmap b = AppFlow.drawn(list.getRootView());
        Rect mineAt = AppFlow.at(mine), lockAt = AppFlow.at(lock), masterAt = AppFlow.at(master);
        int ground = b.getPixel(mineAt.left + 1, mineAt.top + 1);
        int lockColour = b.getPixel(lockAt.centerX(), lockAt.centerY());
        int masterColour = b.getPixel(masterAt.centerX(), masterAt.centerY());
        assertTrue(ColorUtils.calculateContrast(lockColour, ground) >= 3 && ColorUtils.calculateContrast(masterColour, ground) >= 3);
        assertTrue(lockColour != masterColour);
        assertFalse(other.findViewById(R.id.iv_lock).isShown() || other.findViewById(R.id.iv_master).isShown());
        // no followed room has anyone in it: once the refresh spinner has closed, words say so right under the toolbar,
        // and the first friend row starts right under them
        TextView none = (TextView) AppFlow.find(list, flow.current.getString(R.string.ph_follow_rooms_empty));
        assertNotNull(none);
        View bar = flow.current.findViewById(R.id.toolbar);
        flow.runUntil(() -> AppFlow.at(none).top >= AppFlow.at(bar).bottom && AppFlow.at(none).top - AppFlow.at(bar).bottom < 20, 30);
        Rect noneAt = AppFlow.at(none);
        int firstRow = Math.min(AppFlow.at(mine).top, AppFlow.at(other).top);
        assertTrue(noneAt + ", first row at " + firstRow, AppFlow.readable(none) && firstRow >= noneAt.bottom && firstRow - noneAt.bottom < 20);
    }

    /**
     * The random-room page's "聊天" door matches 小雨 into the open room with that tag (晚安电台) and enters it; the
     * "交友" door finds only a locked room, so the match page says there is none.
     */
    @Test
    public void quickMatchEntersRoom() throws Exception {
        HomeActivity home = home();
        HomeVoiceFragment voice = (HomeVoiceFragment) home.homeFragment.fragments[HomeFragment.TAB_VOICE];
        // the unselected tab's title can be read on its strip
        assertTrue(AppFlow.readable((TextView) voice.tabLayout.getTabAt(1).getCustomView()));
        flow.tapText("Random room");
        View page = voice.fragments[1].getView();
        for (int i = 0; i < 50 && AppFlow.find(page, "聊天") == null; i++) flow.idle(100);
        View door = AppFlow.find(page, "聊天");
        while (!door.isClickable()) door = (View) door.getParent();
        door.performClick();
        flow.idle(300);
        Intent match = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RoomMatchActivity.class.getName(), match.getComponent().getClassName());
        // the page loops a sound while it waits: Robolectric's player needs to be told it is a playable one
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        flow.launch(RoomMatchActivity.class, match);
        String next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            flow.idle(100);
            next = nextStarted();
        }
        flow.show("home-match");
        assertEquals(RoomActivity.class.getName(), next);
        assertTrue(flow.server.getData().rooms.get(200001).users.contains(100001));
        match.putExtra(RoomMatchActivity.roomTagKey, "2");
        flow.launch(RoomMatchActivity.class, match);
        assertTrue(flow.texts().toString(), waitText("暂时没有空房间，去创建一个？"));
    }

    /** The teen-mode dialog shows once a day on the rooms tab. */
    @Test
    public void teenModeDialogOncePerDay() throws Exception {
        HomeActivity home = login(flow, PHONE);
        if (flow.dialog() instanceof HealthyModelDialog) flow.tap(R.id.tv_know);
        HealthyManager.instance().checkHealthyModel(home);
        flow.idle(1500);
        assertFalse(flow.dialog() instanceof HealthyModelDialog);
    }

    /** The me tab's "my room" row opens the user's own room (小雨 owns 晚安电台); the tab scrolls down to its last rows. */
    @Test
    public void meTabOpensMyRoom() throws Exception {
        HomeActivity home = home();
        flow.tap(R.id.rl_me);
        flow.tap(R.id.ll_my_room);
        flow.idle(1000);
        flow.show("home-me");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(200001, UserSession.getInstance().getRoomInfo().getRoomId());
        // a swipe up the page brings Shop, the profile row, the name and the ID on screen
        HomeMeFragment me = (HomeMeFragment) home.homeFragment.fragments[HomeFragment.TAB_ME];
        long t = SystemClock.uptimeMillis();
        int[][] swipe = {{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 380}, {MotionEvent.ACTION_MOVE, 50}, {MotionEvent.ACTION_UP, 50}};
        for (int[] e : swipe) me.getView().dispatchTouchEvent(MotionEvent.obtain(t, t += 100, e[0], 160, e[1], 0));
        flow.runUntil(() -> Stream.of(me.llShop, me.rlUserInfo, me.tvName, me.tvId).allMatch(AppFlow::whole), 20);
    }

    /**
     * Back from the room leaves the user in it and shows the bubble on the main screen; a tap on the bubble
     * brings the room back, its x leaves the room.
     */
    @Test
    public void floatingRoomBubble() throws Exception {
        HomeActivity home = home();
        flow.tapText("晚安电台");
        RoomActivity room = flow.waitFor(RoomActivity.class, 10000);
        flow.idle(1500);
        room.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        flow.idle(300);
        // (the room screen closes at the end of its circular-reveal animation, which Robolectric does not play)
        flow.current = home;
        assertTrue(RoomController.getInstance().isInRoom());
        assertEquals(View.VISIBLE, home.floatingView.view.getVisibility());
        flow.show("home-bubble");
        // a short touch on the owner's picture: the bubble takes every touch and counts a short one as a tap
        View head = home.floatingView.headImage;
        float x = head.getLeft() + head.getWidth() / 2f, y = head.getTop() + head.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        home.floatingView.view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        home.floatingView.view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        flow.idle(500);
        assertEquals(RoomActivity.class.getName(), nextStarted());
        // a room whose owner is not set: a screen opened meanwhile still shows the bubble
        RoomController.getInstance().getCurrentRoom().currentUser = null;
        assertEquals(View.VISIBLE, flow.launch(IdeaBackActivity.class, new Intent()).floatingView.view.getVisibility());
        flow.current = home;
        home.floatingView.closeButton.performClick();
        flow.idle(1000);
        assertFalse(RoomController.getInstance().isInRoom());
        assertFalse(flow.server.getData().rooms.get(200001).users.contains(100001));
    }

    /** Another user's request to the backend, as that user's own client would send it. */
    String post(int userId, String key, String... fields) throws Exception {
        flow.server.getData().tokens.put("t" + userId, userId);
        StringBuilder body = new StringBuilder("_token=t" + userId);
        for (int i = 0; i < fields.length; i += 2) body.append('&').append(fields[i]).append('=').append(fields[i + 1]);
        HttpURLConnection c = (HttpURLConnection) new URL(flow.server.getBaseUrl() + "api/" + key).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * 阿泽 sends 林夕 a 跑车 (worth 1000) and ten 玫瑰 (100) in a room; the big one comes as a high banner over
     * the screen of 小雨, who is in a room too; the notice history (me tab) shows the high one on top and the smaller one in the list.
     */
    @Test
    public void globalGiftBannerAndHistory() throws Exception {
        BackendData d = flow.server.getData();
        for (int id : new int[]{100002, 100003}) {
            d.userRoom.put(id, 200001);
            d.rooms.get(200001).users.add(id);
        }
        d.users.get(100002).wallet.put(BackendData.COIN, 2000);
        // the app knows gifts as goods of type 2 (GiftInfoManager, GiftWallImpl); the seed lists the 跑车 under type 1
        d.goods.get(1002).addProperty("goodsType", 2);
        HomeActivity home = home();
        flow.tapText("晚安电台"); // 小雨 is in a room (the room loads the gift list)
        RoomActivity room = flow.waitFor(RoomActivity.class, 10000);
        flow.idle(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // notices in the first 5 s after connecting are dropped
        post(100002, "voice_gift", "room_id", "200001", "user_id", "100003", "gift_id", "1002", "gift_num", "1");
        post(100002, "voice_gift", "room_id", "200001", "user_id", "100003", "gift_id", "1001", "gift_num", "10");
        flow.idle(1000);
        // the room's chat reads the notice as a sentence
        assertNotNull(AppFlow.find(room.getWindow().getDecorView(), "Notice: 阿泽 gave 林夕 跑车x1"));
        assertNotNull(HighGlobalNotifyManager.getInstance().currentView);
        String banner = ((TextView) HighGlobalNotifyManager.getInstance().currentView.findViewById(R.id.tv_global_desc)).getText().toString();
        assertTrue(banner, banner.contains("阿泽") && banner.contains("林夕"));
        flow.current = home;
        flow.tap(R.id.rl_me);
        flow.tap(R.id.ll_global_notify);
        flow.waitFor(GlobalNotifyHomeActivity.class, 5000);
        waitText("阿泽"); // the list loads by the pull-to-refresh animation
        flow.show("home-notices");
        assertTrue(flow.texts().toString(), flow.texts().contains("阿泽") && flow.texts().contains("林夕"));
        // the smaller notice is a row of the list, which has the free height; the failed view stays hidden
        GlobalNotifyHomeActivity notices = (GlobalNotifyHomeActivity) flow.current;
        assertEquals(1, notices.recyclerView.getChildCount());
        assertTrue(notices.recyclerView.getChildAt(0).getHeight() > 0 && notices.recyclerView.getChildAt(0).isShown());
        assertFalse(notices.failedView.failedView.isShown());
        // the row reads as the top notice: the sender's picture and name, "sent a gift to", the receiver's, on one line, then the gift
        View row = AppFlow.rowOf(notices.recyclerView, "玫瑰x10");
        View[] order = {row.findViewById(R.id.id_iv_sender_head), AppFlow.find(row, "阿泽"), AppFlow.find(row, "sent a gift to"),
                row.findViewById(R.id.id_iv_receiver_head), AppFlow.find(row, "林夕"), AppFlow.find(row, "玫瑰x10")};
        Rect[] at = Stream.of(order).map(AppFlow::at).toArray(Rect[]::new);
        for (int i = 1; i < order.length - 1; i++) assertTrue(String.valueOf(i), at[i - 1].right <= at[i].left && at[i - 1].contains(at[i - 1].centerX(), at[i].centerY()));
        assertTrue(at[order.length - 1].top >= at[order.length - 2].bottom);
    }
}
