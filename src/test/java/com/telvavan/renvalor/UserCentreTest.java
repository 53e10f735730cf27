package com.telvavan.renvalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import app.data.DatabaseManager;
import app.net.HttpManager;
import app.session.UserSession;
import app.util.Logger;
import com.google.gson.JsonObject;

import com.telvavan.renvalor.login.activity.PhoneLoginActivity_A;
import com.telvavan.renvalor.login.activity.SplashActivity;
import com.telvavan.renvalor.userCenter.activity.BillActivity;
import com.telvavan.renvalor.userCenter.activity.DiamondExchangeActivity;
import com.telvavan.renvalor.userCenter.activity.DiamondWithdrawActivity;
import com.telvavan.renvalor.userCenter.activity.MyWalletActivity;
import com.telvavan.renvalor.wxapi.WXPayEntryActivity;
import app.wechat.WechatShareManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import stub.backend.BackendData;

/** The user centre from the start: a seeded user logs in by phone, then opens each job. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserCentreTest {
    AppFlow flow;

    @Before
    public void setUp() throws Exception {
        // the preferences of an earlier test in this VM (static resource versions: the new database would stay empty)
        LoginTest.resetStatics();
        flow = new AppFlow();
        // the HTTP client of an earlier test in this VM still points at that test's server
        HttpManager.instance = null;
        DatabaseManager.instance = null;
        // and the session of its user (a new server knows no token)
        UserSession.getInstance().setToken(null);
        UserSession.getInstance().loggedIn = false;
    }

    @After
    public void tearDown() {
        flow.stop();
    }

    /** Start -> phone login with the SMS code the stand-in sent. */
    void login(String phone) throws Exception {
        flow.launch(SplashActivity.class, new Intent());
        if (System.getenv("RENVALOR_LOG") != null) Logger.getConfig().setEnabled(true);
        // the privacy consent and the permission answer of an earlier test in this VM are remembered
        if (flow.dialog() != null) flow.tap(R.id.id_tv_ok);
        flow.idle(1500);
        if (shadowOf(flow.current).getLastRequestedPermission() != null) flow.answerPermissions(true);
        flow.waitFor(PhoneLoginActivity_A.class, 20000);
        LoginTest.enterPhoneAndCode(flow, phone);
    }

    /** Logs in and opens a screen of the "me" tab; HomeActivity (home area) is not there yet, so its intent is taken as the home. */
    <T extends Activity> T openFromMe(String phone, Class<T> cls) throws Exception {
        login(phone);
        long end = System.currentTimeMillis() + 20000;
        boolean home = false;
        while (!home && System.currentTimeMillis() < end) {
            flow.idle(100);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            home = next != null && next.getComponent() != null && next.getComponent().getClassName().endsWith("HomeActivity");
        }
        assertTrue(home);
        flow.idle(500);
        return flow.launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Runs the main looper with its clock moving, so delayed work (toasts, delayed dismiss) runs too. */
    void pass(long millis) {
        for (long t = 0; t < millis; t += 100) {
            flow.idle(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    void type(int id, String text) {
        ((EditText) flow.current.findViewById(id)).setText(text);
        flow.idle(100);
    }

    BackendData.User me() {
        return flow.server.getData().users.get(100001);
    }

    /** WeChat (the test plays its app) answers the payment with the code; the wallet is the screen again. */
    void weChatPays(MyWalletActivity wallet, int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        LoginTest.weChatAnswers(flow, resp, WXPayEntryActivity.class);
        assertTrue(flow.current.isFinishing());
        flow.current = wallet;
        pass(1000);
    }

    /**
     * The tiers show their prices in yuan; an amount paid by Alipay creates an order that stays unpaid; the balance
     * stays; WeChat needs its app. The WeChat order hands WeChat that order's payment fields; WeChat's answer reaches
     * the wallet: "cancel" shows the cancel text, "paid" asks the order's state (unpaid).
     */
    @Test
    public void walletRechargeStaysUnpaid() throws Exception {
        MyWalletActivity wallet = openFromMe("13800000001", MyWalletActivity.class);
        pass(1000);
        type(R.id.et_custom_price, "600");
        // WeChat (the default) without the WeChat app
        flow.tap(R.id.tv_custom_price);
        pass(500);
        assertEquals(wallet.getString(R.string.please_install_weChat), LoginTest.toastText());
        LoginTest.installWeChat();
        flow.idle(1000); // the button's tap throttle
        flow.tap(R.id.tv_custom_price);
        pass(1000);
        // another screen let the WeChat API go meanwhile; the answer still reaches the wallet
        WechatShareManager.getInstance().release();
        weChatPays(wallet, BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals(wallet.getString(R.string.text_recharge_cancel), LoginTest.toastText());
        flow.idle(1000);
        flow.tap(R.id.tv_custom_price);
        pass(1000);
        weChatPays(wallet, BaseResp.ErrCode.ERR_OK);
        assertEquals(2, flow.server.getData().orders.size());
        flow.tap(R.id.rl_ali_pay);
        flow.idle(1000);
        flow.tap(R.id.tv_custom_price);
        pass(1500);
        flow.show("wallet-alipay");
        // the recharge tiers take the screen's free height
        assertTrue(wallet.recyclerView.getHeight() > wallet.getWindow().getDecorView().getHeight() / 4);
        assertEquals(wallet.getString(R.string.text_recharge_failed), LoginTest.toastText());
        assertEquals(3, flow.server.getData().orders.size());
        assertTrue(flow.texts().toString(), flow.texts().containsAll(List.of("5000", "6 yuan", "30 yuan")));
        // WeChat names its pay screen in its metadata, where the SDK looks it up
        PackageInfo wx = shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.tencent.mm");
        if (wx.applicationInfo.metaData == null) wx.applicationInfo.metaData = new Bundle();
        wx.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.base.stub.WXPayEntryActivity");
        flow.tap(R.id.rl_we_chat);
        flow.idle(500);
        ShadowApplication device = shadowOf(RuntimeEnvironment.getApplication());
        while (device.getNextStartedActivity() != null) ;
        flow.tap(R.id.tv_custom_price);
        Intent sent = null;
        for (int i = 0; i < 50 && sent == null; i++) {
            flow.idle(100);
            sent = device.getNextStartedActivity();
        }
        assertEquals(4, flow.server.getData().orders.size());
        JsonObject weChatOrder = new ArrayList<>(flow.server.getData().orders.values()).get(3);
        assertEquals(weChatOrder.get("prepayid").getAsString(), sent.getStringExtra("_wxapi_payreq_prepayid"));
        assertEquals("Sign=WXPay", sent.getStringExtra("_wxapi_payreq_packagevalue"));
    }

    /** The rules of the custom amount: a multiple of 10, at most 1,000,000. */
    @Test
    public void walletCustomAmountRules() throws Exception {
        MyWalletActivity wallet = openFromMe("13800000001", MyWalletActivity.class);
        pass(1000);
        type(R.id.et_custom_price, "15");
        flow.tap(R.id.tv_custom_price);
        pass(500);
        assertEquals(String.format(wallet.getString(R.string.exchange_num_must_even_d), 10), LoginTest.toastText());
        type(R.id.et_custom_price, "2000000");
        flow.idle(1000);
        flow.tap(R.id.tv_custom_price);
        pass(500);
        assertEquals(String.format(wallet.getString(R.string.max_input_gold_num), 1000000), LoginTest.toastText());
        assertTrue(flow.server.getData().orders.isEmpty());
    }

    /**
     * Diamonds become coins; the bills list the coins gained under top-ups and the diamonds spent under
     * sent, each with its sign and text; the transactions list who I exchanged gifts with.
     */
    @Test
    public void exchangeDiamondsThenBills() throws Exception {
        flow.server.getData().giftSend(100003, 100001, 1001, 2, 20);
        openFromMe("13800000001", MyWalletActivity.class);
        pass(1000);
        flow.tap(R.id.ll_coin_container);
        DiamondExchangeActivity exchange = flow.waitFor(DiamondExchangeActivity.class, 5000);
        pass(1000);
        // the rule and the estimate follow the stand-in's rate (one diamond a coin)
        assertEquals(String.format(exchange.getString(R.string.exchange_diamond_rule_desc), 1, 10), exchange.tvExchangeRuleDesc.getText().toString());
        type(R.id.et_exchange_chili_num, "105");
        assertEquals("105", exchange.tvCanGetGoldNum.getText().toString());
        flow.tap(R.id.bt_exchange);
        pass(300);
        assertEquals(String.format(exchange.getString(R.string.exchange_num_must_even_d), 10), LoginTest.toastText());
        flow.idle(1000);
        flow.tap(R.id.bt_exchange);
        pass(1500);
        flow.show("wallet-exchanged");
        assertEquals(100, me().balance(BackendData.DIAMOND));
        assertEquals(5100, me().balance(BackendData.COIN));
        flow.tap(R.id.toolBarMenu);
        BillActivity bills = flow.waitFor(BillActivity.class, 5000);
        pass(2000);
        flow.show("wallet-bills");
        View topUps = ((Fragment) bills.pagerAdapter.getItem(0)).getView();
        View spent = ((Fragment) bills.pagerAdapter.getItem(1)).getView();
        assertTrue(AppFlow.find(topUps, "+100") != null && AppFlow.find(topUps, "Exchange") != null);
        assertTrue(AppFlow.find(topUps, "-100") == null);
        assertTrue(AppFlow.find(spent, "-100") != null && AppFlow.find(spent, "Exchange") != null);
        flow.tapText(bills.getString(R.string.dealings_detail));
        pass(1500);
        assertTrue(flow.texts().toString(), flow.texts().containsAll(List.of("林夕", "收礼20金币")));
    }

    /** A withdrawal request takes the diamonds; a bad ID card number is refused first; it waits listed in yuan. */
    @Test
    public void withdrawDiamonds() throws Exception {
        MyWalletActivity wallet = openFromMe("13800000001", MyWalletActivity.class);
        pass(1000);
        flow.tap(R.id.ll_diamond_container);
        DiamondWithdrawActivity withdraw = flow.waitFor(DiamondWithdrawActivity.class, 5000);
        pass(1000);
        type(R.id.act_alipay_account_et, "xiaoyu@example.com");
        type(R.id.act_alipay_name_et, "Xiao Yu");
        type(R.id.et_id_card, "12345");
        type(R.id.et_withdraw_num, "200");
        flow.tap(R.id.tv_withdraw);
        pass(300);
        assertEquals(withdraw.getString(R.string.id_card_verify_failed_desc), LoginTest.toastText());
        type(R.id.et_id_card, "11010119900307123X");
        flow.idle(1000);
        flow.tap(R.id.tv_withdraw);
        pass(1500);
        assertEquals(withdraw.getString(R.string.apply_success), LoginTest.toastText());
        assertTrue(withdraw.isFinishing());
        assertEquals(0, me().balance(BackendData.DIAMOND));
        assertEquals(1, flow.server.getData().extracts.size());
        flow.current = wallet;
        flow.tap(R.id.ll_diamond_container);
        flow.waitFor(DiamondWithdrawActivity.class, 5000);
        pass(1500);
        flow.show("wallet-withdraw-waiting");
        assertTrue(flow.texts().toString(), flow.texts().containsAll(List.of("提现20元", "-200")));
        // the exchange with no diamonds left: 20 is clamped to the balance 0, which empties the box
        flow.current.onBackPressed();
        flow.current = wallet;
        flow.tap(R.id.ll_coin_container);
        flow.waitFor(DiamondExchangeActivity.class, 5000);
        pass(1000);
        type(R.id.et_exchange_chili_num, "20");
        assertEquals("", ((EditText) flow.current.findViewById(R.id.et_exchange_chili_num)).getText().toString());
        assertFalse(flow.current.findViewById(R.id.bt_exchange).isEnabled());
    }
}
