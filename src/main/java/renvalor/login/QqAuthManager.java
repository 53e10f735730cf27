/*
 * Wraps the Tencent QQ SDK as a single shared instance, created on first use, that also acts as
 * the SDK's UI listener. login, shareToQzone and shareToQQ each set requestType before calling the
 * SDK with this object as the callback. The onComplete, onCancel and onError callbacks then route
 * by requestType to login or share handling. Outcomes are posted on EventHub as QqLoginEvent or
 * ShareEvent. getTencent creates the SDK instance lazily from the current activity.
 */
package renvalor.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.telvavan.renvalor.R;
import app.activity.ActivityTracker;
import app.util.AppUtils;
import com.telvavan.renvalor.event.EventHub;
import app.event.QqLoginEvent;
import app.event.ShareEvent;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import org.json.JSONObject;

public class QqAuthManager implements IUiListener {

    public static QqAuthManager instance;
    public Activity activity;
    public Tencent tencent;


    public static QqAuthManager getInstance() {
        if (instance == null) {
            instance = new QqAuthManager();
        }
        return instance;
    }

    /**
     * 0 无请求
     */
    public int requestType;
    //登录
    public static final int TYPE_LOGIN = 1;
    //分享
    public static final int TYPE_SHARE = 2;

    /**
     * Does nothing if the given activity is the one already bound. Otherwise it creates a new
     * Tencent instance with the QQ_APP_ID string resource.
     */
    public void init(Activity ac) {
        if (activity == ac) {
            return;
        }
        activity = ac;
        tencent = Tencent.createInstance(AppUtils.getString(R.string.QQ_APP_ID), ac);
    }

    public Activity getActivity() {
        return activity;
    }

    public String getOpenId() {
        return getTencent().getOpenId();
    }

    /**
     * Every SDK accessor goes through here, so after release the next call binds the activity
     * ActivityTracker reports as current.
     */
    public Tencent getTencent() {
        if (tencent == null) {
            init(ActivityTracker.getInstance().getCurrentActivity());
        }
        return tencent;
    }

    public QQToken getQQToken() {
        return getTencent().getQQToken();
    }

    /**
     * getTencent() is evaluated before the activity argument, so a lazy init sets activity in time
     * for this call.
     */
    public void login() {
        requestType = TYPE_LOGIN;
        getTencent().login(activity, "all", this, true);
    }


    /**
     * requestType is left as it is; the next login or share call overwrites it.
     */
    public void release() {
        activity = null;
        tencent = null;
    }

    @Override
    public void onCancel() {
        // A cancel is reported as a login failure or a share failure depending on requestType.
        // With requestType 0 nothing is posted.
        switch (requestType) {
            case TYPE_LOGIN:
                postLoginFailure("QQ登录取消");
                break;
            case TYPE_SHARE:
                postShareFailure("QQ分享取消");
                break;
            default:
                break;
        }
    }

    @Override
    public void onComplete(Object response) {
        switch (requestType) {
            case TYPE_LOGIN:
                handleLoginResult(response);
                break;
            case TYPE_SHARE:
                handleShareResult(response);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(UiError e) {
        // There is no default branch, so an error that arrives while no request is recorded is
        // ignored.
        switch (requestType) {
            case TYPE_LOGIN:
                postLoginFailure("登录发生异常：" + e.errorDetail);
                break;
            case TYPE_SHARE:
                postShareFailure("分享发生异常：" + e.errorDetail);
                break;
        }
    }

    /**
     * Sends a Qzone share with req_type 1. The single image is wrapped in a list under imageUrl,
     * and the app name is taken from resources.
     */
    public void shareToQzone(String shareTitle, String shareDesc, String shareUrl, String shareImg) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareTitle);
        params.putString("summary", shareDesc);
        params.putString("targetUrl", shareUrl);
        ArrayList<String> imgs = new ArrayList<>();
        imgs.add(shareImg);
        params.putStringArrayList("imageUrl", imgs);
        params.putString("appName", AppUtils.getString(R.string.app_name));
        requestType = TYPE_SHARE;
        getTencent().shareToQzone(activity, params, this);
    }

    /**
     * 分享失败
     */
    private void postShareFailure(String message) {
        ShareEvent shareEvent = new ShareEvent(false, message);
        EventHub.getDefault().post(shareEvent);
    }

    /**
     * 登录失败
     */
    private void postLoginFailure(String message) {
        QqLoginEvent loginEvent = new QqLoginEvent(false, message);
        EventHub.getDefault().post(loginEvent);
    }

    public String getAccessToken() {
        return getTencent().getAccessToken();
    }

    /**
     * Unlike shareToQzone, this passes the image as one string under imageLocalUrl instead of a
     * list.
     */
    public void shareToQQ(String title, String content, String url, String shareImg) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", content);
        params.putString("targetUrl", url);
        params.putString("imageLocalUrl", shareImg);
        params.putString("appName", AppUtils.getString(R.string.app_name));
        requestType = TYPE_SHARE;
        getTencent().shareToQQ(activity, params, this);

    }

    /**
     * 处理分享结果
     */
    private void handleShareResult(Object response) {
        // Both a null response and an empty JSON object become a failure event. Any other response
        // counts as success. The cast means the response must be a JSONObject.
        if (response == null) {
            postShareFailure("分享失败，QQ返回数据为空");
            return;
        }

        JSONObject jsonResponse = (JSONObject) response;
        if (jsonResponse.length() == 0) {
            postShareFailure("分享失败，QQ返回数据为空");
            return;
        }

        ShareEvent shareEvent = new ShareEvent(true, "分享成功");
        EventHub.getDefault().post(shareEvent);

    }

    /**
     * 解析登陆数据
     */
    private void handleLoginResult(Object response) {
        if (response == null) {
            postLoginFailure("登录失败，QQ返回数据为空");
            return;
        }
        JSONObject jsonResponse = (JSONObject) response;
        if (jsonResponse.length() == 0) {
            postLoginFailure("登录失败，QQ返回数据为空");
            return;
        }
        // A missing access_token, expires_in or openid key makes getString throw. That is caught
        // and posted as a failed QqLoginEvent carrying the exception message.
        try {
            String openId, accessToken, expireIn;
            accessToken = jsonResponse.getString("access_token");
            expireIn = jsonResponse.getString("expires_in");
            openId = jsonResponse.getString("openid");
            // The token and openid are stored on the Tencent instance only when all three values
            // are non-empty.
            if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expireIn) && !TextUtils.isEmpty(openId)) {
                getTencent().setAccessToken(accessToken, expireIn);
                getTencent().setOpenId(openId);
            }

            QqLoginEvent loginEvent = new QqLoginEvent(true, "登录成功");
            EventHub.getDefault().post(loginEvent);

        } catch (Exception e) {
            QqLoginEvent loginEvent = new QqLoginEvent(false, e.getMessage());
            EventHub.getDefault().post(loginEvent);
        }
    }
}
