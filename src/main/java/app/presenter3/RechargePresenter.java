/*
 * Takes recharge payments through WeChat Pay (payType 2) or Alipay (payType 3). Each request
 * creates an order through the model; startPay then stores its trade number in orderNo and
 * launches the payment. The outcome comes back either as a PayResultEvent over EventBus or as an
 * Alipay result posted to handler. A success report arms a timeout, which a GoodsChangeEvent
 * cancels when it shows the success dialog. Failures and timeouts close the loading dialog and
 * then toast or report an error. orderNo, amount and activity are shared across all these paths.
 */
package app.presenter3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.callback.ApiObserver;
import app.dialog.LoadingDialog;
import app.mvp.WeakViewList;
import app.usercenter.PayOrderImpl;
import app.util.AppUtils;
import app.util.EventBusHelper;
import app.util.ToastHelper;

import com.alipay.sdk.app.PayTask;
import com.fm.openinstall.OpenInstall;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.common.bean.RechargeListItemBean;
import com.telvavan.renvalor.common.dialog.AlertDialog;
import com.telvavan.renvalor.userCenter.bean.AliPayResult;
import com.telvavan.renvalor.userCenter.bean.PayOrderBean;

import java.util.Map;

import mvp.contract.RechargeContract;

import app.wechat.WechatShareManager;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

import app.event.GoodsChangeEvent;
import app.event.PayResultEvent;

public class RechargePresenter
        extends WeakViewList<RechargeContract.View2>
        implements RechargeContract.Presenter {
    /**
     * Set to null in onDestroy; the paths that dismiss the LoadingDialog check it before use.
     */
    public Activity activity;
    /**
     * The value shown in the success dialog and reported to OpenInstall. It is reset to 0 on
     * failure.
     */
    public int amount;
    public RechargeContract.Model model;

    /**
     * Must run on a thread with a Looper, because the handler field uses the no-arg Handler
     * constructor and is initialised before this body runs. Registering with EventBus here is what
     * lets the onEvent methods receive payment events.
     */
    public RechargePresenter(Activity activity, RechargeContract.View2 view) {
        super(view);
        this.activity = activity;
        WechatShareManager.getInstance().init(activity);
        EventBusHelper.register(this);
        model = new PayOrderImpl();
    }

    /**
     * Only payType 2 is checked. It fails with a toast when the WeChat app is missing, and any
     * other pay type passes.
     */
    private boolean checkWeChatInstalled(int payType) {
        if (payType == 2 &&
                !WechatShareManager.getInstance().getApi()
                        .isWXAppInstalled()) {
            ToastHelper.showShort(AppUtils.getString(R.string.please_install_weChat));
            return false;
        }
        return true;
    }

    @Override
    public void loadRecharge() {
        // Re-arms the timeout only while an order is pending. orderNo is null before the first
        // order and empty after one ends, and TextUtils.isEmpty treats both as none. Removing
        // first keeps a single MSG_CHECK_TIMEOUT queued, now due in 15 seconds.
        if (!TextUtils.isEmpty(orderNo)) {
            handler.removeMessages(MSG_CHECK_TIMEOUT);
            handler.sendEmptyMessageDelayed(MSG_CHECK_TIMEOUT, 15000L);
        }
    }

    @Override
    public void requestPayment(int payType, int rechargeAmount) {
        if (!checkWeChatInstalled(payType)) {
            return;
        }

        // The dialog stays up after the order is created. It is closed later by a result event, a
        // failure or the timeout.
        LoadingDialog.getInstance(activity).show();

        // Integer division, so 1000 gives 100 and 15 gives 1.
        amount = rechargeAmount / 10;
        model.createOrder(payType, 1, rechargeAmount, new ApiObserver<PayOrderBean>() {
            @Override
            public void onSuccess(PayOrderBean payOrderBean) {
                startPay(payOrderBean, payType);
            }

            @Override
            public void onError(ApiException e) {
                if (activity != null) {
                    LoadingDialog.getInstance(activity).dismiss();
                }
                forEachView(view -> view.showOrderResult(e.getCode()));
            }
        });
    }

    private void startPay(PayOrderBean payOrderBean, int payType) {
        orderNo = payOrderBean.getOut_trade_no();
        // Only 2 and 3 start a payment; any other payType still sets orderNo but launches nothing.
        switch (payType) {
            case 2:
                WechatShareManager.getInstance().pay(payOrderBean);
                break;
            case 3:
                // payV2 returns only when the Alipay flow ends, so it runs on a new thread. Its
                // result map is posted back to handler as MSG_ALIPAY_RESULT and handled on the
                // handler's thread.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(activity);
                        Map<String, String> result =
                                alipay.payV2(payOrderBean.getBody(), true);

                        Message msg = new Message();
                        msg.what = MSG_ALIPAY_RESULT;
                        msg.obj = result;
                        if (handler != null) {
                            handler.sendMessage(msg);
                        }
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
                break;
        }
    }

    @Override
    public void requestOrder(String outTradeNo) {
        // Only sends the status query; both callbacks are empty, so nothing here changes state
        // from its answer.
        model.queryOrder(outTradeNo, new ApiObserver() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }

    @Override
    public void submitRecharge(RechargeListItemBean productItem, int payType) {
        if (!checkWeChatInstalled(payType)) {
            return;
        }

        LoadingDialog.getInstance(activity).show();

        // For example, balance 60 plus rewardBalance 6 gives 66.
        amount = productItem.balance + productItem.rewardBalance;
        model.createOrderWithChannel(payType, 1, productItem.id, new ApiObserver<PayOrderBean>() {
            @Override
            public void onSuccess(PayOrderBean payOrderBean) {
                startPay(payOrderBean, payType);
            }

            @Override
            public void onError(ApiException e) {
                if (activity != null) {
                    LoadingDialog.getInstance(activity).dismiss();
                }
                forEachView(view -> view.showOrderResult(e.getCode()));
            }
        });
    }

    @Override
    public void onDestroy() {
        //注销微信
        WechatShareManager.getInstance().release();
        //注销EventBus
        EventBusHelper.unregister(this);
        // Only timeout messages are removed. An Alipay result that is already queued still runs
        // its order query and then stops at the activity null check.
        if (handler != null) {
            handler.removeMessages(MSG_CHECK_TIMEOUT);
        }
        activity = null;
    }

    /**
     * Delivered on the main thread. The order is queried first, before handleRechargeFailure can
     * clear orderNo. Code 1 starts the wait for a GoodsChangeEvent; any other code ends the order
     * as failed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayResultEvent rechargeEvent) {
        if (!TextUtils.isEmpty(orderNo)) {
            requestOrder(orderNo);
        }

        int errorCode = rechargeEvent.code;
        if (errorCode == 1) {
            startTimeoutTimer();
        } else {
            handleRechargeFailure(errorCode);
        }
    }

    /**
     * Closes an order as successful: dismisses the loading dialog, shows the success dialog with
     * amount only if an order was pending, cancels the timeout, clears orderNo and refreshes the
     * recharge list. An event that arrives with no pending order only refreshes the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoodsChangeEvent event) {
        if (activity != null) {
            LoadingDialog.getInstance(activity).dismiss();
        }
        if (!TextUtils.isEmpty(orderNo)) {
            AlertDialog alertDialog = new AlertDialog(activity);
            alertDialog.setAlertText(String.format(AppUtils.getString(R.string.recharge_success_tip), amount));
            alertDialog.show();
        }
        if (handler != null) {
            handler.removeMessages(MSG_CHECK_TIMEOUT);
        }
        orderNo = "";
        forEachView(view -> view.showRechargeList());
    }

    /**
     * Runs on a success report from either channel. It restarts the timeout at 30 seconds, twice
     * loadRecharge's 15, and reports amount to OpenInstall.
     */
    private void startTimeoutTimer() {
        handler.removeMessages(MSG_CHECK_TIMEOUT);
        handler.sendEmptyMessageDelayed(MSG_CHECK_TIMEOUT, 30000L);
        OpenInstall.reportEffectPoint("recharge_android", amount);
    }

    /**
     * Because it is a field initialiser, the handler exists before the constructor body runs and
     * is bound to the constructing thread's Looper.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ALIPAY_RESULT: {
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    if (!TextUtils.isEmpty(orderNo)) {
                        requestOrder(orderNo);
                    }
                    if (activity == null) {
                        break;
                    }

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        startTimeoutTimer();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        handleRechargeFailure(2);
                    } else if (TextUtils.equals(resultStatus, "5000")) {
                        handleRechargeFailure(4);
                    } else {
                        handleRechargeFailure(3);
                    }
                    break;
                }
                case MSG_CHECK_TIMEOUT: {
                    // Unlike a failure, a timeout leaves orderNo and amount set, so a
                    // GoodsChangeEvent that arrives later still shows the success dialog.
                    if (!TextUtils.isEmpty(orderNo)) {
                        requestOrder(orderNo);
                    }

                    if (activity != null) {
                        LoadingDialog.getInstance(activity).dismiss();
                    }
                    forEachView(view -> view.showOrderResult(-10));
                    break;
                }
            }
        }
    };

    /**
     * Clears orderNo and amount so that later events and timeouts skip the order query. It then
     * picks the toast by code: 2 and 4 have their own text, and every other code shares
     * text_recharge_failed.
     */
    private void handleRechargeFailure(int errorCode) {
        if (activity != null) {
            LoadingDialog.getInstance(activity).dismiss();
        }
        orderNo = "";
        amount = 0;
        switch (errorCode) {
            case 2:
                ToastHelper.showShortResource(R.string.text_recharge_cancel);
                break;
            case 4:
                ToastHelper.showShortResource(R.string.recharge_work_quick_desc);
                break;
            default:
                ToastHelper.showShortResource(R.string.text_recharge_failed);
                break;
        }
    }

    public static final int MSG_ALIPAY_RESULT = 1;
    public static final int MSG_CHECK_TIMEOUT = 5120;
    /**
     * Holds the out_trade_no of the order in progress. It is the key passed to every requestOrder
     * call in this class.
     */
    public String orderNo;
}
