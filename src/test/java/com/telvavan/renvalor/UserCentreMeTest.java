package com.telvavan.renvalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import androidx.core.graphics.ColorUtils;
import app.dialog.ListDialog;
import app.net.AppConfig;
import app.session.UserSession;
import app.util.RoomRouter;
import com.telvavan.renvalor.common.dialog.ConfirmDialog;
import com.opensource.svgaplayer.SVGAImageView;

import com.telvavan.renvalor.login.activity.PhoneLoginActivity_A;
import com.telvavan.renvalor.main.activity.BigImageActivity;
import com.telvavan.renvalor.main.activity.HomeActivity;
import com.telvavan.renvalor.main.activity.WebViewActivity;
import com.telvavan.renvalor.main.bean.HealthyManager;
import com.telvavan.renvalor.main.dialog.HealthyModelDialog;
import com.telvavan.renvalor.userCenter.activity.BlackListUserActivity;
import com.telvavan.renvalor.userCenter.activity.CitySelectActivity;
import com.telvavan.renvalor.userCenter.activity.ContractDetailActivity;
import com.telvavan.renvalor.userCenter.activity.ContributionRankingActivity;
import com.telvavan.renvalor.userCenter.activity.EditDescActivity;
import com.telvavan.renvalor.userCenter.activity.EditNameActivity;
import com.telvavan.renvalor.userCenter.activity.EditUserInfoActivity;
import com.telvavan.renvalor.userCenter.activity.HealthyModelActivity;
import com.telvavan.renvalor.userCenter.activity.HealthyModelResetPasswordActivity;
import com.telvavan.renvalor.userCenter.activity.IdeaBackActivity;
import com.telvavan.renvalor.userCenter.activity.MyWalletActivity;
import com.telvavan.renvalor.userCenter.activity.PrivateSettingActivity;
import com.telvavan.renvalor.userCenter.activity.PrizeHistoryActivity;
import com.telvavan.renvalor.userCenter.activity.QRCodeSaveActivity;
import com.telvavan.renvalor.userCenter.activity.RecentlyBrowseActivity;
import com.telvavan.renvalor.userCenter.activity.ReportActivity;
import com.telvavan.renvalor.userCenter.activity.SettingActivity;
import com.telvavan.renvalor.userCenter.activity.SpreadApplicationActivity;
import com.telvavan.renvalor.userCenter.activity.UserDetailActivity;
import com.telvavan.renvalor.userCenter.activity.UserPraiseListActivity;
import com.telvavan.renvalor.userCenter.dialog.OpenluckyDialog;
import com.telvavan.renvalor.userCenter.dialog.ShareSelectDialog;
import com.sun.net.httpserver.HttpServer;
import com.yalantis.ucrop.UCropActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.stream.IntStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stub.backend.BackendData;
import stub.backend.RoomEndpoints;

/** The user-centre screens behind the rows of the "me" tab, from the start as 小雨. */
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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Picks the item with the text in the showing ListDialog. */
    void choose(String text) {
        ListDialog menu = (ListDialog) flow.dialog();
        for (int i = 0; i < menu.items.size(); i++) {
            if (menu.items.get(i).text.equals(text)) menu.listView.performItemClick(null, menu.hasHeader ? i + 1 : i, 0);
        }
        flow.idle(300);
    }

    /** Taps the clickable row holding the text. */
    void tapRow(String text) {
        View row = AppFlow.find(flow.current.getWindow().getDecorView(), text);
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        flow.idle(200);
    }

    BackendData.User me() {
        return flow.server.getData().users.get(100001);
    }

    /** My own profile shows the name, shown ID, age, sign and city the stand-in keeps. */
    @Test
    public void ownProfile() throws Exception {
        openFromMe(R.id.rl_user_info, UserDetailActivity.class);
        flow.show("me-profile");
        assertTrue(flow.texts().toString(), flow.texts().contains(me().nickName));
        assertTrue(flow.texts().toString(), flow.texts().contains("ID: 6001"));
        assertTrue(flow.texts().toString(), flow.texts().stream().anyMatch(t -> t.endsWith(me().city)));
    }

    /** Log out after the confirmation ends the session and returns to the phone login. */
    @Test
    public void settingsLogOut() throws Exception {
        openFromMe(R.id.ll_setting, SettingActivity.class);
        flow.tap(R.id.tv_login_out);
        flow.tap(R.id.id_tv_confirm);
        flow.waitFor(PhoneLoginActivity_A.class, 5000);
        flow.show("me-logged-out");
        assertFalse(UserSession.getInstance().loggedIn);
    }

    /** A privacy switch is saved; after logging out and in again the switch shows it still on. */
    @Test
    public void privacySwitchSaved() throws Exception {
        HomeActivity home = HomeTest.login(flow, "13800000001");
        if (flow.dialog() instanceof HealthyModelDialog) flow.tap(R.id.tv_know);
        flow.tap(R.id.rl_me);
        flow.idle(500);
        flow.tap(R.id.ll_private_setting);
        PrivateSettingActivity privacy = flow.waitFor(PrivateSettingActivity.class, 5000);
        flow.tap(R.id.switch_hidden);
        flow.idle(1000);
        flow.show("me-privacy");
        assertTrue(privacy.switchHidden.isChecked());
        flow.current = home;
        flow.tap(R.id.ll_setting);
        flow.waitFor(SettingActivity.class, 5000);
        LoginTest.logOut(flow);
        LoginTest.enterPhoneAndCode(flow, "13800000001");
        flow.waitFor(HomeActivity.class, 20000);
        flow.idle(1000);
        if (flow.dialog() instanceof HealthyModelDialog) flow.tap(R.id.tv_know);
        flow.tap(R.id.rl_me);
        flow.idle(500);
        flow.tap(R.id.ll_private_setting);
        privacy = flow.waitFor(PrivateSettingActivity.class, 5000);
        assertTrue(privacy.switchHidden.isChecked());
        assertFalse(privacy.switchTrack.isChecked());
    }

    /** The blacklist lists the blocked user; selecting and removing unblocks. */
    @Test
    public void blacklistRemove() throws Exception {
        me().black.add(100002);
        String name = flow.server.getData().users.get(100002).nickName;
        openFromMe(R.id.ll_setting, SettingActivity.class);
        flow.tap(R.id.ll_black_list);
        flow.waitFor(BlackListUserActivity.class, 5000);
        pass(1500);
        flow.show("me-blacklist");
        assertTrue(flow.texts().toString(), flow.texts().containsAll(List.of(name, "ID: 6002")));
        tapRow(name);
        assertTrue(flow.current.findViewById(R.id.toolBarMenu).isEnabled());
        flow.tap(R.id.toolBarMenu);
        pass(1000);
        assertEquals(flow.current.getString(R.string.remove_success), LoginTest.toastText());
        assertTrue(me().black.isEmpty());
    }

    /** Feedback copies the contact to the clipboard. */
    @Test
    public void feedbackCopiesContact() throws Exception {
        openFromMe(R.id.ll_idea_back, IdeaBackActivity.class);
        flow.tap(R.id.tv_tag_buttom);
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(cm.getPrimaryClip().getItemCount() > 0);
        assertTrue(LoginTest.toastText() != null);
    }

    /** The followed rooms list shows the rooms the stand-in keeps for me. */
    @Test
    public void followedRooms() throws Exception {
        me().followRooms.add(200001);
        openFromMe(R.id.ll_my_follow_room, RecentlyBrowseActivity.class);
        flow.show("me-followed");
        assertTrue(flow.texts().toString(), flow.texts().contains(flow.server.getData().rooms.get(200001).roomName));
    }

    /** A new nickname from the profile's edit menu is saved and goes to review; names and bios with refused words are refused; a city picked from the list is saved. */
    @Test
    public void editNickname() throws Exception {
        EditUserInfoActivity info = editProfile();
        flow.tap(R.id.rl_nick_name);
        EditNameActivity edit = flow.waitFor(EditNameActivity.class, 5000);
        // a refused word: 20009, the name is not kept
        ((EditText) edit.findViewById(R.id.et_name)).setText("官方小雨");
        flow.idle(200);
        flow.tap(R.id.toolBarMenu);
        pass(1000);
        assertEquals(edit.getString(R.string.nick_name_contain_key), LoginTest.toastText());
        assertFalse(me().attr.has("1"));
        flow.idle(1000);
        ((EditText) edit.findViewById(R.id.et_name)).setText("小雨点");
        flow.idle(200);
        flow.tap(R.id.toolBarMenu);
        pass(1000);
        flow.show("me-nickname");
        assertEquals(edit.getString(R.string.user_name_already_upload_verify), LoginTest.toastText());
        // the new name waits for review: kept as a pending field, the shown name stays
        assertEquals("小雨点", me().attr.get("1").getAsString());
        assertEquals("小雨", me().nickName);
        // a bio with a refused word: 20012
        flow.current = info;
        flow.tap(R.id.rl_desc);
        EditDescActivity desc = flow.waitFor(EditDescActivity.class, 5000);
        pass(500);
        desc.etDesc.setText("官方主持");
        flow.idle(200);
        flow.tap(R.id.toolBarMenu);
        pass(1000);
        assertEquals(desc.getString(R.string.desc_contain_key), LoginTest.toastText());
        assertFalse(me().attr.has("100"));
        // the city list, in pinyin order, saves the city picked
        flow.current = info;
        flow.tap(R.id.rl_city);
        flow.waitFor(CitySelectActivity.class, 5000);
        pass(1000);
        flow.show("me-city");
        // The rows in pinyin order (the toolbar's words come first).
        int first = flow.texts().indexOf("北京");
        assertEquals(List.of("北京", "成都", "东莞"), flow.texts().subList(first, first + 3));
        tapRow("宁波");
        pass(1000);
        assertEquals("宁波", me().city);
        assertEquals("宁波", UserSession.getInstance().getUser().city);
        // two photos added to the wall of 小雨, who has no avatar, are both on it, uploaded, before the add cell
        flow.current = info;
        for (int i = 0; i < 2; i++) {
            flow.tap(R.id.fl_add_photo);
            pickFromGallery(info);
            pass(1000);
        }
        assertEquals(3, info.recyclerView.getChildCount());
        for (int i = 0; i < 2; i++) {
            View photo = info.recyclerView.getChildAt(i);
            assertTrue(shown(photo, R.id.iv_pic) != null && shown(photo, R.id.tv_progress) == null && shown(photo, R.id.fl_error) == null);
        }
        assertTrue(shown(info.recyclerView.getChildAt(2), R.id.fl_add_photo) != null);
    }

    /** Start -> me -> my profile -> its menu -> edit profile. */
    EditUserInfoActivity editProfile() throws Exception {
        openFromMe(R.id.rl_user_info, UserDetailActivity.class);
        flow.tap(R.id.toolBarMenuIcon);
        choose("修改个人资料");
        EditUserInfoActivity info = flow.waitFor(EditUserInfoActivity.class, 5000);
        pass(1000);
        return info;
    }

    /** An avatar whose upload still runs when the photo wall's add cell is tapped finishes as the avatar; the photo then picked goes on the wall. */
    @Test
    public void avatarUploadWhileAddingPhoto() throws Exception {
        EditUserInfoActivity info = editProfile();
        // the stand-in answers the avatar's upload only after the add cell is tapped
        synchronized (flow.server.getData()) {
            flow.tap(R.id.rl_user_pic);
            pickFromGallery(info);
            flow.tap(R.id.fl_add_photo);
        }
        pass(1000);
        assertEquals(info.getString(R.string.you_pic_already_upload_verify), LoginTest.toastText());
        assertEquals(View.GONE, info.tvPicProgress.getVisibility());
        pickFromGallery(info);
        pass(1000);
        assertEquals(2, info.recyclerView.getChildCount());
        View photo = info.recyclerView.getChildAt(0);
        assertTrue(shown(photo, R.id.iv_pic) != null && shown(photo, R.id.tv_progress) == null && shown(photo, R.id.fl_error) == null);
    }

    /** Start -> me -> settings -> blacklist -> the avatar of the blocked 阿泽 (100002) -> his profile. */
    UserDetailActivity blockedProfile() throws Exception {
        me().black.add(100002);
        openFromMe(R.id.ll_setting, SettingActivity.class);
        flow.tap(R.id.ll_black_list);
        flow.waitFor(BlackListUserActivity.class, 5000);
        pass(1500);
        flow.tap(R.id.iv_pic);
        UserDetailActivity other = flow.waitFor(UserDetailActivity.class, 5000);
        pass(1500);
        return other;
    }

    /** Praising another user counts one click for him on the stand-in. */
    @Test
    public void praiseOtherUser() throws Exception {
        UserDetailActivity other = blockedProfile();
        int before = flow.server.getData().users.get(100002).clickNum;
        flow.tap(R.id.iv_praise);
        // the praise effect plays once
        assertTrue(other.svgaPraise.isAnimating());
        pass(1000);
        assertFalse(other.svgaPraise.isAnimating());
        assertEquals(before + 1, flow.server.getData().users.get(100002).clickNum);
    }

    /** The blocked user's profile -> its menu -> report. */
    ReportActivity reportBlockedUser() throws Exception {
        UserDetailActivity other = blockedProfile();
        flow.tap(R.id.toolBarMenuIcon);
        choose(other.getString(R.string.text_report));
        ReportActivity report = flow.waitFor(ReportActivity.class, 5000);
        pass(1000);
        return report;
    }

    /** A report of a user needs a reason, a text and an uploaded screenshot; then it is sent and the screen closes. */
    @Test
    public void reportWithScreenshot() throws Exception {
        ReportActivity report = reportBlockedUser();
        tapRow("淫秽色情");
        type(R.id.et_content, "骚扰");
        flow.show("me-report");
        assertTrue(report.findViewById(R.id.toolBarMenu).isEnabled());
        flow.tap(R.id.toolBarMenu);
        pass(300);
        assertEquals(report.getString(R.string.please_upload_report_pic), LoginTest.toastText());
        assertTrue(flow.server.getData().reports.isEmpty());
        flow.tap(R.id.fl_add_photo);
        pickFromGallery(report);
        pass(1000);
        flow.tap(R.id.toolBarMenu);
        pass(1000);
        assertEquals(report.getString(R.string.report_success), LoginTest.toastText());
        assertTrue(report.isFinishing());
        assertEquals(1, flow.server.getData().reports.size());
        assertTrue(flow.server.getData().reports.get(0).toString().contains("/file/100001-"));
        assertEquals("3", flow.server.getData().reports.get(0).get("report_type").getAsString());
    }

    /** A failed screenshot deleted while the next one still uploads: that one finishes as itself and goes with the report. */
    @Test
    public void reportDeletesFailedShotWhileNextUploads() throws Exception {
        CountDownLatch hold = new CountDownLatch(1);
        List<byte[]> bodies = new ArrayList<>();
        HttpServer shots = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        shots.createContext("/", ex -> {
            bodies.add(ex.getRequestBody().readAllBytes());
            try {
                if (bodies.size() > 1) hold.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            byte[] answer = (bodies.size() == 1 ? "{\"code\":500}" : "{\"code\":0,\"dataInfo\":\"pic/100001-shot.png\"}").getBytes();
            ex.sendResponseHeaders(200, answer.length);
            ex.getResponseBody().write(answer);
            ex.close();
        });
        shots.start();
        try {
            ReportActivity report = reportBlockedUser();
            AppConfig.cache.put("picture_fileUpload", "http://127.0.0.1:" + shots.getAddress().getPort() + "/api/picture_fileUpload");
            tapRow("淫秽色情");
            type(R.id.et_content, "骚扰");
            flow.tap(R.id.fl_add_photo);
            pickFromGallery(report);
            pass(1000);
            flow.tap(R.id.fl_add_photo);
            pickFromGallery(report);
            pass(500);
            flow.tap(R.id.fl_error);
            choose(report.getString(R.string.delete));
            hold.countDown();
            pass(1000);
            assertEquals(1, report.picList.size());
            assertEquals("pic/100001-shot.png", report.picList.get(0).url);
            flow.tap(R.id.toolBarMenu);
            pass(1000);
            assertEquals(report.getString(R.string.report_success), LoginTest.toastText());
            assertTrue(flow.server.getData().reports.get(0).toString().contains("100001-shot.png"));
        } finally {
            hold.countDown();
            shots.stop(0);
        }
    }

    void type(int id, String text) {
        ((EditText) flow.current.findViewById(id)).setText(text);
        flow.idle(200);
    }

    /** From the blacklist to the blocked user's profile, whose menu removes the block. */
    @Test
    public void profileMenuUnblocks() throws Exception {
        UserDetailActivity other = blockedProfile();
        flow.tap(R.id.toolBarMenuIcon);
        flow.show("me-menu");
        choose(other.getString(R.string.remove_black));
        pass(1000);
        assertEquals(other.getString(R.string.remove_black_success), LoginTest.toastText());
        assertTrue(me().black.isEmpty());
    }

    /** Types the 4-digit password into the boxes of the showing password dialog and taps the button. */
    void password(String digits, int button) {
        int[] boxes = {R.id.id_et_input_code_1, R.id.id_et_input_code_2, R.id.id_et_input_code_3, R.id.id_et_input_code_4};
        for (int i = 0; i < 4; i++) ((EditText) flow.dialog().findViewById(boxes[i])).setText(digits.substring(i, i + 1));
        flow.idle(200);
        flow.tap(button);
        pass(300);
    }

    /** Teen mode opens with a password given twice and stays on when closing with a wrong one. */
    @Test
    public void teenModeOpenAndWrongPassword() throws Exception {
        openFromMe(R.id.ll_setting, SettingActivity.class);
        flow.tap(R.id.ll_healthy_model);
        Activity healthy = flow.waitFor(HealthyModelActivity.class, 5000);
        pass(500);
        flow.tap(R.id.tv_open_healthmodel);
        password("1234", R.id.id_tv_nextbuttom);
        password("1234", R.id.id_tv_confirm);
        assertEquals(healthy.getString(R.string.text_healthy_model_isopen), LoginTest.toastText());
        assertTrue(HealthyManager.instance().isBeginHealthyModel());
        flow.idle(1000);
        flow.tap(R.id.tv_close_healthmodel);
        password("0000", R.id.id_tv_confirm);
        flow.show("me-wrong-password");
        assertEquals("验证密码错误,请重新输入！", LoginTest.toastText());
        assertTrue(HealthyManager.instance().isBeginHealthyModel());
        // the password forgotten: a code sent to my bound phone closes teen mode
        if (flow.dialog() != null) flow.dialog().dismiss();
        flow.tap(R.id.tv_reset_password);
        Activity reset = flow.waitFor(HealthyModelResetPasswordActivity.class, 5000);
        pass(500);
        flow.tap(R.id.id_tv_get_code);
        pass(1000);
        assertEquals("验证码发送成功！", LoginTest.toastText());
        String code = flow.server.getData().smsCodes.get("13800000001")[0];
        int[] boxes = {R.id.id_et_input_code_1, R.id.id_et_input_code_2, R.id.id_et_input_code_3, R.id.id_et_input_code_4};
        for (int i = 0; i < 4; i++) ((EditText) reset.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        pass(1000);
        flow.show("me-reset");
        assertEquals(reset.getString(R.string.text_close_healthy_model), LoginTest.toastText());
        assertFalse(HealthyManager.instance().isBeginHealthyModel());
        assertTrue(reset.isFinishing());
    }

    /** Start -> me -> my profile -> the praise icon -> who praised me (阿泽, 3 times) -> his avatar -> his profile. */
    UserDetailActivity praiserProfile() throws Exception {
        flow.server.getData().praises.put(100001, new HashMap<>(Map.of(100002, 3)));
        openFromMe(R.id.rl_user_info, UserDetailActivity.class);
        flow.tap(R.id.iv_praise);
        flow.waitFor(UserPraiseListActivity.class, 5000);
        pass(1500);
        flow.show("me-praised-me");
        assertTrue(flow.texts().toString(), flow.texts().contains("阿泽") && flow.texts().contains("3次赞"));
        flow.tap(R.id.iv_pic);
        UserDetailActivity other = flow.waitFor(UserDetailActivity.class, 5000);
        pass(1500);
        return other;
    }

    /** The list of who praised me leads to the praiser's profile; his gift wall counts the roses he received. */
    @Test
    public void praisedMeList() throws Exception {
        flow.server.getData().giftSend(100003, 100002, 1001, 3, 30);
        UserDetailActivity other = praiserProfile();
        assertTrue(flow.texts().toString(), flow.texts().contains("阿泽"));
        // his gift wall, at the foot of his profile
        other.scrollView.fullScroll(View.FOCUS_DOWN);
        pass(500);
        flow.show("me-gift-wall");
        assertTrue(flow.texts().toString(), flow.texts().contains("x3"));
    }

    /** A rose from 阿泽's profile costs me 10 coins and gives him its worth in diamonds; the panel closes. Then its first-recharge offer. */
    @Test
    public void giftFromProfile() throws Exception {
        UserDetailActivity other = praiserProfile();
        // no wealth or charm yet: both read 0
        assertEquals("0 0", other.tvWealth.getText() + " " + other.tvCharm.getText());
        flow.tap(R.id.tv_send_gift);
        flow.idle(1000);
        AppFlow.rowOf(other.flGiftPanel, "玫瑰").performClick();
        pass(500);
        other.flGiftPanel.findViewById(R.id.id_tv_send).performClick();
        pass(1500);
        flow.show("me-gift-sent");
        assertEquals(4990, me().balance(BackendData.COIN));
        assertEquals(10, flow.server.getData().users.get(100002).balance(BackendData.DIAMOND));
        assertEquals(View.GONE, other.flGiftPanel.getVisibility());
        assertTrue(flow.texts().toString(), flow.texts().contains("x1"));
        // pulled down, his profile counts the rose in his charm
        other.refreshLayout.autoRefresh();
        pass(1500);
        assertEquals("10", other.tvCharm.getText().toString());
        // without coins: the recharge offer
        me().wallet.put(BackendData.COIN, 5);
        flow.tap(R.id.tv_send_gift);
        flow.idle(1000);
        other.flGiftPanel.findViewById(R.id.id_tv_send).performClick();
        pass(1500);
        flow.show("me-no-coins");
        assertTrue(flow.dialog() instanceof ConfirmDialog);
        assertTrue(flow.texts().toString(), flow.texts().contains(other.getString(R.string.go_recharge)));
        assertEquals(5, me().balance(BackendData.COIN));
        // the panel's first-recharge offer pays by Alipay, which fails here
        flow.dialog().dismiss();
        flow.tap(R.id.fl_first_recharge);
        flow.tap(R.id.iv_recharge_go);
        choose(other.getString(R.string.alipay_pay));
        pass(1500);
        flow.show("me-first-recharge");
        assertEquals(other.getString(R.string.text_recharge_failed), LoginTest.toastText());
        assertEquals(1, flow.server.getData().orders.size());
    }

    /** The visible view with the id inside v. */
    static View shown(View v, int id) {
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = shown(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** My contract panel opens the details (林夕, 守护 LV1 and its experience); my gift wall's ranking lists her gifts. */
    @Test
    public void contractsAndRanking() throws Exception {
        flow.server.getData().giftSend(100003, 100001, 1001, 2, 20);
        // a contract made in a room, with 阿泽, is one of mine too
        RoomEndpoints.bind(flow.server.getData(), 100002, 100001, 5001);
        UserDetailActivity profile = openFromMe(R.id.rl_user_info, UserDetailActivity.class);
        // 阿泽 gives me a rose in a room
        RoomTest room = new RoomTest();
        room.flow = flow;
        flow.server.getData().rooms.get(200001).users.add(100001);
        room.post("voice_gift", "100002", "room_id", "200001", "user_id", "100001", "gift_id", "1", "gift_num", "1");
        flow.tap(R.id.ll_contract_panel);
        flow.waitFor(ContractDetailActivity.class, 5000);
        pass(1000);
        flow.show("me-contracts");
        assertTrue(flow.texts().toString(), flow.texts().containsAll(List.of("林夕", "守护(LV1)", "EXP 60/100", "阿泽")));
        flow.current = profile;
        shown(profile.recyclerViewGiftPanel, R.id.ll_ranking).performClick();
        flow.waitFor(ContributionRankingActivity.class, 5000);
        pass(1000);
        flow.show("me-ranking");
        assertTrue(flow.texts().toString(), flow.texts().containsAll(List.of("我的魅力贡献榜", "林夕", "20", "阿泽", "10")));
        // a long press on a contract ends it: both end
        flow.current = profile;
        for (int i = 0; i < 2; i++) {
            profile.rvContractPanel.getChildAt(0).performLongClick();
            flow.idle(300);
            flow.tap(R.id.id_tv_confirm);
            pass(1000);
        }
        assertEquals(View.VISIBLE, profile.tvContractPanelNull.getVisibility());
    }

    /** An inspector (userType 1) resets 阿泽's custom background, then his avatar, from his profile's menu. */
    @Test
    public void inspectorResetsBackground() throws Exception {
        me().userType = 1;
        flow.server.getData().users.get(100002).background = "pic/100002-bg.png";
        flow.server.getData().users.get(100002).headPic = "pic/100002-head.png";
        praiserProfile();
        flow.tap(R.id.toolBarMenuIcon);
        choose("重置自定义背景");
        pass(1000);
        assertEquals(flow.current.getString(R.string.text_room_op_success), LoginTest.toastText());
        assertEquals("", flow.server.getData().users.get(100002).background);
        flow.idle(1000); // the menu's tap throttle
        flow.tap(R.id.toolBarMenuIcon);
        choose("重置用户头像");
        pass(1000);
        assertEquals(flow.current.getString(R.string.text_room_op_success), LoginTest.toastText());
        assertEquals("", flow.server.getData().users.get(100002).headPic);
    }

    /** The next intent the host started with the action (or, for null, for the crop screen), skipping others; null if none. */
    static Intent started(Activity host, String action) {
        Intent next;
        while ((next = shadowOf(host).getNextStartedActivity()) != null) {
            if (action != null ? action.equals(next.getAction()) : next.getComponent() != null && next.getComponent().getClassName().equals(UCropActivity.class.getName())) return next;
        }
        return null;
    }

    /** Plays the gallery (chosen from the source menu, where the picker asks) and, when the picker crops, the crop screen for the picker of the host: a small PNG is picked, the crop stand-in copies it. */
    void pickFromGallery(Activity host) throws Exception {
        if (shadowOf(host).getLastRequestedPermission() != null) flow.answerPermissions(true);
        if (flow.dialog() != null) choose(host.getString(R.string.from_album));
        File picture = new File(host.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = started(host, Intent.ACTION_PICK);
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        flow.idle(300);
        crop(host);
    }

    /** Plays the camera for the picker of the host: it writes a small PNG through the app's file provider; then the crop screen. */
    void takePhoto(Activity host) throws Exception {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        choose(host.getString(R.string.camera));
        Intent capture = started(host, MediaStore.ACTION_IMAGE_CAPTURE);
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.telvavan.renvalor.provider", out.getAuthority());
        try (OutputStream o = host.getContentResolver().openOutputStream(out)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        shadowOf(host).receiveResult(capture, Activity.RESULT_OK, null);
        flow.idle(300);
        crop(host);
    }

    /** Plays the crop screen, when the picker of the host opened it. */
    void crop(Activity host) throws Exception {
        Intent cropping = started(host, null);
        if (cropping == null) return;
        Activity crop = Robolectric.buildActivity(UCropActivity.class, cropping).setup().get();
        shadowOf(host).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        flow.idle(300);
    }

    /** A new background for my profile, picked from the gallery or taken with the camera and cropped, is uploaded for review. */
    @Test
    public void changeBackground() throws Exception {
        UserDetailActivity profile = openFromMe(R.id.rl_user_info, UserDetailActivity.class);
        flow.tap(R.id.toolBarMenuIcon);
        choose("更改背景");
        flow.idle(500);
        pickFromGallery(profile);
        pass(1000);
        assertEquals("自定义背景已经上传，审核通过后生效", LoginTest.toastText());
        assertTrue(me().background, me().background.contains("/file/100001-"));
        // a photo taken with the camera replaces it
        String first = me().background;
        flow.tap(R.id.toolBarMenuIcon);
        choose("更改背景");
        flow.idle(500);
        takePhoto(profile);
        pass(1000);
        assertTrue(me().background, me().background.contains("/file/100001-") && !me().background.equals(first));
    }

    /** A background upload that the server answers with a timeout (408) is sent again, whole, and then taken. */
    @Test
    public void changeBackgroundSentAgain() throws Exception {
        List<byte[]> bodies = new ArrayList<>();
        HttpServer busy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        busy.createContext("/", ex -> {
            bodies.add(ex.getRequestBody().readAllBytes());
            byte[] answer = "{\"code\":0,\"dataInfo\":\"pic/100001-bg.png\"}".getBytes();
            ex.sendResponseHeaders(bodies.size() == 1 ? 408 : 200, bodies.size() == 1 ? -1 : answer.length);
            if (bodies.size() > 1) ex.getResponseBody().write(answer);
            ex.close();
        });
        busy.start();
        try {
            UserDetailActivity profile = openFromMe(R.id.rl_user_info, UserDetailActivity.class);
            AppConfig.cache.put("user_update_background", "http://127.0.0.1:" + busy.getAddress().getPort() + "/api/user_update_background");
            flow.tap(R.id.toolBarMenuIcon);
            choose("更改背景");
            flow.idle(500);
            pickFromGallery(profile);
            pass(1000);
            assertEquals("自定义背景已经上传，审核通过后生效", LoginTest.toastText());
            assertEquals(2, bodies.size());
            assertTrue(Arrays.equals(bodies.get(0), bodies.get(1)));
        } finally {
            busy.stop(0);
        }
    }

    /** Plays the page: it navigates to a chilli:// command with the JSON. */
    void command(WebView page, String json) throws Exception {
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "chilli://" + URLEncoder.encode(json, "UTF-8"));
        flow.idle(300);
    }

    /** The privacy page of the settings opens with my id and token; its commands open my wallet, the share sheet and a profile, and "back" closes it. */
    @Test
    public void webPageCommands() throws Exception {
        openFromMe(R.id.ll_setting, SettingActivity.class);
        flow.tap(R.id.ll_user_agree);
        WebViewActivity web = flow.waitFor(WebViewActivity.class, 5000);
        String loaded = shadowOf(web.webView).getLastLoadedUrl();
        assertTrue(loaded, loaded.contains("user_id=100001") && loaded.contains("&_token=" + UserSession.getInstance().getToken()));
        command(web.webView, "{\"handler\":\"recharge\"}");
        flow.waitFor(MyWalletActivity.class, 5000);
        flow.current = web;
        command(web.webView, "{\"handler\":\"share\"}");
        assertTrue(flow.dialog() instanceof ShareSelectDialog);
        flow.dialog().dismiss();
        command(web.webView, "{\"handler\":\"personal\",\"params\":{\"userId\":\"100002\"}}");
        flow.waitFor(UserDetailActivity.class, 5000);
        pass(1000);
        assertTrue(flow.texts().toString(), flow.texts().contains("阿泽"));
        flow.current = web;
        command(web.webView, "{\"params\":{}}"); // a command without a handler does nothing
        command(web.webView, "{\"handler\":\"back\"}");
        assertTrue(web.isFinishing());
    }

    /** A page on another site, as an ad may link to, opens as it is, without my id and token. */
    @Test
    public void outsidePageWithoutToken() throws Exception {
        HomeTest.login(flow, "13800000001");
        RoomRouter.openWebPage(flow.current, "https://www.example.com/news");
        WebViewActivity web = flow.waitFor(WebViewActivity.class, 5000);
        assertEquals("https://www.example.com/news", shadowOf(web.webView).getLastLoadedUrl());
    }

    /** A tap on the second picture of my photo wall shows all of them full screen from the second; a tap closes it. */
    @Test
    public void photoWallFullScreen() throws Exception {
        // the first picture is the avatar's (index 1), not on the wall
        me().pics.addAll(List.of("pic/100001-0.png", "pic/100001-1.png", "pic/100001-2.png"));
        UserDetailActivity profile = openFromMe(R.id.rl_user_info, UserDetailActivity.class);
        profile.recyclerViewPicList.getChildAt(1).findViewById(R.id.iv_pic).performClick();
        BigImageActivity big = flow.waitFor(BigImageActivity.class, 5000);
        flow.idle(300);
        flow.show("me-big-image");
        assertEquals(List.of("pic/100001-1.png", "pic/100001-2.png"), big.urls);
        assertEquals(1, big.viewPager.getCurrentItem());
        big.viewPager.getChildAt(0).performClick();
        assertTrue(big.isFinishing());
    }

    /**
     * The lucky bonus my invitations earned: one draw shows the prize dialog, its coins reach my wallet and the
     * prize history lists it. With no draw left the share button shows: the invitation link of the share sheet is
     * copied with my user id; its QR code is saved.
     */
    @Test
    public void luckyBonusDraw() throws Exception {
        SpreadApplicationActivity spread = openFromMe(R.id.ll_share, SpreadApplicationActivity.class);
        assertTrue(flow.texts().toString(), flow.texts().contains("Draws left: 1"));
        flow.tap(R.id.iv_button_checkone);
        pass(1500);
        flow.show("me-lucky-draw");
        assertTrue(flow.dialog() instanceof OpenluckyDialog);
        assertEquals(5050, me().balance(BackendData.COIN));
        assertTrue(flow.texts().toString(), flow.texts().contains("Draws left: 0"));
        // the prize history lists it
        flow.dialog().dismiss();
        flow.tap(R.id.tv_button_prizehistory);
        flow.waitFor(PrizeHistoryActivity.class, 5000);
        pass(1500);
        flow.show("me-prize-history");
        assertTrue(flow.texts().toString(), flow.texts().contains("金币 x50"));
        flow.current.onBackPressed();
        flow.current = spread;
        flow.idle(1000);
        flow.tap(R.id.iv_share_money);
        flow.tap(R.id.ll_share_link);
        assertEquals(spread.getString(R.string.copy_success), LoginTest.toastText());
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        String text = cm.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(text, text.contains("?userId=100001&shareType=2"));
        flow.idle(1000);
        flow.tap(R.id.iv_share_money);
        flow.tap(R.id.ll_share_qr_code);
        flow.waitFor(QRCodeSaveActivity.class, 5000);
        flow.idle(300);
        flow.show("me-qr-code");
        flow.tap(R.id.tv_save);
        assertEquals(spread.getString(R.string.text_save_success), LoginTest.toastText());
    }

    /** 林夕 has given me 3 roses, the rose's first level: start -> me -> my profile, scrolled to the gift wall. */
    UserDetailActivity myGiftWall() throws Exception {
        flow.server.getData().giftSend(100003, 100001, 1001, 3, 30);
        UserDetailActivity profile = openFromMe(R.id.rl_user_info, UserDetailActivity.class);
        profile.scrollView.fullScroll(View.FOCUS_DOWN);
        pass(500);
        return profile;
    }

    /** The rose has reached its first level: its cell on my gift wall plays the upgrade. */
    @Test
    public void giftWallUpgradePlays() throws Exception {
        UserDetailActivity profile = myGiftWall();
        flow.show("me-gift-upgrade");
        assertTrue(((SVGAImageView) shown(AppFlow.rowOf(profile.recyclerViewGiftPanel, "玫瑰"), R.id.svga_biography_upgrade)).isAnimating());
    }

    /** The rose's detail unlocks its first level and shows its story; the stand-in keeps it, and my wall shows the level. */
    @Test
    public void unlockGiftLevel() throws Exception {
        UserDetailActivity profile = myGiftWall();
        AppFlow.rowOf(profile.recyclerViewGiftPanel, "玫瑰").performClick();
        pass(500);
        flow.tap(R.id.iv_state);
        pass(1500);
        flow.show("me-gift-unlocked");
        assertTrue(flow.texts().toString(), flow.texts().contains("第一朵玫瑰，是初见时的心动"));
        assertEquals(1, (int) me().giftLevels.get(1001));
        // the bar marks the first level done (its left end) and the second locked (its middle)
        View bar = flow.dialog().findViewById(R.id.seek_bar);
        Bitmap drawn = AppFlow.drawn(bar);
        int ok = BitmapFactory.decodeResource(bar.getResources(), R.mipmap.ic_biography_ok).getPixel(24, 24);
        int lock = BitmapFactory.decodeResource(bar.getResources(), R.mipmap.ic_biography_lock).getPixel(24, 24);
        assertTrue(IntStream.range(0, bar.getHeight()).anyMatch(y -> drawn.getPixel(bar.getPaddingLeft() + 1, y) == ok && drawn.getPixel(bar.getWidth() / 2, y) == lock));
        // its green fill runs from the start to the level-1 thumb (the middle) and not past it
        int fill = Color.parseColor("#4BD962");
        assertTrue(IntStream.range(0, bar.getHeight()).anyMatch(y -> drawn.getPixel(bar.getWidth() / 4, y) == fill));
        assertTrue(IntStream.range(bar.getWidth() / 2 + 1, bar.getWidth()).noneMatch(x -> IntStream.range(0, bar.getHeight()).anyMatch(y -> drawn.getPixel(x, y) == fill)));
        // the three page dots lie in one row centred in the dialog, the selected one and the others standing out from the ground beside them
        ViewGroup dots = flow.dialog().findViewById(R.id.ll_indicator);
        View root = dots.getRootView();
        Rect first = AppFlow.at(dots.getChildAt(0)), last = AppFlow.at(dots.getChildAt(2)), middle = AppFlow.at(dots.getChildAt(1));
        assertTrue(first.top == middle.top && middle.top == last.top && first.right <= middle.left && middle.right <= last.left);
        assertTrue(Math.abs((first.left + last.right) - root.getWidth()) <= 2);
        Bitmap screen = AppFlow.drawn(root);
        assertTrue(dots.getChildAt(0).isSelected() && ColorUtils.calculateContrast(screen.getPixel(first.centerX(), first.centerY()), screen.getPixel(first.left - 2, first.centerY())) >= 3);
        assertTrue(!dots.getChildAt(2).isSelected() && ColorUtils.calculateContrast(screen.getPixel(last.centerX(), last.centerY()), screen.getPixel(last.right + 2, last.centerY())) >= 3);
        flow.dialog().dismiss();
        profile.refreshLayout.autoRefresh();
        pass(1500);
        View rose = AppFlow.rowOf(profile.recyclerViewGiftPanel, "玫瑰");
        assertTrue(shown(rose, R.id.iv_biography_level) != null && shown(rose, R.id.svga_biography_upgrade) == null);
    }

    /** 阿泽 has hidden his ranking: none of his gift wall's tiers shows Ranking to me. */
    @Test
    public void hiddenRanking() throws Exception {
        flow.server.getData().users.get(100002).attr.addProperty("relation", true);
        UserDetailActivity other = praiserProfile();
        other.scrollView.fullScroll(View.FOCUS_DOWN);
        pass(500);
        flow.show("me-ranking-hidden");
        assertEquals(3, other.recyclerViewGiftPanel.getChildCount());
        assertTrue(AppFlow.find(other.recyclerViewGiftPanel, "Ranking") == null);
    }
}
