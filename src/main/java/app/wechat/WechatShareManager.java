/*
 * Holds a single IWXAPI, created for the WeChat app id from resources, and sends sign-in, web-page
 * share and payment requests through it. init (or register) must run before login, the share
 * methods or pay, because each of them calls api.sendReq on the field directly. unregister also
 * unregisters the app with WeChat, while release only clears the fields. The fields are public, so
 * other code can read or replace the api and the activity directly.
 */
package app.wechat;

import android.app.Activity;

import app.util.AppUtils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.userCenter.bean.PayOrderBean;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat sign-in, sharing and payment through one IWXAPI. init creates and registers it for an
 * activity; release drops it. Results come back through wxapi.WXEntryActivity / WXPayEntryActivity.
 */
public class WechatShareManager {

    public static WechatShareManager instance;
    public Activity activity;
    public IWXAPI api;

    public static WechatShareManager getInstance() {
        if (instance == null) {
            instance = new WechatShareManager();
        }
        return instance;
    }

    public void init(Activity ac) {
        activity = ac;
        // The third argument asks the SDK to check the app signature, and registerApp is then
        // given the same app id.
        api = WXAPIFactory.createWXAPI(ac, AppUtils.getString2(R.string.WX_APP_ID), true);
        api.registerApp(AppUtils.getString2(R.string.WX_APP_ID));
    }

    public void register(Activity ac) {
        init(ac);
    }

    public void unregister() {
        if (api != null) {
            api.unregisterApp();
        }
        // release runs even when api is already null, so the activity reference is dropped in
        // every case.
        release();
    }

    public void release() {
        activity = null;
        api = null;
    }

    /**
     * Null until init has run.
     */
    public IWXAPI getApi() {
        return api;
    }

    public IWXAPI getWxApi() {
        return api;
    }

    public void login() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The current time in milliseconds is used as the state value, which WeChat returns with
        // the sign-in result.
        req.state = String.valueOf(System.currentTimeMillis());
        api.sendReq(req);
    }

    public void shareToSession(String title, String desc, String url, byte[] thumb) {
        shareWebPage(title, desc, url, thumb, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareToTimeline(String title, String desc, String url, byte[] thumb) {
        shareWebPage(title, desc, url, thumb, SendMessageToWX.Req.WXSceneTimeline);
    }

    public void shareToWeChat(String title, String desc, String url, byte[] thumb) {
        shareToSession(title, desc, url, thumb);
    }

    private void shareWebPage(String title, String desc, String url, byte[] thumb, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = desc;
        message.thumbData = thumb;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time suffix makes each transaction tag distinct, so a response can be matched to
        // this share.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * For WeChat orders the order body is the JSON of the app payment parameters from the server.
     */
    public void pay(PayOrderBean order) {
        try {
            // optString gives an empty string for any missing key, so a body that lacks fields
            // still reaches sendReq. Only text that is not a JSON object fails, and then nothing
            // is sent and the error is only printed.
            JSONObject object = new JSONObject(order.getBody());
            PayReq req = new PayReq();
            req.appId = object.optString("appid");
            req.partnerId = object.optString("partnerid");
            req.prepayId = object.optString("prepayid");
            // The JSON key is package, which is a Java keyword, hence the SDK field name
            // packageValue.
            req.packageValue = object.optString("package");
            req.nonceStr = object.optString("noncestr");
            req.timeStamp = object.optString("timestamp");
            req.sign = object.optString("sign");
            api.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
