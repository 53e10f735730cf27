/*
 * Receives WeChat payment results and rebroadcasts them as PayEvent on the default EventBus.
 * onCreate and onNewIntent set up the shared API if needed and hand it the intent, so the SDK
 * calls onResp with the outcome. onResp then finishes the activity.
 */
package com.telvavan.renvalor.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.wechat.WechatShareManager;

import org.greenrobot.eventbus.EventBus;

import app.event.PayEvent;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // WeChat can launch this activity into a fresh process, so the API may not be set up yet.
        if (WechatShareManager.getInstance().getApi() == null) {
            WechatShareManager.getInstance().init(this);
        }
        WechatShareManager.getInstance().getApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent current when WeChat reuses this activity.
        setIntent(intent);
        if (WechatShareManager.getInstance().getApi() == null) {
            WechatShareManager.getInstance().init(this);
        }
        WechatShareManager.getInstance().getApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Maps errCode to a result code: ERR_OK gives 1, ERR_USER_CANCEL gives 2, and any other
        // code gives 3. A null transaction becomes an empty string, so subscribers never get null.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                notifyPayResult(1, resp.transaction != null ? resp.transaction : "");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                notifyPayResult(2, resp.transaction != null ? resp.transaction : "");
                break;
            default:
                notifyPayResult(3, resp.transaction != null ? resp.transaction : "");
                break;
        }
        finish();
    }

    /**
     * PayEvent takes the trade number first and the result code second, the reverse of this
     * method's parameters.
     */
    private void notifyPayResult(int resultCode, String tradeNo) {
        EventBus.getDefault().post(new PayEvent(tradeNo, resultCode));
    }
}
