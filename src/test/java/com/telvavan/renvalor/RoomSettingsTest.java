package com.telvavan.renvalor;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import app.activity.ActivityTracker;
import app.session.UserSession;
import app.social.RoomController;
import app.social.RoomManager;

import app.social.RoomMusicManager;

import com.telvavan.renvalor.common.dialog.ConfirmDialog;
import com.telvavan.renvalor.common.views.lucyturntable.WheelSurfView;
import com.telvavan.renvalor.gift.view.GiftPanelView;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;
import com.telvavan.renvalor.lantaren.activity.RoomAddManagerActivity;
import com.telvavan.renvalor.lantaren.activity.RoomBgSelectActivity;
import com.telvavan.renvalor.lantaren.activity.LocalMusicActivity;
import com.telvavan.renvalor.lantaren.activity.RoomLuckDrawPannelActivity;
import com.telvavan.renvalor.lantaren.activity.RoomManagerActivity;
import com.telvavan.renvalor.lantaren.activity.RoomPrizeHistoryActivity;
import com.telvavan.renvalor.lantaren.slice.RoomInviteSlice;
import com.telvavan.renvalor.lantaren.slice.RoomMicsSlice;
import com.telvavan.renvalor.lantaren.slice.RoomPagerSlice;
import com.telvavan.renvalor.lantaren.slice.RoomTopicCardSlice;
import com.telvavan.renvalor.lantaren.view.TopicPanelView;
import com.telvavan.renvalor.main.activity.HomeActivity;
import com.telvavan.renvalor.main.dialog.HealthyModelDialog;

import fragment.CenterPageFragment;
import fragment.RightPageFragment;
import com.telvavan.renvalor.lantaren.dialog.LucyDrawResultDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

import stub.backend.BackendData;
import com.telvavan.renvalor.main.activity.WebViewActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCrop;
import io.reactivex.plugins.RxJavaPlugins;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import stub.backend.RoomEndpoints;

/** Voice room, part 2: settings, music, topics, backgrounds, admins, draws, red packets. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomSettingsTest {
    AppFlow flow;

    @Before
    public void setUp() throws Exception {
        LoginTest.resetStatics();
        flow = new AppFlow();
    }

    @After
    public void tearDown() {
        // the app's singletons outlive the test: leave the room while its server still answers
        if (RoomController.getInstance().isInRoom()) RoomController.getInstance().leaveRoom();
        flow.idle(300);
        flow.stop();
    }

    /** Logs in as the owner of 晚安电台 (100001) and enters the room from its card on the home list. */
    RoomActivity enterOwnRoom() {
        return enterRoom("13800000001", "晚安电台");
    }

    /** Logs in with the phone and enters the room from its card on the home list. */
    RoomActivity enterRoom(String phone, String roomName) {
        RxJavaPlugins.setErrorHandler(e -> System.out.println("RX " + e));
        LoginTest.loginAs(flow, phone);
        flow.idle(1500);
        if (flow.dialog() instanceof HealthyModelDialog) flow.tap(R.id.tv_know);
        View card = AppFlow.find(flow.current.getWindow().getDecorView(), roomName);
        while (!card.isClickable()) card = (View) card.getParent();
        card.performClick();
        RoomActivity room = flow.waitFor(RoomActivity.class, 20000);
        flow.idle(1500);
        return room;
    }

    /** Lets the screen lay out (lists bind their rows on a frame). */
    void frames() {
        flow.idle(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        flow.idle(300);
    }

    /** The content of the showing popup window that holds the view id (other popups may show after it). */
    static View popupWith(int id) throws Exception {
        Object windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field roots = windows.getClass().getDeclaredField("mViews");
        roots.setAccessible(true);
        List<?> views = (List<?>) roots.get(windows);
        for (int i = views.size() - 1; i >= 0; i--) {
            if (((View) views.get(i)).findViewById(id) != null) return (View) views.get(i);
        }
        throw new AssertionError("no window with " + id);
    }

    /** Waits (up to 10 s) until the condition holds: the server's answer has reached the screen. */
    void until(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) flow.idle(100);
    }

    /** Taps a view of the room screen, then waits out the app's one-second click throttle. */
    void tapRoom(View v) {
        v.performClick();
        flow.idle(1100);
    }

    /** The owner opens the settings from the room menu (of a room of type 1), renames the room and confirms. */
    @Test
    public void ownerRenamesRoomFromMenu() throws Exception {
        flow.server.getData().rooms.get(200001).roomType = 1;
        RoomActivity room = enterOwnRoom();
        tapRoom(room.findViewById(R.id.id_iv_more));
        assertTrue(room.menuSlice.isVisible());
        // Back closes the menu and opens nothing else
        room.onBackPressed();
        frames();
        assertFalse(room.menuSlice.isVisible() || room.settingSlice.isVisible());
        tapRoom(room.findViewById(R.id.id_iv_more));
        tapRoom(room.menuSlice.tvSetting);
        assertTrue(room.settingSlice.isVisible());
        assertEquals("晚安电台", room.settingSlice.etRoomName.getText().toString());
        room.settingSlice.etRoomName.setText("早安电台");
        tapRoom(room.settingSlice.tvConfirm);
        flow.show("r2-settings");
        assertEquals("早安电台", flow.server.getData().rooms.get(200001).roomName);
        assertEquals(room.getString(R.string.you_room_name_already_upload_verify), LoginTest.toastText());
        // a name with a word the server refuses (40045) keeps the old name and says why
        tapRoom(room.findViewById(R.id.id_iv_more));
        tapRoom(room.menuSlice.tvSetting);
        room.settingSlice.etRoomName.setText("官方电台");
        tapRoom(room.settingSlice.tvConfirm);
        assertEquals("早安电台", flow.server.getData().rooms.get(200001).roomName);
        assertEquals(room.getString(R.string.contain_key_desc), LoginTest.toastText());
        // the lock with a code is held on the server, and the settings opened again show it on with the code
        tapRoom(room.settingSlice.ivClose);
        tapRoom(room.findViewById(R.id.id_iv_more));
        tapRoom(room.menuSlice.tvSetting);
        room.settingSlice.switchRoomLock.setChecked(true);
        room.settingSlice.etCode1.setText("2");
        room.settingSlice.etCode2.setText("4");
        room.settingSlice.etCode3.setText("6");
        room.settingSlice.etCode4.setText("8");
        tapRoom(room.settingSlice.tvConfirm);
        assertEquals("2468", flow.server.getData().rooms.get(200001).roomPassword);
        tapRoom(room.findViewById(R.id.id_iv_more));
        tapRoom(room.menuSlice.tvSetting);
        assertTrue(room.settingSlice.switchRoomLock.isChecked());
        assertTrue(room.settingSlice.llPasswordInputContainer.isShown());
        assertEquals("2468", UserSession.getInstance().getRoomInfo().getRoomPassword());
        // the owner who comes back to the locked room is told so in the chat, in white words that read on their row
        tapRoom(room.settingSlice.ivClose);
        tapRoom(room.findViewById(R.id.id_iv_more));
        tapRoom(room.menuSlice.tvExit);
        for (Activity a : ActivityTracker.activityStack) if (a instanceof HomeActivity) flow.current = a;
        flow.tapText("晚安电台"); // the home list still has the old name
        room = flow.waitFor(RoomActivity.class, 20000);
        frames();
        flow.show("r2-locked");
        TextView locked = (TextView) AppFlow.rowOf(room.getWindow().getDecorView(), room.getString(R.string.text_room_is_locked));
        assertTrue(locked.isShown() && AppFlow.contrast(locked, locked, 2, locked.getHeight() / 2) >= 4.5);
    }

    /** Whether a dialog of the class is showing. */
    static boolean showing(Class<?> cls) {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (cls.isInstance(d) && d.isShowing()) return true;
        return false;
    }

    /** Taps the turntable's centre and lets the wheel spin to its end. */
    void spin() {
        WheelSurfView wheel = flow.current.findViewById(R.id.wheelSurfView);
        ((ViewGroup) wheel).getChildAt(((ViewGroup) wheel).getChildCount() - 1).performClick();
        flow.idle(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        flow.idle(300);
    }

    /** The owner opens the admins from the room menu, removes 林夕 and makes 阿泽 (in the room) an admin. */
    @Test
    public void ownerRemovesAndAddsAdmins() throws Exception {
        BackendData.Room r = flow.server.getData().rooms.get(200001);
        r.users.add(100002);
        RoomActivity room = enterOwnRoom();
        tapRoom(room.findViewById(R.id.id_iv_more));
        tapRoom(room.menuSlice.tvAdmins);
        flow.waitFor(RoomManagerActivity.class, 5000);
        frames();
        assertTrue(flow.texts().contains("林夕"));
        flow.tap(R.id.tv_invite);
        assertTrue(flow.dialog() instanceof ConfirmDialog);
        flow.tap(R.id.id_tv_confirm);
        frames();
        assertFalse(r.admins.contains(100003));
        assertFalse(flow.texts().contains("林夕"));
        flow.tap(R.id.toolBarMenu);
        flow.waitFor(RoomAddManagerActivity.class, 5000);
        frames();
        flow.tap(R.id.tv_invite);
        flow.tap(R.id.id_tv_confirm);
        flow.idle(1000);
        assertTrue(r.admins.contains(100002));
        assertEquals("管理员", ((TextView) flow.current.findViewById(R.id.tv_invite)).getText().toString());
    }

    /** Taps the text on the room screen. */
    void tapText(String text) {
        View v = AppFlow.find(flow.current.getWindow().getDecorView(), text);
        assertTrue("no text " + text + " in " + flow.texts(), v != null);
        while (!v.isClickable()) v = (View) v.getParent();
        tapRoom(v);
    }

    /** With seven topic groups, a tab turns the pager to its own group, and the shown group's tab leaves it there. */
    @Test
    public void topicTabsKeepToTheirOwnGroup() throws Exception {
        for (String name : new String[]{"家", "梦", "书", "歌", "游"}) {
            JsonObject group = new JsonObject();
            group.addProperty("groupName", name);
            group.add("talkList", new JsonArray());
            flow.server.getData().resources.getAsJsonArray("talk").add(group);
        }
        RoomActivity room = enterOwnRoom();
        tapRoom(room.findViewById(R.id.id_iv_func));
        tapRoom(room.funcMenuSlice.tvTopic);
        TopicPanelView panel = room.topicPanelSlice.viewTopicPanel;
        tapRoom(AppFlow.find(panel.rvTopicType, "情感"));
        assertEquals(1, panel.vpTopic.getCurrentItem());
        tapRoom(AppFlow.find(panel.rvTopicType, "情感"));
        assertEquals(1, panel.vpTopic.getCurrentItem());
    }

    /**
     * The owner opens the topics from the function menu and picks one (topics turn on, the card shows it), picks
     * a second (queued), goes on to it with "next", then ends the topics.
     */
    @Test
    public void ownerPicksTopicsAndEndsThem() throws Exception {
        RoomActivity room = enterOwnRoom();
        RoomTopicCardSlice card = ((CenterPageFragment) room.pagerSlice.fragments[RoomPagerSlice.PAGE_CENTER]).topicCardSlice;
        tapRoom(room.findViewById(R.id.id_iv_func));
        // Back closes the function menu and opens nothing else
        room.onBackPressed();
        frames();
        assertFalse(room.funcMenuSlice.isVisible() || room.settingSlice.isVisible());
        tapRoom(room.findViewById(R.id.id_iv_func));
        tapRoom(room.funcMenuSlice.tvTopic);
        assertTrue(room.topicPanelSlice.isVisible());
        // the second topic group's tab shows beside the first
        View tab = AppFlow.find(room.topicPanelSlice.rootView, "情感");
        assertTrue(tab != null && AppFlow.whole(tab));
        tapText("你最想去的城市是哪里");
        frames();
        flow.show("r2-topic");
        assertTrue(flow.texts().toString(), flow.texts().contains("End topics"));
        assertTrue(card.isVisible());
        assertEquals("你最想去的城市是哪里", card.tvTopic.getText().toString());
        assertEquals(2, RoomManager.instance().getRoomInfo().getTalkId());
        tapText("你相信一见钟情吗");
        frames();
        assertEquals(2, card.topicList.size());
        // the panel's header closes it, and no mask is left over the room
        assertTrue(room.topicPanelSlice.isVisible());
        tapRoom(room.topicPanelSlice.viewTopicPanel.findViewById(R.id.fl_topic_panel));
        assertFalse(room.topicPanelSlice.isVisible() || room.floatingSlice.isVisible());
        tapRoom(card.llTopicNext);
        frames();
        assertEquals("你相信一见钟情吗", card.tvTopic.getText().toString());
        assertEquals(3, RoomManager.instance().getRoomInfo().getTalkId());
        // the last topic: "next" asks whether to end the topics
        tapRoom(card.llTopicNext);
        flow.tap(R.id.id_tv_confirm);
        frames();
        assertFalse(card.isVisible());
        assertFalse(RoomManager.instance().getRoomInfo().isShowTalk());
    }

    /**
     * The owner taps the rules entry, picks a preset play text, and saves it; empty text is refused before any
     * request and a refused word (40046) says why.
     */
    @Test
    public void ownerSavesPlayText() throws Exception {
        RoomActivity room = enterOwnRoom();
        tapRoom(room.findViewById(R.id.id_ll_rules));
        frames();
        tapText("猜歌名");
        EditText text = room.findViewById(R.id.slice_play_et);
        assertEquals("主持人哼唱，大家来猜歌名", text.getText().toString());
        tapRoom(room.findViewById(R.id.slice_save_tv));
        frames();
        assertEquals("主持人哼唱，大家来猜歌名", playDesc());
        assertEquals(room.getString(R.string.you_room_desc_already_upload_verify), LoginTest.toastText());
        // the panel opens again on the editor
        tapRoom(room.findViewById(R.id.id_ll_rules));
        text.setText("  ");
        tapRoom(room.findViewById(R.id.slice_save_tv));
        assertEquals(room.getString(R.string.please_input_room_notify), LoginTest.toastText());
        text.setText("官方活动");
        tapRoom(room.findViewById(R.id.slice_save_tv));
        frames();
        assertEquals(room.getString(R.string.room_desc_contain_key), LoginTest.toastText());
        assertEquals("主持人哼唱，大家来猜歌名", playDesc());
    }

    /** The owner opens the heat setting from the room menu, turns the heat on, clears the seats' heat, turns it off. */
    @Test
    public void ownerOpensClearsAndClosesFire() throws Exception {
        RoomEndpoints.heat(flow.server.getData(), 200001).put(1, 500);
        RoomActivity room = enterOwnRoom();
        assertEquals(500, RoomController.getInstance().getMicInfo(1).getProfits());
        tapRoom(room.findViewById(R.id.id_iv_more));
        tapRoom(room.menuSlice.tvFire);
        assertTrue(room.fireSettingSlice.isVisible());
        tapRoom(room.findViewById(R.id.tv_open_fire));
        frames();
        assertTrue(RoomEndpoints.showFire(flow.server.getData(), 200001));
        assertTrue(RoomManager.instance().getRoomInfo().isShowFire());
        tapRoom(room.fireSettingSlice.tvClearFire);
        flow.tap(R.id.id_tv_confirm);
        until(() -> RoomController.getInstance().getMicInfo(1).getProfits() == 0);
        assertTrue(RoomEndpoints.heat(flow.server.getData(), 200001).isEmpty());
        assertEquals(0, RoomController.getInstance().getMicInfo(1).getProfits());
        tapRoom(room.fireSettingSlice.tvCloseFire);
        flow.tap(R.id.id_tv_confirm);
        until(() -> !RoomManager.instance().getRoomInfo().isShowFire());
        assertFalse(RoomEndpoints.showFire(flow.server.getData(), 200001));
        assertFalse(RoomManager.instance().getRoomInfo().isShowFire());
        assertTrue(room.fireSettingSlice.tvOpenFire.isShown());
    }

    /** Answers the screen's last request for a result (album, crop) as that app does. */
    static void answer(Activity screen, Intent data) {
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, data.putExtras(asked.intent));
    }

    /** In the picture source list now showing, picks an 8x8 picture from the album and crops it (the crop screen
     * writes its output where it was asked to). */
    void pickFromAlbum(Activity screen) throws Exception {
        frames();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        View album = AppFlow.find(flow.dialog().getWindow().getDecorView(), screen.getString(R.string.from_album));
        while (!(album.getParent() instanceof ListView)) album = (View) album.getParent();
        ListView items = (ListView) album.getParent();
        int at = items.getPositionForView(album);
        items.performItemClick(album, at, items.getItemIdAtPosition(at));
        flow.idle(500);
        answer(screen, new Intent().setData(Uri.fromFile(picture)));
        frames();
        Intent crop = shadowOf(screen).peekNextStartedActivityForResult().intent;
        Uri out = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Files.copy(picture.toPath(), new File(out.getPath()).toPath());
        answer(screen, new Intent());
        frames();
    }

    /**
     * The owner uploads her own background picture from the album (cropped; it waits for review).
     */
    @Test
    public void ownerUploadsBackground() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        RoomActivity room = enterOwnRoom();
        tapRoom(room.findViewById(R.id.id_iv_more));
        tapRoom(room.menuSlice.tvBackground);
        RoomBgSelectActivity select = flow.waitFor(RoomBgSelectActivity.class, 5000);
        frames();
        while (shadowOf(select).getNextStartedActivityForResult() != null) ;
        flow.tap(R.id.toolBarMenu);
        pickFromAlbum(select);
        until(select::isFinishing);
        assertEquals(1, RoomEndpoints.backgroundUploads(flow.server.getData(), 200001).size());
        assertEquals("上传成功，请耐心等待审核", LoginTest.toastText());
        assertTrue(select.isFinishing());
    }

    /** The owner opens the backgrounds from the room menu, picks the second and confirms. */
    @Test
    public void ownerChoosesBackground() throws Exception {
        RoomActivity room = enterOwnRoom();
        tapRoom(room.findViewById(R.id.id_iv_more));
        tapRoom(room.menuSlice.tvBackground);
        RoomBgSelectActivity select = flow.waitFor(RoomBgSelectActivity.class, 5000);
        frames();
        assertEquals(3, select.adapter.getItemCount());
        // nothing chosen yet: confirm stays off until another background is tapped
        assertFalse(select.tvConfirm.isEnabled());
        select.recyclerView.getChildAt(1).findViewById(R.id.iv_pic).performClick();
        flow.idle(1100);
        flow.tap(R.id.tv_confirm);
        until(select::isFinishing);
        assertEquals("room_bg_2.png", flow.server.getData().rooms.get(200001).roomBackground);
        assertEquals("room_bg_2.png", RoomController.getInstance().getCurrentRoom().getRoomBackground());
        assertTrue(select.isFinishing());
    }

    /**
     * The owner of the 10-seat room 秘密花园, on her seat, taps seat 1: its menu names the seat (empty and
     * refused names say why), then resets the pictures of all seats.
     */
    @Test
    public void ownerNamesSeatAndResetsPictures() throws Exception {
        RoomEndpoints.micPics(flow.server.getData(), 200002).put(1, "seat.png");
        // the owner takes the host seat as she enters
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RoomActivity room = enterRoom("13800000003", "秘密花园");
        RoomMicsSlice mics = ((CenterPageFragment) room.pagerSlice.fragments[RoomPagerSlice.PAGE_CENTER]).micsSlice;
        assertTrue(RoomController.getInstance().isOnMic());
        tapRoom(mics.micViews.get(1).position);
        assertTrue(room.micMenuSlice.isVisible());
        tapRoom(room.micMenuSlice.rootView.findViewById(R.id.id_rl_menu_item_5));
        View popup = popupWith(R.id.et_put_username);
        EditText name = popup.findViewById(R.id.et_put_username);
        tapRoom(popup.findViewById(R.id.tv_save_buttom));
        assertEquals("请输入自定义名称", LoginTest.toastText());
        name.setText("官方麦");
        tapRoom(popup.findViewById(R.id.tv_save_buttom));
        until(() -> room.getString(R.string.contain_key_desc).equals(LoginTest.toastText()));
        assertEquals(room.getString(R.string.contain_key_desc), LoginTest.toastText());
        // a refused name keeps the editor open for another name
        assertTrue(name.isShown());
        name.setText("主持麦");
        tapRoom(popup.findViewById(R.id.tv_save_buttom));
        until(() -> "自定义名称已经生效".equals(LoginTest.toastText()));
        assertEquals("自定义名称已经生效", LoginTest.toastText());
        assertEquals("主持麦", flow.server.getData().rooms.get(200002).mic(1).name);
        flow.idle(500);
        assertTrue(flow.texts().toString(), flow.texts().contains("主持麦"));
        tapRoom(mics.micViews.get(1).position);
        tapRoom(room.micMenuSlice.rootView.findViewById(R.id.id_rl_menu_item_6));
        flow.tap(R.id.iv_allmic_select);
        flow.tap(R.id.tv_reset_photo);
        until(() -> "重置已经生效".equals(LoginTest.toastText()));
        assertEquals("重置已经生效", LoginTest.toastText());
        assertTrue(RoomEndpoints.micPics(flow.server.getData(), 200002).isEmpty());
    }

    /** The owner picks a picture from the album for seat 1 (cropped; it waits for review). */
    @Test
    public void ownerUploadsSeatPicture() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        RoomActivity room = enterRoom("13800000003", "秘密花园");
        RoomMicsSlice mics = ((CenterPageFragment) room.pagerSlice.fragments[RoomPagerSlice.PAGE_CENTER]).micsSlice;
        tapRoom(mics.micViews.get(1).position);
        tapRoom(room.micMenuSlice.rootView.findViewById(R.id.id_rl_menu_item_6));
        while (shadowOf(room).getNextStartedActivityForResult() != null) ;
        flow.tap(R.id.tv_select_photo);
        pickFromAlbum(room);
        until(() -> "麦位背景已经提交审核".equals(LoginTest.toastText()));
        assertEquals("麦位背景已经提交审核", LoginTest.toastText());
        assertEquals(1, RoomEndpoints.micPicUploads(flow.server.getData(), 200002).size());
    }

    /** Two song files on the device, as the media store lists them (any path it reads gets these rows). */
    static void localSongs() throws Exception {
        MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Audio.Media.MIME_TYPE, MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.SIZE});
        for (String[] row : new String[][]{{"晚风.mp3", "小乐队"}, {"晨光.mp3", "大乐队"}}) {
            File song = new File(RuntimeEnvironment.getApplication().getCacheDir(), row[0]);
            Files.write(song.toPath(), new byte[20000]);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(180000, 0));
            rows.addRow(new Object[]{"audio/mpeg", row[0], row[1], song.getPath(), song.length()});
        }
        ContentProvider media = new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return rows; }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        };
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
    }

    /**
     * The owner opens the music from the function menu, adds two songs of the device to the play list, plays the first
     * into the room (the server keeps the song playing), goes back to the other with Prev, pauses and plays it on, stops
     * it from the top bar, plays again and clears the list (the music stops).
     */
    @Test
    public void ownerAddsLocalSongAndPlaysIt() throws Exception {
        localSongs();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        RoomActivity room = enterOwnRoom();
        tapRoom(room.findViewById(R.id.id_iv_func));
        tapRoom(room.funcMenuSlice.tvMusic);
        assertTrue(room.playListSlice.isVisible());
        tapRoom(room.findViewById(R.id.id_iv_add));
        LocalMusicActivity local = flow.waitFor(LocalMusicActivity.class, 5000);
        frames();
        assertEquals(2, local.adapter.getItemCount());
        TextView add = local.rvMusicList.getChildAt(0).findViewById(R.id.id_tv_add);
        tapRoom(add);
        tapRoom(local.rvMusicList.getChildAt(1).findViewById(R.id.id_tv_add));
        frames();
        assertEquals(local.getString(R.string.text_added), add.getText().toString());
        local.finish();
        flow.current = room;
        frames();
        RecyclerView list = room.findViewById(R.id.id_rv_play_list);
        assertEquals(2, list.getAdapter().getItemCount());
        tapRoom(list.getChildAt(0));
        until(() -> RoomEndpoints.music(flow.server.getData(), 200001) != null);
        assertEquals(RoomMusicManager.STATUS_PLAYING, RoomMusicManager.getInstance().getPlayState());
        flow.show("room-10-music");
        assertTrue(RoomEndpoints.music(flow.server.getData(), 200001).contains("小乐队"));
        // a few seconds into the 3-minute song: the time played stands before the length, the bar far from full
        flow.runUntil(() -> RoomMusicManager.getInstance().getPlaylist().getPosition() >= 3000, 100);
        flow.show("room-10-music-3s");
        assertTrue(room.playListSlice.tvTime.getText().toString().compareTo(room.playListSlice.tvTimeEnd.getText().toString()) < 0
                && room.playListSlice.sbPlayback.getProgress() < room.playListSlice.sbPlayback.getMax());
        // Prev plays the song before it (the last, from the first); Pause, then Play goes on with that same song
        tapRoom(room.findViewById(R.id.id_iv_last));
        until(() -> String.valueOf(RoomEndpoints.music(flow.server.getData(), 200001)).contains("大乐队"));
        assertTrue(String.valueOf(RoomEndpoints.music(flow.server.getData(), 200001)).contains("大乐队"));
        tapRoom(room.findViewById(R.id.id_iv_play));
        assertEquals(RoomMusicManager.STATUS_PAUSED, RoomMusicManager.getInstance().getPlayState());
        tapRoom(room.findViewById(R.id.id_iv_play));
        assertEquals(RoomMusicManager.STATUS_PLAYING, RoomMusicManager.getInstance().getPlayState());
        assertTrue(RoomMusicManager.getInstance().getCurrentSong().getName().contains("晨光"));
        // the playing song's name on the top bar stops it when tapped; the row plays it again
        View player = ((CenterPageFragment) room.pagerSlice.fragments[RoomPagerSlice.PAGE_CENTER]).infoExtraSlice.llMusicPlayer;
        assertTrue(player.isShown());
        tapRoom(player);
        until(() -> RoomEndpoints.music(flow.server.getData(), 200001) == null);
        assertEquals(null, RoomEndpoints.music(flow.server.getData(), 200001));
        tapRoom(list.getChildAt(0));
        until(() -> RoomEndpoints.music(flow.server.getData(), 200001) != null);
        tapRoom(room.findViewById(R.id.id_tv_trash));
        flow.tap(R.id.id_tv_confirm);
        until(() -> RoomEndpoints.music(flow.server.getData(), 200001) == null);
        frames();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(RoomMusicManager.STATUS_STOPPED, RoomMusicManager.getInstance().getPlayState());
        assertEquals(null, RoomEndpoints.music(flow.server.getData(), 200001));
    }

    /** The sound panel from the function menu turns on the loop-back, picks the concert reverb and the child voice. */
    @Test
    public void soundAdjustedFromFunctionMenu() throws Exception {
        RoomActivity room = enterOwnRoom();
        tapRoom(room.findViewById(R.id.id_iv_func));
        tapRoom(room.funcMenuSlice.tvSound);
        assertTrue(room.soundAdjustSlice.isVisible());
        assertTrue(room.soundAdjustSlice.tvReverbNone.isSelected());
        tapRoom(room.soundAdjustSlice.switchLoopback);
        tapRoom(room.soundAdjustSlice.tvReverbConcert);
        tapRoom(room.soundAdjustSlice.tvEffectChild);
        flow.show("r2-sound");
        RoomController rc = RoomController.getInstance();
        assertTrue(rc.isMuted() && room.soundAdjustSlice.sbLoopbackVolume.isEnabled());
        assertEquals(2, rc.getVoiceVolume());
        assertEquals(1, rc.getMusicVolume());
        assertTrue(room.soundAdjustSlice.tvReverbConcert.isSelected() && !room.soundAdjustSlice.tvReverbNone.isSelected());
        assertTrue(room.soundAdjustSlice.tvEffectChild.isSelected());
    }

    /**
     * The owner opens the invite page from the room info bar, invites her friend 林夕 (the server keeps the
     * invite) and shares the room to WeChat (installed): the link names the room.
     */
    @Test
    public void ownerInvitesFriendAndSharesRoom() throws Exception {
        Field sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sig.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature((String) sig.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        // the share carries the room picture (without one the app reports the share failed)
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        flow.server.getData().files.put("room-200001.png", png.toByteArray());
        flow.server.getData().rooms.get(200001).roomPic = "room-200001.png";
        RoomActivity room = enterOwnRoom();
        tapRoom(room.findViewById(R.id.ll_room_invite));
        frames();
        RoomInviteSlice invite = ((RightPageFragment) room.pagerSlice.fragments[RoomPagerSlice.PAGE_RIGHT]).inviteSlice;
        assertEquals(RoomPagerSlice.PAGE_RIGHT, room.pagerSlice.viewPager.getCurrentItem());
        TextView button = invite.recyclerView.getChildAt(0).findViewById(R.id.tv_invite);
        assertEquals("林夕", ((TextView) invite.recyclerView.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        tapRoom(button);
        until(() -> !RoomEndpoints.invites(flow.server.getData(), 200001).isEmpty());
        frames();
        assertEquals(List.of(100003), RoomEndpoints.invites(flow.server.getData(), 200001));
        assertEquals(room.getString(R.string.text_invited), button.getText().toString());
        assertFalse(button.isEnabled());
        ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());
        while (shadowApp.getNextStartedActivity() != null) ;
        tapRoom(invite.llInviteWeChat);
        Intent sent = null;
        for (int i = 0; i < 100 && sent == null; i++) {
            flow.idle(100);
            sent = shadowApp.getNextStartedActivity();
        }
        assertEquals("邀请你进入小雨的聊天室", sent.getStringExtra("_wxobject_title"));
        assertTrue(sent.getStringExtra("_wxwebpageobject_webpageUrl").contains("?room_id=200001&"));
    }

    /** The room's play text the server keeps. */
    String playDesc() {
        return RoomEndpoints.playDesc(flow.server.getData(), 200001);
    }

    /** The lucky draw panel, as the room's lucky-draw button opens it, with the user's free draw first. */
    RoomLuckDrawPannelActivity openLuckyDraw(RoomActivity room) {
        View button = room.findViewById(R.id.iv_jump_lucy_buttom);
        assertTrue(button.isShown());
        tapRoom(button);
        RoomLuckDrawPannelActivity panel = flow.waitFor(RoomLuckDrawPannelActivity.class, 5000);
        flow.idle(3000);
        return panel;
    }

    @Test
    public void luckyDrawFreeThenPaidThenShortOfCoins() throws Exception {
        RoomActivity room = enterOwnRoom();
        RoomLuckDrawPannelActivity panel = openLuckyDraw(room);
        BackendData.User me = flow.server.getData().users.get(100001);
        assertEquals("免费", ((TextView) flow.current.findViewById(R.id.ftv_id_free_draw)).getText().toString());
        spin();
        flow.show("r2-luck-free");
        assertTrue(flow.dialog() instanceof LucyDrawResultDialog);
        assertEquals(5000, me.balance(BackendData.COIN));
        // the free draw used, a single draw costs 20 coins
        assertEquals("20", ((TextView) flow.current.findViewById(R.id.ftv_id_free_draw)).getText().toString());
        flow.dialog().dismiss();
        spin();
        assertTrue(flow.dialog() instanceof LucyDrawResultDialog);
        assertEquals(4980, me.balance(BackendData.COIN));
        flow.dialog().dismiss();
        ShadowDialog.reset();
        // ten draws cost 200 coins: with 100 left the server refuses (60003) and the panel asks for a recharge
        me.wallet.put(BackendData.COIN, 100);
        flow.tap(R.id.tv_luckdraw_twohundred_buttom);
        spin();
        assertTrue(showing(ConfirmDialog.class));
        assertEquals(100, me.balance(BackendData.COIN));
        // the winning record lists the two prizes won
        flow.dialog().dismiss();
        flow.tap(R.id.ftv_id_winningrecord);
        flow.waitFor(RoomPrizeHistoryActivity.class, 5000);
        // the list's auto refresh runs after its delay
        flow.runUntil(() -> flow.texts().stream().filter(t -> t.startsWith("获得 ")).count() == 2, 100);
        flow.show("r2-luck-history");
        // the lucky-people ranking lists this user, who drew above
        flow.current = panel;
        flow.tap(R.id.ftv_id_fuxing);
        flow.runUntil(() -> AppFlow.find(panel.listDialog.tabPages.get(1), "小雨") != null, 50);
        panel.listDialog.dismiss();
        // the rules open the server's page of their key
        flow.current = panel;
        flow.tap(R.id.tv_lucy_explain);
        WebViewActivity rules = flow.waitFor(WebViewActivity.class, 5000);
        assertEquals(flow.server.getBaseUrl() + "page/first_charge_url", shadowOf(rules.webView).getLastLoadedUrl().split("\\?")[0]);
        // "my package" closes the draw and turns the room's gift panel to its package tab
        flow.current = panel;
        flow.tap(R.id.ftv_id_giftbackpack);
        assertTrue(panel.isFinishing());
        GiftPanelView gifts = room.giftPanelSlice.giftPanelView;
        assertEquals(3, gifts.tabInfos.get(gifts.homeViewPager.getCurrentItem()).typeId);
    }
}
