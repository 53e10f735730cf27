/*
 * Drives the shop, backpack and egg-machine screens through AppFlow, each test starting from
 * login. Each test seeds the user's wallet or goods in the backend data behind flow.server, then
 * opens the shop with openShop. It taps through with flow or the find-based helpers and calls
 * settle so replies and delayed work finish. Finally it checks both the backend data (coin
 * balance, summed goods counts) and what is drawn (texts, layout order, contrast, bar pixels). A
 * fresh AppFlow is built per test and stopped after it.
 */
package com.telvavan.renvalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;



import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvavan.renvalor.friend.activity.RelationWallActivity;
import com.telvavan.renvalor.shop.activity.MyPackageActivity;
import com.telvavan.renvalor.shop.activity.RollMachineActivity;
import com.telvavan.renvalor.shop.activity.RollPrizePreviewActivity;
import com.telvavan.renvalor.shop.activity.ShopHomeActivity;
import com.telvavan.renvalor.shop.dialog.DecomposeHeadDialog;
import com.telvavan.renvalor.shop.dialog.DecomposeSuccessDialog;
import com.telvavan.renvalor.shop.dialog.RollResultDialog;
import com.telvavan.renvalor.shop.dialog.SendGoodDialog;

import java.time.Duration;
import java.util.List;
import java.util.stream.IntStream;

import com.telvavan.renvalor.common.dialog.ConfirmDialog;
import stub.backend.BackendData;
import stub.backend.BackendData.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Shop, package and egg machine, each from the start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopTest {
    /**
     * Both openShop and me() use this number, so the seeded user and the logged-in user are the
     * same account.
     */
    static final String PHONE = "13800000001";
    AppFlow flow;

    @Before
    public void setUp() throws Exception {
        // Runs before the AppFlow is built, so the new flow starts from the reset state.
        LoginTest.resetStatics();
        flow = new AppFlow();
        // the egg machine's sounds (MediaPlayer.create of raw resources)
        for (int raw : new int[]{R.raw.shop_roll_bg, R.raw.shop_roll_machine, R.raw.shop_roll_sunshine}) {
            // Robolectric's ShadowMediaPlayer rejects a data source with no registered MediaInfo,
            // so each raw sound's android.resource URI gets an empty one before the egg machine
            // creates its players.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.telvavan.renvalor/" + raw), new ShadowMediaPlayer.MediaInfo());
        }
    }

    @After
    public void tearDown() {
        flow.stop();
    }

    /** Start -> login -> me tab -> shop. */
    ShopHomeActivity openShop(String phone) {
        LoginTest.loginAs(flow, phone);
        flow.idle(1500);
        // A dialog shown after login would sit over the home screen, so it is dismissed before the
        // me tab is tapped.
        if (flow.dialog() != null) flow.dialog().dismiss();
        flow.tap(R.id.rl_me);
        flow.idle(500);
        flow.tap(R.id.ll_shop);
        ShopHomeActivity shop = flow.waitFor(ShopHomeActivity.class, 10000);
        flow.idle(1500);
        return shop;
    }

    /** Taps the first shown view with this id (a list row) on the current screen. */
    void tapFirst(int id) {
        // Searches the current screen's decor view depth-first and takes the first shown match, so
        // hidden copies of a row layout are skipped.
        View v = find(flow.current.getWindow().getDecorView(), id);
        // The error names the resource entry, such as ll_container, rather than the bare int id.
        if (v == null) throw new AssertionError("no view " + flow.current.getResources().getResourceEntryName(id));
        v.performClick();
        flow.idle(300);
    }

    /** Taps the list row holding the first shown view with this id. */
    void tapRow(int id) {
        // Climbs from the found view until its parent is the RecyclerView, so the click lands on
        // the row's item view rather than on the inner text.
        View v = find(flow.current.getWindow().getDecorView(), id);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
        flow.idle(300);
    }

    static View find(View v, int id) {
        // Returning null for an unshown view prunes its whole subtree, so nothing under a hidden
        // parent is ever returned.
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Each word under root reads (4.5:1) on the icon drawn under it. */
    static void wordsRead(View root, String... words) {
        for (String word : words) {
            TextView t = (TextView) AppFlow.find(root, word);
            // Fails, naming the word, when the ratio from AppFlow.contrast is below 4.5, the WCAG
            // minimum for normal text.
            assertTrue(word, AppFlow.contrast(t, t, 4, t.getHeight() / 2) >= 4.5);
        }
    }

    int packageCount(User u) {
        int n = 0;
        // Sums the counts of every goods id, so buying any item raises the total by one; for
        // example, goods {3001: 2} gives 2.
        for (int c : u.goods.values()) n += c;
        return n;
    }

    /** Waits for the answers, then lets delayed work run (the loading dialog closes after a delay). */
    void settle() {
        flow.idle(1500);
        // Advancing the main looper's clock by a second lets postDelayed tasks run, which plain
        // idling would leave pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        flow.idle(100);
    }

    User me() {
        // Looked up again on every call, so each assertion reads the backend's latest state.
        return flow.server.getData().userByMobile(PHONE);
    }

    @Test
    public void browseShop() throws Exception {
        // Seeded before login so the shop header loads this balance.
        me().wallet.put(BackendData.COIN, 5000);
        ShopHomeActivity shop = openShop(PHONE);
        flow.show("shop-home");
        List<String> texts = flow.texts();
        assertTrue(texts.contains("5000"));
        assertTrue(texts.contains("小皇冠"));
        assertTrue(texts.contains("300"));
        // a goods cell shows whole under the toolbar
        assertTrue(AppFlow.whole(find(shop.getWindow().getDecorView(), R.id.ll_container)));
    }

    @Test
    public void buyItem() throws Exception {
        me().wallet.put(BackendData.COIN, 5000);
        int before = packageCount(me());
        openShop(PHONE);
        tapFirst(R.id.ll_container);
        flow.tap(R.id.tv_buy);
        settle();
        flow.show("shop-bought");
        // 5000 minus the first item's price of 300 gives 4700; browseShop sees the same 300 on
        // screen.
        assertEquals(4700, me().balance(BackendData.COIN));
        assertEquals(before + 1, packageCount(me()));
        // The header must show the new balance after the purchase, not the cached 5000.
        assertTrue(flow.texts().contains("4700"));
    }

    @Test
    public void eggMachineRoll() throws Exception {
        me().wallet.put(BackendData.COIN, 5000);
        int before = packageCount(me());
        openShop(PHONE);
        flow.tap(R.id.fl_egg_machine);
        flow.waitFor(RollMachineActivity.class, 10000);
        settle();
        // the roll words read on their icons
        wordsRead(flow.current.getWindow().getDecorView(), "Roll 1", "Roll 10");
        // the roll plays once and the result shows, with no further tap
        flow.tap(R.id.iv_roll_one);
        // No extra tap is made, so the roll animation must end and open the result by itself.
        flow.runUntil(() -> flow.dialog() instanceof RollResultDialog, 100);
        flow.show("shop-roll");
        // One roll costs 100 (5000 → 4900) and adds one prize to the backpack.
        assertEquals(4900, me().balance(BackendData.COIN));
        assertEquals(before + 1, packageCount(me()));
        // ×10: the result draws a cell for each of the 10 prizes, four to a row
        flow.tap(R.id.tv_confirm);
        // the roll ended: both buttons show whole again
        for (int id : new int[]{R.id.iv_roll_one, R.id.iv_roll_ten}) {
            ImageView roll = flow.current.findViewById(id);
            // Full alpha and image alpha 255 mean the buttons are no longer dimmed as they were
            // during the roll.
            assertTrue(roll.isEnabled() && roll.getAlpha() == 1f && roll.getImageAlpha() == 255);
        }
        flow.tap(R.id.iv_roll_ten);
        flow.runUntil(() -> flow.dialog() instanceof RollResultDialog, 100);
        RecyclerView grid = ((RollResultDialog) flow.dialog()).recyclerView.recyclerView;
        flow.runUntil(() -> grid.getChildCount() == 10, 100);
        // Children 0 and 3 share a top while child 4 sits lower, so rows hold four cells: the 10
        // prizes fill rows of 4, 4 and 2.
        assertTrue(grid.getChildAt(3).getTop() == grid.getChildAt(0).getTop() && grid.getChildAt(4).getTop() > grid.getChildAt(0).getTop());
        // the one-roll animation, ended once, plays again for the next roll
        flow.tap(R.id.tv_confirm);
        flow.tap(R.id.iv_roll_one);
        // A third roll must open the result again, which fails if the finished one-roll animation
        // does not restart.
        flow.runUntil(() -> flow.dialog() instanceof RollResultDialog, 100);
    }

    @Test
    public void prizePreview() throws Exception {
        openShop(PHONE);
        flow.tap(R.id.fl_egg_machine);
        flow.waitFor(RollMachineActivity.class, 10000);
        settle();
        flow.tap(R.id.ll_prize_preview);
        flow.waitFor(RollPrizePreviewActivity.class, 10000);
        settle();
        flow.show("shop-prizes");
        assertTrue(flow.texts().contains("小皇冠"));
    }

    @Test
    public void packageWearAndDecompose() throws Exception {
        // Two of item 3001 with nothing worn, so wearing succeeds and decomposing one leaves one.
        me().goods.put(3001, 2);
        me().worn.clear();
        // The balance of wallet entry 106 before decomposing; it should rise by 30 after one item
        // is broken down.
        int fragments = me().balance(106);
        openShop(PHONE);
        flow.tap(R.id.ll_my_package);
        flow.waitFor(MyPackageActivity.class, 10000);
        settle();
        tapFirst(R.id.ll_container);
        flow.tap(R.id.id_head_tv_dressup);
        settle();
        flow.show("shop-worn");
        assertEquals("佩戴成功", LoginTest.toastText());
        assertTrue(me().worn.contains(3001));
        tapFirst(R.id.ll_container);
        flow.tap(R.id.id_head_tv_decompose);
        flow.show("shop-decompose");
        // the item, then its count between '-' and '+', each with its word readable on it, then Cancel and Confirm
        DecomposeHeadDialog ask = (DecomposeHeadDialog) flow.dialog();
        Rect name = AppFlow.at(ask.idTextContentname), count = AppFlow.at(ask.idTextCout), minus = AppFlow.at(ask.tvMinus), plus = AppFlow.at(ask.ivCircle), cancel = AppFlow.at(ask.idTvCancel);
        // Vertical order: item name above the '-' control, which is above Cancel and Confirm.
        assertTrue(name.bottom <= minus.top && minus.bottom <= cancel.top && AppFlow.at(ask.idTvConfirm).top >= minus.bottom);
        // Horizontal order '-', count, '+', with both buttons spanning the count's vertical centre
        // so they stand on one line with it.
        assertTrue(minus.right <= count.left && count.right <= plus.left && minus.contains(minus.centerX(), count.centerY()) && plus.contains(plus.centerX(), count.centerY()));
        wordsRead(ask.getWindow().getDecorView(), "-", "+");
        // its bar (count 1 of 2) is filled green from the start to the thumb in the middle, the rest left plain
        Bitmap bar = AppFlow.drawn(ask.seekBar);
        int fill = Color.parseColor("#4BD962");
        // Some pixel row is green at a quarter of the width but not at three quarters: count 1 of
        // 2 puts the thumb at the middle.
        assertTrue(IntStream.range(0, bar.getHeight()).anyMatch(y -> bar.getPixel(bar.getWidth() / 4, y) == fill && bar.getPixel(bar.getWidth() * 3 / 4, y) != fill));
        flow.tap(R.id.id_tv_confirm);
        settle();
        flow.show("shop-decomposed");
        // what was broken down and what it gave stand above Confirm
        DecomposeSuccessDialog done = (DecomposeSuccessDialog) flow.dialog();
        assertTrue(AppFlow.at(done.tvIdName).bottom <= AppFlow.at(done.tvDecomposeNum).top && AppFlow.at(done.tvDecomposeNum).bottom <= AppFlow.at(done.idTvConfirm).top);
        // Only one item was decomposed, so the balance rises by exactly one item's yield.
        assertEquals(fragments + 30, me().balance(106));
        // the open Backpack shows the count left
        assertEquals("1", ((TextView) find(flow.current.getWindow().getDecorView(), R.id.tv_headgear_count)).getText().toString());
    }

    @Test
    public void giveItemToFriend() throws Exception {
        me().wallet.put(BackendData.COIN, 5000);
        // The receiver's goods are read from the backend, so the send is checked on the friend's
        // side.
        User friend = flow.server.getData().users.get(100003);
        int before = packageCount(friend);
        openShop(PHONE);
        tapFirst(R.id.ll_container);
        flow.tap(R.id.tv_give);
        flow.waitFor(RelationWallActivity.class, 10000);
        settle();
        // Taps the first shown user row on the relation wall.
        tapRow(R.id.tv_user_name);
        flow.show("shop-send");
        // the goods and the receiver stand above Cancel and Send
        SendGoodDialog send = (SendGoodDialog) flow.dialog();
        assertTrue(AppFlow.at(send.tvGoodTitle).bottom <= AppFlow.at(send.tvCancel).top && AppFlow.at(send.tvReceiverName).bottom <= AppFlow.at(send.tvSend).top);
        flow.tap(R.id.tv_send);
        settle();
        assertEquals("Sent", LoginTest.toastText());
        assertEquals(before + 1, packageCount(friend));
        // Giving charges the sender the same 300 a purchase would.
        assertEquals(4700, me().balance(BackendData.COIN));
    }

    @Test
    public void withoutCoinsRechargeIsOffered() throws Exception {
        // Ten coins are below both the 300 item price and the 100 roll price, so both the buy and
        // the roll must stop at a recharge prompt.
        me().wallet.put(BackendData.COIN, 10);
        int before = packageCount(me());
        openShop(PHONE);
        tapFirst(R.id.ll_container);
        flow.tap(R.id.tv_buy);
        settle();
        // the question stands above Cancel and Confirm
        ConfirmDialog confirm = (ConfirmDialog) flow.dialog();
        assertTrue(AppFlow.whole(confirm.tvConfirmText) && confirm.tvConfirmText.getBottom() <= confirm.tvCancel.getTop());
        // The first prompt is closed so the egg-machine button underneath can be tapped.
        flow.dialog().dismiss();
        flow.tap(R.id.fl_egg_machine);
        flow.waitFor(RollMachineActivity.class, 10000);
        settle();
        flow.tap(R.id.iv_roll_one);
        settle();
        flow.show("shop-no-coins");
        assertTrue(flow.dialog() instanceof ConfirmDialog);
        // Nothing was added and nothing was charged by either attempt.
        assertEquals(before, packageCount(me()));
        assertEquals(10, me().balance(BackendData.COIN));
    }
}
