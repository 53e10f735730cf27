package app.usercenter;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.request.exception.ApiException;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import app.callback.ApiObserver;
import app.wechat.WechatShareManager;

import mvp.contract.RoomManageContract;

/**
 * Automatic renewal sign-up for AutomaticRenewalDialog: fetchRoomInfo is the Alipay row,
 * fetchRoomSetting the WeChat row. The Alipay answer comes back here; the WeChat answer comes back
 * through WeChat's own callback activity, so only a missing WeChat app is reported here.
 */
public class RoomManageImpl implements RoomManageContract.Model {
    public final Activity activity;

    public RoomManageImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void fetchRoomInfo(ApiObserver callback) {
        // payV2 blocks until the Alipay flow returns, so it runs off the main thread.
        Observable.fromCallable(() -> new PayTask(activity).payV2("", true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Map<String, String>>() {
                    @Override
                    public void accept(Map<String, String> result) throws Exception {
                        // 9000 is Alipay's success status; every other status is a failure.
                        if ("9000".equals(result.get("resultStatus"))) {
                            callback.onSuccess(result.get("memo"));
                        } else {
                            callback.onError(new ApiException(-9, result.get("memo")));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError(new ApiException(-9, throwable.getMessage()));
                    }
                });
    }

    @Override
    public void fetchRoomSetting(ApiObserver callback) {
        IWXAPI api = WechatShareManager.getInstance().getApi();
        if (api == null || !api.isWXAppInstalled()) {
            callback.onError(new ApiException(-9, activity.getString(R.string.please_install_weChat)));
            return;
        }
        // businessType 12 is WeChat's contract (automatic deduction) sign-up page.
        WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
        req.businessType = 12;
        req.queryInfo = new HashMap<>();
        api.sendReq(req);
    }
}
