package com.telvavan.renvalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ListDialog;
import app.net.AppConfig;
import app.social.BlackListManager;
import app.social.FriendManager;
import app.util.ClickType;
import chat.ImManager;


import com.lqr.audio.AudioRecordManager;
import com.telvavan.renvalor.chat.activity.ChatActivity;
import com.telvavan.renvalor.chat.activity.ChatSettingActivity;
import com.telvavan.renvalor.chat.activity.RemarkActivity;
import com.telvavan.renvalor.chat.bean.CustomChatHistoryBean;
import com.telvavan.renvalor.chat.dialog.CpNumDialog;
import com.telvavan.renvalor.chat.view.ChatItemMenuPopupWindow;
import com.telvavan.renvalor.chat.view.chatTip.ChatTipManager;
import com.telvavan.renvalor.chat.view.chatTip.ChatTipView;
import com.telvavan.renvalor.common.dialog.ConfirmDialog;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;
import com.telvavan.renvalor.login.activity.PhoneLoginActivity_A;
import com.telvavan.renvalor.login.activity.SplashActivity;
import com.telvavan.renvalor.main.activity.HomeActivity;
import com.telvavan.renvalor.main.dialog.PrivacyPolicyDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import stub.backend.BackendData;
import stub.backend.ChatEndpoints;

/** Private chat and IM: user 100001 (小雨) chats with the friend 100003 (林夕), a second client of the backend. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the offline-push test, which drops the IM connection, runs last
public class ChatTest {
    static final String FRIEND = "100003";
    AppFlow flow;

    @Before
    public void setUp() throws Exception {
        // the app's HTTP client, session and preferences outlive a test in this JVM; each test starts afresh
        LoginTest.resetStatics();
        flow = new AppFlow();
        // and the click guard keeps a time of the earlier test's clock
        ClickType.throttle.reset();
        // and the IM client's message store (the device's database) the earlier test's messages
        Field stores = RongIMClient.class.getDeclaredField("stores");
        stores.setAccessible(true);
        ((Map<?, ?>) stores.get(null)).clear();
        // and the blacklist (settingsBlacklistAndClearHistory blocks the friend), which only a logout clears
        BlackListManager.getInstance().clearBlackList();
    }

    /** A user's next tap comes a while later: the app's click guards read the (paused) system clock. */
    void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @After
    public void tearDown() {
        flow.stop();
    }

    /** Start -> phone login as 13800000001 -> HomeActivity (the teen-mode notice closed). */
    HomeActivity login() throws Exception {
        flow.launch(SplashActivity.class, new Intent());
        if (flow.dialog() instanceof PrivacyPolicyDialog) flow.tap(R.id.id_tv_ok);
        flow.idle(3000);
        if (shadowOf(flow.current).getLastRequestedPermission() != null) flow.answerPermissions(true);
        // a session kept by the app from an earlier test in this JVM goes to Home directly
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            flow.idle(100);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next.getComponent().getClassName().equals(PhoneLoginActivity_A.class.getName())) {
            flow.launch(PhoneLoginActivity_A.class, next);
            LoginTest.enterPhoneAndCode(flow, "13800000001");
            flow.waitFor(HomeActivity.class, 20000);
        } else {
            flow.launch(HomeActivity.class, next);
        }
        flow.idle(2000);
        if (flow.dialog() != null && flow.dialog().findViewById(R.id.tv_know) != null) flow.tap(R.id.tv_know);
        return (HomeActivity) flow.current;
    }

    /** Message tab -> the friend's row -> ChatActivity. */
    ChatActivity openChat(String name) throws Exception {
        flow.tap(R.id.rl_message);
        flow.idle(500);
        View row = AppFlow.find(flow.current.getWindow().getDecorView(), name);
        assertTrue("no row " + name + " in " + flow.texts(), row != null);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        later();
        row.performClick();
        ChatActivity chat = flow.waitFor(ChatActivity.class, 5000);
        flow.idle(1000);
        return chat;
    }

    /** The second client: a request to the backend as another user. */
    String post(String key, String userId, String... fields) throws Exception {
        String token = "t" + userId;
        flow.server.getData().tokens.put(token, Integer.valueOf(userId));
        StringBuilder body = new StringBuilder("_token=" + token);
        for (int i = 0; i < fields.length; i += 2) body.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(flow.server.getBaseUrl() + "api/" + key).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** 林夕 sends a text message to 小雨. */
    String friendSays(String text) throws Exception {
        return post("user_message", FRIEND, "user_id", "100001", "message_id", "1", "message_type", "1", "message", text,
                "message_extern", "{\"userId\":100003,\"nickName\":\"林夕\",\"headPic\":\"\"}");
    }

    @Test
    public void openChatAndSendText() throws Exception {
        // the friend is in a room: the chat shows the bar that leads there
        flow.server.getData().userRoom.put(100003, 200001);
        flow.server.getData().rooms.get(200001).users.add(100003);
        login();
        // the IM client connected with the token the backend issued
        assertEquals("100001", RongIMClient.getCurrentUserIdOrNull());
        ChatActivity chat = openChat("林夕");
        assertEquals(View.VISIBLE, chat.tvInRoom.getVisibility());
        // below intimacy 20 the voice button stays hidden
        flow.tap(R.id.iv_change_voice_keyboard);
        assertFalse(chat.tvSendVoice.isShown());
        assertEquals(String.format(chat.getString(R.string.chat_feature_limit_tip), 20), LoginTest.toastText());
        ((EditText) chat.findViewById(R.id.et_input_content)).setText("你好呀");
        later();
        flow.tap(R.id.tv_send_message);
        flow.idle(1500);
        flow.show("chat-01-sent");
        assertTrue(flow.texts().contains("你好呀"));
        // the message list takes the screen's free height, and the bubble shows its text only
        assertTrue(chat.recyclerView.getHeight() > chat.getWindow().getDecorView().getHeight() / 2);
        assertEquals(0, shown(chat, R.id.tv_new_user_gift_get) + shown(chat, R.id.tv_invite_depth_confirm) + shown(chat, R.id.rl_invite_room));
    }

    @Test
    public void incomingMessageTipOpensChat() throws Exception {
        login();
        // 林夕's message reaches the app through the IM relay; Home shows the tip banner
        friendSays("晚上好");
        flow.idle(1000);
        ChatTipView tip = ChatTipManager.getInstance().tipView;
        assertEquals("林夕", tip.tvTitle.getText().toString());
        assertEquals("晚上好", tip.tvContent.getText().toString());
        later();
        tip.flContainer.performClick();
        flow.waitFor(ChatActivity.class, 5000);
        flow.idle(1000);
        flow.show("chat-02-from-tip");
        assertTrue(flow.texts().contains("晚上好"));
    }

    @Test
    public void draftKeepsUnreadMark() throws Exception {
        login();
        // a draft is left in the chat with 林夕, then she writes: her row keeps the unread mark
        ImManager.getInstance().saveTextMessageDraft2(FRIEND, "草稿", null);
        friendSays("晚上好");
        flow.idle(1000);
        flow.tap(R.id.rl_message);
        flow.idle(1000);
        View row = AppFlow.rowOf(flow.current.getWindow().getDecorView(), "林夕");
        assertTrue(row.findViewById(R.id.tv_unread_num).isShown());
    }

    @Test
    public void friendWithdrawsMessage() throws Exception {
        login();
        ChatActivity chat = openChat("林夕");
        friendSays("秘密");
        flow.idle(1000);
        assertTrue(flow.texts().contains("秘密"));
        // the other side recalls it (message_id 1 is 林夕's local id); the chat shows the withdraw notice
        post("user_rollback_message", FRIEND, "user_id", "100001", "message_id", "1");
        flow.idle(1000);
        flow.show("chat-03-withdrawn");
        assertTrue(flow.texts().contains(chat.getString(R.string.other_withdraw_message)));
        assertTrue(!flow.texts().contains("秘密"));
    }

    @Test
    public void pushWhileOfflineOpensChat() throws Exception {
        login();
        // the IM connection drops; 林夕's message comes as a push and its notification opens the chat
        friendSays("你好");
        flow.idle(500);
        RongIMClient.getInstance().disconnect();
        friendSays("在吗");
        flow.idle(1000);
        NotificationManager nm = (NotificationManager) flow.current.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        assertEquals(1, all.size());
        assertEquals("林夕", all.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("在吗", all.get(0).extras.getString(Notification.EXTRA_TEXT));
        all.get(0).contentIntent.send();
        flow.idle(500);
        ChatActivity chat = flow.waitFor(ChatActivity.class, 5000);
        assertEquals(FRIEND, chat.getIntent().getStringExtra(ChatActivity.DATA_USER_ID));
    }

    @Test
    public void emptyTextAndBlockedSender() throws Exception {
        login();
        ChatActivity chat = openChat("林夕");
        // a blank input is refused on the spot
        ((EditText) chat.findViewById(R.id.et_input_content)).setText("   ");
        later();
        flow.tap(R.id.tv_send_message);
        flow.idle(500);
        assertEquals(chat.getString(R.string.no_send_space_message), LoginTest.toastText());
        assertTrue(flow.server.im.messages.isEmpty());
        // 林夕 blacklists 小雨: the backend refuses the message with 20020 and the chat says so
        post("user_black_add", FRIEND, "user_id", "100001");
        ((EditText) chat.findViewById(R.id.et_input_content)).setText("还在吗");
        later();
        flow.tap(R.id.tv_send_message);
        flow.idle(1500);
        flow.show("chat-04-blocked");
        assertTrue(flow.texts().contains(chat.getString(R.string.other_already_add_black_to_you)));
    }

    /** Picks the confirm item of the showing AppUtils.showChoiceDialog (its header takes position 0). */
    void confirm() {
        ListView lv = flow.dialog().findViewById(R.id.lv_content_dialog);
        lv.performItemClick(null, 1, 111);
        flow.idle(1000);
    }

    /** Long-presses the bubble that shows text and returns the item menu. */
    ChatItemMenuPopupWindow longPress(ChatActivity chat, String text) {
        AppFlow.rowOf(chat.recyclerView, text).findViewById(R.id.fl_all_message).performLongClick();
        flow.idle(300);
        return chat.menuWindow;
    }

    String sendText(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_input_content)).setText(text);
        later();
        flow.tap(R.id.tv_send_message);
        flow.idle(1500);
        return text;
    }

    @Test
    public void longPressRecallsAndDeletesOwnMessages() throws Exception {
        login();
        ChatActivity chat = openChat("林夕");
        sendText(chat, "发错了");
        sendText(chat, "不要了");
        // recall -> confirm -> the backend withdraws it; the bubble becomes the own-withdraw notice
        longPress(chat, "发错了").getContentView().findViewById(R.id.ll_withdraw).performClick();
        flow.idle(500);
        confirm();
        // delete drops the other message from the list
        later();
        longPress(chat, "不要了").getContentView().findViewById(R.id.tv_delete).performClick();
        flow.idle(1000);
        flow.show("chat-05-recall-delete");
        assertTrue(flow.texts().contains(chat.getString(R.string.self_withdraw_message)));
        assertTrue(!flow.texts().contains("发错了") && !flow.texts().contains("不要了"));
    }

    /** Chat -> settings (toolbar menu). */
    ChatSettingActivity openSettings() throws Exception {
        later();
        flow.tap(R.id.toolBarMenuIcon);
        ChatSettingActivity s = flow.waitFor(ChatSettingActivity.class, 5000);
        flow.idle(1000);
        return s;
    }

    @Test
    public void remarkNamesFriend() throws Exception {
        login();
        ChatActivity chat = openChat("林夕");
        ChatSettingActivity settings = openSettings();
        // settings -> remark -> type -> save: the backend keeps it and the chat title shows it
        later();
        flow.tap(R.id.ll_remark);
        flow.waitFor(RemarkActivity.class, 5000);
        ((EditText) flow.current.findViewById(R.id.id_et_remark)).setText("夕夕");
        later();
        flow.tap(R.id.toolBarMenu);
        flow.idle(1500);
        assertTrue(flow.current.isFinishing());
        assertEquals("夕夕", flow.server.getData().users.get(100001).remarks.get(100003));
        flow.show("chat-06-remark");
        assertEquals("夕夕", settings.tvRemark.getText().toString());
        assertEquals("夕夕", chat.toolBarTitle.getText().toString());
    }

    @Test
    public void settingsBlacklistAndClearHistory() throws Exception {
        login();
        ChatActivity chat = openChat("林夕");
        sendText(chat, "旧消息");
        ChatSettingActivity settings = openSettings();
        // clear the history (confirm), then blacklist the friend (confirm): the backend adds it
        later();
        flow.tap(R.id.tv_delete_history);
        confirm();
        later();
        flow.tap(R.id.tv_add_black);
        confirm();
        flow.show("chat-07-settings");
        assertTrue(flow.server.getData().users.get(100001).black.contains(100003));
        // back in the chat, the cleared history is gone
        later();
        flow.tap(R.id.toolBarBack);
        assertTrue(settings.isFinishing());
        chat.onActivityResult(ChatActivity.REQUEST_CODE_SETTING, shadowOf(settings).getResultCode(), null);
        flow.current = chat;
        flow.idle(500);
        assertTrue(!flow.texts().contains("旧消息"));
    }

    @Test
    public void topicPanelSendsTopic() throws Exception {
        login();
        ChatActivity chat = openChat("林夕");
        // the topic panel lists the topics of the static resource; a tap sends it as a topic message
        later();
        flow.tap(R.id.iv_menu_topic);
        flow.idle(500);
        AppFlow.rowOf(chat.topicPanelView, "周末一般做什么？").performClick();
        flow.idle(1500);
        flow.show("chat-08-topic");
        assertTrue(flow.texts().contains("周末一般做什么？"));
    }

    @Test
    public void giftPanelSendsGift() throws Exception {
        login();
        ChatActivity chat = openChat("林夕");
        // the gift panel -> 玫瑰 (10 coins) -> send: the backend charges it, the panel closes, intimacy grows
        later();
        flow.tap(R.id.iv_menu_gift);
        flow.idle(1000);
        AppFlow.rowOf(chat.giftPanel, "玫瑰").performClick();
        later();
        // the panel stands whole on the screen; its other tab's title can be read on the tab strip
        flow.show("chat-09-gift-panel");
        assertTrue(AppFlow.whole(chat.giftPanel.findViewById(R.id.id_tv_send)));
        assertTrue(AppFlow.readable((TextView) chat.giftPanel.homeTabLayout.getTabAt(1).getCustomView()));
        chat.giftPanel.findViewById(R.id.id_tv_send).performClick();
        flow.idle(1500);
        flow.show("chat-09-gift-sent");
        assertEquals(4990, flow.server.getData().users.get(100001).balance(100));
        assertEquals(View.GONE, chat.giftPanel.getVisibility());
        assertTrue(flow.texts().contains("玫瑰\nx1"));
        assertTrue(FriendManager.getInstance().findFriend(100003).getFriendIntegral() == 10);
        // the CP header follows at once: its level mark replaces "CP 0"
        assertFalse(flow.texts().toString(), flow.texts().contains("CP 0"));
        assertTrue(chat.cpView.ivCpNum.isShown());
        // 林夕's gift of 2 roses shows in this chat as her gift card
        post("goods_send", FRIEND, "user_id", "100001", "gift_id", "1", "gift_num", "2", "goods_send_type", "1");
        flow.idle(1000);
        assertTrue(flow.texts().toString(), flow.texts().contains("玫瑰\nx2"));
        // her gift crosses the second limit (20): the header plays the crossing, then shows that level's mark
        assertTrue(chat.cpView.svgaCpNum.isShown());
        later();
        assertFalse(chat.cpView.svgaCpNum.isShown());
        assertEquals(R.mipmap.ic_cp_limit_black_1, shadowOf(chat.cpView.ivCpNum.getDrawable()).getCreatedFromResId());
        // with the first visit's CP guide closed, a touch on the header's mark opens the CP dialog
        if (flow.dialog() != null) flow.dialog().dismiss();
        int[] at = new int[2];
        chat.cpView.ivCpNum.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            chat.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 5, at[1] + 5, 0));
        }
        flow.idle(300);
        assertTrue(flow.dialog() instanceof CpNumDialog);
        flow.dialog().dismiss();
        // without coins: the recharge offer
        flow.server.getData().users.get(100001).wallet.put(100, 5);
        flow.tap(R.id.iv_menu_gift);
        flow.idle(1000);
        chat.giftPanel.findViewById(R.id.id_tv_send).performClick();
        flow.idle(1500);
        flow.show("chat-09-no-coins");
        assertTrue(flow.dialog() instanceof ConfirmDialog);
        assertTrue(flow.texts().toString(), flow.texts().contains(chat.getString(R.string.go_recharge)));
    }

    @Test
    public void holdToTalkSendsVoice() throws Exception {
        // voice needs intimacy 20 (CP_NUM_VOICE); 小雨 and 林夕 have 20
        flow.server.getData().integrals.put(flow.server.getData().pair(100001, 100003), 20);
        login();
        ChatActivity chat = openChat("林夕");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        later();
        assertFalse(chat.tvSendVoice.isShown());
        flow.tap(R.id.iv_change_voice_keyboard);
        assertTrue(chat.tvSendVoice.isShown());
        // a short press sends nothing; its "too short" tip shows, picture and words centred clear of Back, then closes
        chat.tvSendVoice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        chat.tvSendVoice.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, 10, 0));
        flow.idle(300);
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tip.isShowing());
        TextView tipWords = (TextView) AppFlow.find(tip.getContentView(), "录音时间太短");
        Rect words = AppFlow.at(tipWords);
        Rect picture = AppFlow.at(tip.getContentView().findViewById(R.id.iv_record_state_img));
        int middle = chat.getWindow().getDecorView().getWidth() / 2;
        assertTrue(Math.abs(words.centerX() - middle) <= 1 && Math.abs(picture.centerX() - middle) <= 1
                && picture.top > AppFlow.at(chat.findViewById(R.id.cl_tool_bar_back)).bottom);
        // the tip's words lie on its own solid ground, not on the chat's rows
        assertTrue(AppFlow.contrast(tipWords, tipWords, 0, tipWords.getHeight() / 2) >= 4.5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(tip.isShowing());
        assertEquals(0, flow.server.im.messages.size());
        // released, the button's words read on its ground again and tell what to do
        assertEquals("Hold to talk", chat.tvSendVoice.getText().toString());
        assertTrue(AppFlow.contrast(chat.tvSendVoice, chat.tvSendVoice, chat.tvSendVoice.getWidth() / 2, 2) >= 4.5);
        // hold the talk button for 3 seconds; the microphone's recording stands in as a few bytes
        chat.tvSendVoice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Field f = AudioRecordManager.class.getDeclaredField("audioFile");
        f.setAccessible(true);
        File recorded = (File) f.get(AudioRecordManager.getInstance(chat));
        Files.write(recorded.toPath(), new byte[]{'#', '!', 'A', 'M', 'R', '\n', 0, 0});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // "Release to send" reads on the button's ground while recording
        assertEquals("Release to send", chat.tvSendVoice.getText().toString());
        assertTrue(AppFlow.contrast(chat.tvSendVoice, chat.tvSendVoice, chat.tvSendVoice.getWidth() / 2, 2) >= 3);
        // sliding up turns the tip's words to the cancel warning on red, and they read there; sliding back keeps recording
        chat.tvSendVoice.dispatchTouchEvent(MotionEvent.obtain(0, 2900, MotionEvent.ACTION_MOVE, 10, -200, 0));
        tipWords = (TextView) AppFlow.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "手指松开，取消发送");
        assertTrue(AppFlow.contrast(tipWords, tipWords, tipWords.getWidth() / 2, 1) >= 4.5);
        Rect button = AppFlow.at(chat.tvSendVoice);
        chat.tvSendVoice.dispatchTouchEvent(MotionEvent.obtain(0, 2950, MotionEvent.ACTION_MOVE, button.centerX(), button.centerY(), 0));
        chat.tvSendVoice.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, 10, 10, 0));
        flow.idle(2000);
        flow.show("chat-10-voice");
        // the backend stored the upload as the message; the bubble shows the length
        assertEquals(1, flow.server.im.messages.size());
        assertTrue(flow.texts().contains("3”"));
    }

    @Test
    public void albumSendsPicture() throws Exception {
        // pictures need intimacy 50 (CP_NUM_IMAGE); 小雨 and 林夕 have 60
        flow.server.getData().integrals.put(flow.server.getData().pair(100001, 100003), 60);
        login();
        ChatActivity chat = openChat("林夕");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        later();
        flow.tap(R.id.iv_menu_album);
        flow.idle(500);
        // the gallery app's part: it answers the pick with a picture file
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File png = new File(chat.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        flow.idle(2000);
        flow.show("chat-11-picture");
        // the backend stored the upload as the message, which the relay carries to 林夕
        assertEquals(1, flow.server.im.messages.size());
        byte[] sent = flow.server.getData().files.values().iterator().next();
        assertTrue(sent[1] == 'P' && sent[2] == 'N' && sent[3] == 'G');
        // the bubble of the picture shows it sent
        CustomChatHistoryBean last = chat.messageList.getMessages().get(chat.messageList.getMessages().size() - 1);
        assertEquals(CustomChatHistoryBean.MESSAGE_TYPE_IMG, last.messageType);
        assertEquals(Message.SentStatus.SENT, last.messageSendStatus);
    }

    /** The shown view with the id in the last chat row that has one. */
    View card(ChatActivity chat, int id) {
        View found = null;
        for (int i = 0; i < chat.recyclerView.getChildCount(); i++) {
            View v = chat.recyclerView.getChildAt(i).findViewById(id);
            if (v != null && v.isShown()) found = v;
        }
        assertTrue("no card in " + flow.texts(), found != null);
        return found;
    }

    /** How many rows of the message list show the view. */
    int shown(ChatActivity chat, int id) {
        int n = 0;
        for (int i = 0; i < chat.recyclerView.getChildCount(); i++) {
            View v = chat.recyclerView.getChildAt(i).findViewById(id);
            if (v != null && v.isShown()) n++;
        }
        return n;
    }

    @Test
    public void specialCardsDoWhatTheySay() throws Exception {
        login();
        ChatActivity chat = openChat("林夕");
        BackendData d = flow.server.getData();
        // 林夕 invites 小雨 to be her CP (contract card); refusing, once confirmed, answers the server
        post("friend_like_apply", FRIEND, "user_id", "100001");
        flow.idle(1000);
        later();
        card(chat, R.id.tv_invite_depth_cancel).performClick();
        flow.idle(300);
        ListDialog confirm = (ListDialog) flow.dialog();
        confirm.listView.performItemClick(null, confirm.hasHeader ? 1 : 0, 0);
        flow.idle(1500);
        assertTrue(d.cpApplies.isEmpty());
        assertTrue(flow.texts().contains(chat.getString(R.string.refuse_add_depth_friend_desc)));
        // she asks again; agreeing makes them a CP on the server
        post("friend_like_apply", FRIEND, "user_id", "100001");
        flow.idle(1000);
        later();
        // each bubble shows its own card's buttons only
        assertEquals(1, shown(chat, R.id.tv_invite_depth_confirm));
        assertEquals(0, shown(chat, R.id.tv_new_user_gift_get));
        card(chat, R.id.tv_invite_depth_confirm).performClick();
        flow.idle(1500);
        assertTrue(d.cps.contains("100001-100003"));
        assertTrue(flow.texts().contains(chat.getString(R.string.agree_add_depth_friend_desc)));
        // the new-user gift card: get -> goods_draw puts the gift into the package
        ChatEndpoints.newUserGift(flow.server, 100003, 100001, 1001, 2);
        flow.idle(1000);
        later();
        assertTrue(flow.texts().contains("玫瑰\nx2"));
        assertEquals(1, shown(chat, R.id.tv_new_user_gift_get));
        card(chat, R.id.tv_new_user_gift_get).performClick();
        flow.idle(1500);
        assertEquals(2, (int) d.users.get(100001).goods.get(1001));
        assertTrue(flow.texts().contains(chat.getString(R.string.new_user_gift_get_desc)));
        // the web-link card opens the page of its nav key
        ChatEndpoints.link(flow.server, 100003, 100001, "本周之星", "", "week_star");
        flow.idle(1000);
        later();
        assertTrue(flow.texts().contains("本周之星"));
        card(chat, R.id.ll_station_message).performClick();
        Intent web = shadowOf(chat).getNextStartedActivity();
        assertEquals(AppConfig.getCachedValue("week_star"), web.getStringExtra("DATA_URL"));
        // the room invite (voice_invitation, sent from 林夕's room) shows the room (unlocked here); a tap enters it
        d.rooms.get(200002).roomPassword = "";
        d.rooms.get(200002).users.add(100003);
        post("voice_invitation", FRIEND, "room_id", "200002", "room_type", "0", "user_ids", "100001", "message_extern", "{}");
        flow.idle(1000);
        flow.show("chat-12-cards");
        later();
        assertTrue(flow.texts().contains("秘密花园"));
        card(chat, R.id.rl_invite_room).performClick();
        flow.waitFor(RoomActivity.class, 20000);
        assertEquals(200002, (int) d.userRoom.get(100001));
    }
}
