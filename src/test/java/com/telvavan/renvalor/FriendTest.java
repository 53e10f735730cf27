package com.telvavan.renvalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import app.social.TitleManager;
import com.telvavan.renvalor.friend.activity.ExListActivity;
import com.telvavan.renvalor.friend.activity.FriendApplyActivity;
import com.telvavan.renvalor.friend.activity.FriendListActivity;
import com.telvavan.renvalor.friend.activity.GrantTitleActivity;
import com.telvavan.renvalor.friend.activity.RelationWallActivity;
import com.telvavan.renvalor.friend.activity.SearchFriendActivity;
import com.telvavan.renvalor.friend.activity.SearchUserActivity;
import com.telvavan.renvalor.friend.activity.SearchUserResultActivity;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;
import com.telvavan.renvalor.lantaren.slice.RoomPagerSlice;
import com.telvavan.renvalor.userCenter.activity.UserDetailActivity;
import app.social.FriendApplyManager;
import app.social.RoomController;
import app.util.DateUtils;
import fragment.CenterPageFragment;
import io.rong.imlib.RongIMClient;
import stub.backend.BackendData;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Friends and relations, each from the start through the phone login as 林夕 (100003, friend of 小雨). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FriendTest {
    static final String ME = "13800000003";
    AppFlow flow;
    BackendData data;
    Activity home;

    @Before
    public void setUp() throws Exception {
        LoginTest.resetStatics();
        flow = new AppFlow();
        data = flow.server.getData();
        // the backend lives as long as the test JVM: the friend data back to the seed's
        data.applies.clear();
        data.friends.clear();
        data.makeFriends(100001, 100003, System.currentTimeMillis());
        data.exes.clear();
        data.cps.clear();
        data.titles.clear();
        // and the IM client's message store (the device's database), where an earlier test's messages would stay
        Field stores = RongIMClient.class.getDeclaredField("stores");
        stores.setAccessible(true);
        ((Map<?, ?>) stores.get(null)).clear();
    }

    @After
    public void tearDown() {
        // the app's singletons outlive the test: leave a room while its server still answers
        if (RoomController.getInstance().isInRoom()) RoomController.getInstance().leaveRoom();
        flow.idle(300);
        flow.stop();
    }

    /**
     * Lets the screen's delayed work (pull-to-refresh, animations) run: the looper clock moves on, and as much real
     * time passes (requests, the click throttle).
     */
    void later(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            flow.idle(100);
        }
    }

    /** Logs in and opens the friend tab of the main screen. */
    void friendTab() {
        home = LoginTest.loginAs(flow, ME);
        later(1500);
        // the teen-mode notice the home screen shows first
        if (flow.dialog() != null && AppFlow.find(flow.dialog().getWindow().getDecorView(), "Got it") != null) tapText("Got it");
        flow.tap(R.id.rl_message);
        flow.idle(500);
    }

    /** Opens a screen from the friend tab (or the current screen) by tapping id. */
    <T extends Activity> T open(int id, Class<T> cls) {
        flow.tap(id);
        T a = flow.waitFor(cls, 5000);
        later(2000);
        return a;
    }

    /** Taps the view showing text; the next tap comes a second later. */
    void tapText(String text) {
        flow.tapText(text);
        later(1000);
    }

    /** Waits (moving the clock on) until the condition holds, at most about 5 s. */
    void until(BooleanSupplier condition) {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) later(100);
        assertTrue(condition.getAsBoolean());
    }

    void type(int id, String text) {
        ((EditText) flow.current.findViewById(id)).setText(text);
        flow.idle(200);
    }

    void apply(int from, int to, String message) {
        BackendData.Apply a = new BackendData.Apply();
        a.from = from;
        a.to = to;
        a.message = message;
        a.time = System.currentTimeMillis();
        data.applies.add(a);
    }

    /** Another user's request to the backend stand-in (with a token given to that user). */
    void requestAs(int userId, String key, String query) throws Exception {
        data.tokens.put("t" + userId, userId);
        URL url = new URL(flow.server.getBaseUrl() + "api/" + key + "?_token=t" + userId + "&" + query);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
        flow.idle(1000);
    }

    /** The relation wall lists my friends from friend_all_list. */
    @Test
    public void relationWallListsFriends() throws Exception {
        friendTab();
        open(R.id.tv_relation_wall, RelationWallActivity.class);
        until(() -> flow.texts().containsAll(List.of("Friends (1)", "小雨")));
        assertTrue(flow.texts().toString(), flow.texts().containsAll(List.of("Friends (1)", "小雨")));
    }

    /**
     * The friends page after a stranger's message and my break-up: 阿泽 (no friend) and 小雨 write to me; the wall lists 小雨 alone,
     * and after I break up with her from her row's swipe menu, no one (their chats stay in the message tab).
     */
    @Test
    public void relationWallAfterStrangerAndBreakUp() throws Exception {
        friendTab();
        for (int from : new int[]{100002, 100001}) {
            requestAs(from, "user_message", "user_id=100003&message_id=1&message_type=1&message=hi&message_extern="
                    + URLEncoder.encode("{\"userId\":" + from + "}", "UTF-8"));
        }
        RelationWallActivity wall = open(R.id.tv_relation_wall, RelationWallActivity.class);
        until(() -> flow.texts().containsAll(List.of("Friends (1)", "小雨")) && !flow.texts().contains("阿泽"));
        assertTrue(flow.texts().toString(), flow.texts().containsAll(List.of("Friends (1)", "小雨")) && !flow.texts().contains("阿泽"));
        wall.recyclerView.smoothOpenRightMenu(0);
        later(500);
        tapText(wall.getString(R.string.break_up));
        tapText(wall.getString(R.string.text_confirm));
        until(() -> flow.texts().contains("Friends (0)") && !flow.texts().contains("小雨"));
        flow.show("friends-after-break-up");
        assertTrue(flow.texts().toString(), flow.texts().contains("Friends (0)") && !flow.texts().contains("小雨"));
    }

    /** Inside a room the toolbar's message button opens the friend list with my friends. */
    @Test
    public void friendListInRoom() throws Exception {
        data.makeFriends(100002, 100003, System.currentTimeMillis());
        data.rooms.get(200001).users.add(100002);
        home = LoginTest.loginAs(flow, ME);
        later(1500);
        if (flow.dialog() != null && AppFlow.find(flow.dialog().getWindow().getDecorView(), "Got it") != null) tapText("Got it");
        // 阿泽 breaks up with me (system command 5), then I enter the room he is in, which lists him
        requestAs(100002, "friend_sub", "user_id=100003");
        tapText("晚安电台");
        RoomActivity room = flow.waitFor(RoomActivity.class, 20000);
        later(1500);
        open(R.id.id_iv_private_message, FriendListActivity.class);
        until(() -> flow.texts().contains("小雨"));
        flow.show("friend-room-friends");
        assertTrue(flow.texts().toString(), flow.texts().contains("小雨"));
        // his row in the room's list of who is in it offers to add him back
        flow.current = room;
        ((CenterPageFragment) room.pagerSlice.fragments[RoomPagerSlice.PAGE_CENTER]).onlineSlice.llOnline.performClick();
        until(() -> AppFlow.find(room.pagerSlice.fragments[RoomPagerSlice.PAGE_LEFT].getView(), "阿泽") != null);
        assertTrue(AppFlow.rowOf(room.pagerSlice.fragments[RoomPagerSlice.PAGE_LEFT].getView(), "阿泽").findViewById(R.id.id_tv_recombine).isShown());
    }

    /** Accepting an application makes us friends and marks it accepted. */
    @Test
    public void acceptApplication() throws Exception {
        apply(100002, 100003, "");
        friendTab();
        open(R.id.tv_friend_apply, FriendApplyActivity.class);
        tapText("Accept");
        until(() -> flow.texts().containsAll(List.of("阿泽", "Accepted")));
        flow.show("friend-accepted");
        assertTrue(flow.texts().toString(), flow.texts().containsAll(List.of("阿泽", "Accepted")));
        // one bar, and the row on one line: the city beside the picture
        assertEquals(1, flow.texts().stream().filter("Back"::equals).count());
        View pic = flow.current.findViewById(R.id.iv_pic);
        TextView city = flow.current.findViewById(R.id.tv_city);
        int[] p = new int[2], c = new int[2];
        pic.getLocationInWindow(p);
        city.getLocationInWindow(c);
        assertTrue(city.getText().toString(), AppFlow.whole(city) && city.getText().toString().endsWith("上海") && c[1] < p[1] + pic.getHeight());
        assertTrue(data.areFriends(100002, 100003));
        // "Accepted" reads on its own ground
        TextView state = flow.current.findViewById(R.id.tv_state);
        assertTrue(AppFlow.contrast(state, state, state.getWidth() / 2, 1) >= 4.5);
        // the tip's Close closes the tip, itself with it
        flow.tap(R.id.iv_close);
        assertFalse(flow.current.findViewById(R.id.iv_close).isShown());
    }

    /** The applications' rules: an application withdrawn meanwhile shows "expired"; "Clear" empties the list. */
    @Test
    public void expiredApplicationAndClear() throws Exception {
        apply(100002, 100003, "");
        apply(100001, 100003, "hi");
        friendTab();
        open(R.id.tv_friend_apply, FriendApplyActivity.class);
        data.applies.removeIf(a -> a.from == 100002);
        tapText("Accept");
        until(() -> "This request has expired".equals(LoginTest.toastText()));
        assertEquals("This request has expired", LoginTest.toastText());
        assertFalse(data.areFriends(100002, 100003));
        tapText("Clear");
        tapText(flow.current.getString(R.string.text_confirm));
        until(() -> data.applies.isEmpty());
        assertFalse(flow.texts().toString(), flow.texts().contains("hi"));
    }

    /** The ex list shows former friends; one is deleted after the confirmation. */
    @Test
    public void exListDelete() throws Exception {
        long now = System.currentTimeMillis();
        data.exes.put(100003, new ArrayList<>(List.of(new long[]{100002, now - 86400000L * 3, now - 3600000L, 100002})));
        friendTab();
        open(R.id.tv_ex_list, ExListActivity.class);
        until(() -> flow.texts().containsAll(List.of("阿泽", "Together for 2天23小时")));
        flow.show("friend-ex-list");
        assertTrue(flow.texts().toString(), flow.texts().containsAll(List.of("阿泽", "Together for 2天23小时", "Ended by me", "Ended by them")));
        flow.tap(R.id.id_iv_head);
        later(1000);
        flow.tap(R.id.id_tv_del);
        later(1000);
        tapText(flow.current.getString(R.string.text_ex_del_confirm_btn));
        until(() -> data.exes.get(100003).isEmpty());
        assertFalse(flow.texts().toString(), flow.texts().contains("阿泽"));
    }

    /** A CP gets a title from the relation wall, which shows it at once; empty and banned titles are refused. */
    @Test
    public void grantTitle() throws Exception {
        data.cps.add("100001-100003");
        friendTab();
        RelationWallActivity wall = open(R.id.tv_relation_wall, RelationWallActivity.class);
        open(R.id.tv_user_title, GrantTitleActivity.class);
        flow.tap(R.id.id_tv_grant_title);
        later(1000);
        assertEquals(flow.current.getString(R.string.text_title_empty), LoginTest.toastText());
        type(R.id.id_et_title, "官方");
        flow.tap(R.id.id_tv_grant_title);
        later(1000);
        until(() -> flow.current.getString(R.string.title_contain_key_desc).equals(LoginTest.toastText()));
        assertEquals(flow.current.getString(R.string.title_contain_key_desc), LoginTest.toastText());
        type(R.id.id_et_title, "知己");
        flow.tap(R.id.id_tv_grant_title);
        until(() -> flow.current.isFinishing());
        assertTrue(flow.current.isFinishing());
        assertEquals("知己", data.titles.get("100003-100001"));
        // the open Friends page shows it, and it is kept among the recent titles
        until(() -> AppFlow.find(wall.getWindow().getDecorView(), "知己") != null);
        assertEquals("知己", TitleManager.getInstance().getUserTitles().get(0).getTitle());
    }

    /** A stored title longer than the six characters the field takes opens cut to six. */
    @Test
    public void grantTitleLongStored() throws Exception {
        data.cps.add("100001-100003");
        data.titles.put("100003-100001", "一二三四五六七八");
        friendTab();
        open(R.id.tv_relation_wall, RelationWallActivity.class);
        GrantTitleActivity grant = open(R.id.tv_user_title, GrantTitleActivity.class);
        assertEquals("一二三四五六", grant.etTitle.getText().toString());
    }

    /** Searching my friends by name from the relation wall. */
    @Test
    public void searchFriends() throws Exception {
        friendTab();
        open(R.id.tv_relation_wall, RelationWallActivity.class);
        open(R.id.ll_search_friend, SearchFriendActivity.class);
        type(R.id.et_search_content, "小");
        flow.tap(R.id.iv_search);
        later(500);
        flow.show("friend-search-friends");
        assertTrue(flow.texts().toString(), flow.texts().contains("小雨"));
    }

    /** Search users by gender, open one and apply to be friends (the profile has a picture). */
    @Test
    public void searchUsersAndApply() throws Exception {
        data.users.get(100003).headPic = "pic/100003.png";
        for (int i = 0; i < 11; i++) {
            BackendData.User u = data.newUser("1370000000" + i);
            u.nickName = "男" + i;
            u.sex = 1;
            u.birthday = data.users.get(100002).birthday;
            u.lastActiveTime = System.currentTimeMillis();
        }
        friendTab();
        SearchUserActivity search = open(R.id.tv_search_user, SearchUserActivity.class);
        // the age bar (18 to 25): at rest its thumbs carry no number; a dragged thumb shows its age (a whole number) above it, "无限" at 50,
        // and nothing once let go (the words the bar draws are caught on their way to the screen)
        flow.tap(R.id.id_rl_age);
        List<String> words = new ArrayList<>();
        Canvas canvas = new Canvas(AppFlow.drawn(search.rsbAge)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                // each number reads on the page's white
                assertTrue(ColorUtils.calculateContrast(paint.getColor(), Color.WHITE) >= 4.5);
                words.add(text);
                super.drawText(text, x, y, paint);
            }
        };
        Supplier<List<String>> drawnWords = () -> {
            words.clear();
            search.rsbAge.draw(canvas);
            return words;
        };
        assertEquals(List.of(), drawnWords.get());
        float w = search.rsbAge.getWidth(), y = search.rsbAge.getHeight() - 10;
        search.rsbAge.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, w * 0.3f, y, 0));
        search.rsbAge.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, w * 0.4f, y, 0));
        flow.show("friend-search-age-drag");
        assertEquals(List.of(String.valueOf(search.maxAge)), drawnWords.get());
        assertTrue(String.valueOf(search.maxAge), search.maxAge > 30);
        search.rsbAge.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, w / 2, y, 0));
        assertEquals(List.of("无限"), drawnWords.get());
        search.rsbAge.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, w / 2, y, 0));
        assertEquals(List.of(), drawnWords.get());
        flow.tap(R.id.id_v_mask);
        later(500);
        flow.tap(R.id.id_rl_gender);
        later(500);
        flow.tap(R.id.id_tv_male);
        later(500);
        open(R.id.id_tv_search, SearchUserResultActivity.class);
        until(() -> flow.texts().contains("阿泽") && !flow.texts().contains("小雨"));
        flow.show("friend-search-users");
        assertTrue(flow.texts().toString(), flow.texts().contains("阿泽") && !flow.texts().contains("小雨"));
        // the row shows his age from his birthday and when he was last active
        String age = String.format("%d yrs", DateUtils.getAge(data.users.get(100002).birthday));
        assertTrue(flow.texts().toString(), flow.texts().stream().anyMatch(t -> t.startsWith(age)));
        assertTrue(flow.texts().toString(), flow.texts().stream().noneMatch(t -> t.contains("1970")));
        // twelve men: the first page (index 0) shows ten, scrolling to its end adds the other two (index 1)
        RecyclerView list = flow.current.findViewById(R.id.recycler_view);
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollToPosition(9);
        until(() -> list.getAdapter().getItemCount() == 12);
        assertEquals(12, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        later(500);
        tapText("阿泽");
        flow.waitFor(UserDetailActivity.class, 5000);
        later(2000);
        flow.tap(R.id.tv_friend_state);
        until(() -> flow.current.getString(R.string.already_apply).equals(((TextView) flow.current.findViewById(R.id.tv_friend_state)).getText().toString()));
        flow.show("friend-applied");
        until(() -> data.applies.stream().anyMatch(a -> a.from == 100003 && a.to == 100002));
        assertEquals(flow.current.getString(R.string.already_apply), ((TextView) flow.current.findViewById(R.id.tv_friend_state)).getText().toString());
    }

    /** Another user's application arrives as an IM system command and shows in the applications. */
    @Test
    public void applicationPushedBySystemCommand() throws Exception {
        friendTab();
        assertFalse(FriendApplyManager.getInstance().isFriend(100002));
        requestAs(100002, "friend_apply", "user_id=100003&apply_type=1&message=hello");
        until(() -> FriendApplyManager.getInstance().isFriend(100002));
        assertTrue(FriendApplyManager.getInstance().isFriend(100002));
        open(R.id.tv_friend_apply, FriendApplyActivity.class);
        until(() -> flow.texts().contains("阿泽"));
        assertTrue(flow.texts().toString(), flow.texts().contains("阿泽"));
    }
}
