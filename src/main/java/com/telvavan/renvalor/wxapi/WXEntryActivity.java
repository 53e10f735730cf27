/*
 * Receives the callbacks that the WeChat SDK delivers to the app through intents, and turns login
 * authorization results into app events. onCreate and onNewIntent both make sure the shared API
 * held by WechatShareManager is set up, then pass the intent to it with this activity as handler,
 * so the SDK calls back onReq or onResp. onResp handles only auth-type responses: approval posts
 * an AuthEvent with the returned code on the default EventBus, and every other outcome shows a
 * toast. The activity finishes after any response.
 */
package com.telvavan.renvalor.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.util.ToastHelper;
import app.util.Logger;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.wechat.WechatShareManager;

import org.greenrobot.eventbus.EventBus;

import app.event.AuthEvent;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    //授权 回复
    public final static int RESP_TYPE_AUTH = 1;
    public final static int RESP_TYPE_SECOND = 2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API can be null when this activity starts the process, so init must run before
        // handleIntent is called on it.
        if (WechatShareManager.getInstance().getApi() == null) {
            WechatShareManager.getInstance().init(this);
        }
        WechatShareManager.getInstance().getApi().handleIntent(this.getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps getIntent in step with the callback being handled now.
        setIntent(intent);
        if (WechatShareManager.getInstance().getApi() == null) {
            WechatShareManager.getInstance().init(this);
        }
        WechatShareManager.getInstance().getApi().handleIntent(intent, this);
    }

    // 微信发送请求到应用时的回调
    @Override
    public void onReq(BaseReq req) {
        Logger.d(req.toString());
    }

    // 应用请求微信时的回调
    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == RESP_TYPE_AUTH) {
            handleAuthResp(resp);
        }
        // Runs for every response type, not only auth, so this screen always closes after a
        // callback.
        finish();
    }

    //微信授权回复
    private void handleAuthResp(BaseResp resp) {
        int errCode;
        // The cast relies on an auth-type response always being a SendAuth.Resp.
        SendAuth.Resp response = (SendAuth.Resp) resp;
        errCode = response.errCode;
        switch (errCode) {
            case BaseResp.ErrCode.ERR_OK:
                //用户同意
                EventBus.getDefault().post(new AuthEvent(true, response.code));
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //用户取消
                ToastHelper.showShort("用户取消登录");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //用户拒绝授权
                ToastHelper.showShort("用户拒绝授权");
                break;
            default:
                //失败
                ToastHelper.showShort("登录发生异常");
                break;
        }

    }
}
