/*
 * Turns each login credential into the third-data argument of UserApi.loginThird. Phone and QQ
 * logins build a small JSON object, while the Ali token and the WeChat code pass as they are. The
 * two profile reads take other routes: QQ through the Tencent SDK's UserInfo listener, and WeChat
 * through an Rx request to the WeChat user-info endpoint. Both profile reads report their outcome
 * to the caller's ApiObserver.
 */
package app.data;

import api.request.UserApi;
import app.callback.ApiObserver;
import app.contract.LoginEntryContract;
import app.net.HttpManager;
import app.util.JsonUtils;
import app.util.RxSchedulers;
import renvalor.login.QqAuthManager;

import com.telvavan.renvalor.base.application.App;
import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.login.bean.QQUserInfo;
import com.telvavan.renvalor.login.bean.TokenBean;
import com.telvavan.renvalor.wxapi.bean.WeChatUserInfoBean;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every login goes through UserApi.loginThird with the login type LoginPresenter records
 * (7 phone, 8 WeChat, 9 QQ, 11 Ali) as register type; the credentials are the third data.
 */
public class LoginEntryModelImpl implements LoginEntryContract.Model {
    public static final int TYPE_PHONE = 7;
    public static final int TYPE_WECHAT = 8;
    public static final int TYPE_QQ = 9;
    public static final int TYPE_ALI = 11;

    @Override
    public void loginByPhone(String phone, String code, ApiObserver<TokenBean> observer) {
        JSONObject json = new JSONObject();
        // JSONObject.put throws only for a null key or a non-finite number, and neither can happen
        // with these literal keys and string values.
        try {
            // put with a null value removes the key, so a null phone or code is left out of the
            // JSON instead of being sent as null.
            json.put("mobile", phone);
            json.put("code", code);
        } catch (JSONException e) {
        }
        // The third data is the JSON text with the keys mobile and code.
        UserApi.loginThird(json.toString(), TYPE_PHONE, observer);
    }

    @Override
    public void loginByAliToken(String token, ApiObserver<TokenBean> observer) {
        // The Ali token goes as the raw string, not wrapped in JSON.
        UserApi.loginThird(token, TYPE_ALI, observer);
    }

    @Override
    public void loginByQq(String openId, String accessToken, ApiObserver<TokenBean> observer) {
        JSONObject json = new JSONObject();
        try {
            // The QQ keys are openid and access_token, carrying the two values from the QQ login.
            json.put("openid", openId);
            json.put("access_token", accessToken);
        } catch (JSONException e) {
        }
        UserApi.loginThird(json.toString(), TYPE_QQ, observer);
    }

    @Override
    public void loginByWeChat(String code, ApiObserver<TokenBean> observer) {
        // The WeChat code goes unwrapped, like the Ali token.
        UserApi.loginThird(code, TYPE_WECHAT, observer);
    }

    /**
     * Reads the QQ profile with the token of the QQ login that just finished.
     */
    @Override
    public void fetchQqUserInfo(ApiObserver<QQUserInfo> observer) {
        // Uses the QQ token held by QqAuthManager. Each of the three listener methods below
        // settles the observer, so exactly one outcome reaches it per call.
        new UserInfo(App.appContext, QqAuthManager.getInstance().getQQToken()).getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object response) {
                // The SDK response is turned back into text and mapped onto QQUserInfo by
                // JsonUtils.
                observer.onSuccess(JsonUtils.fromJson(response.toString(), QQUserInfo.class));
            }

            @Override
            public void onError(UiError uiError) {
                // SDK errors become ApiException code -9, with the SDK's error detail as the
                // message.
                observer.onError(new ApiException(-9, uiError.errorDetail));
            }

            @Override
            public void onCancel() {
                // A cancel uses the same -9 code as an error, so a caller cannot tell the two
                // apart by code alone.
                observer.onError(new ApiException(-9, ""));
            }
        });
    }

    /**
     * The server returns the WeChat access token and open id in thirdTokenInfo.
     */
    @Override
    public void fetchWeChatUserInfo(TokenBean tokenBean, ApiObserver<WeChatUserInfoBean> observer) {
        // The base URL comes from the system property renvalor.weChatUrl, and sns/userinfo is
        // appended to it. The default ends in a slash, so a value set in the property needs one
        // too. A TokenBean without thirdTokenInfo throws a NullPointerException here, before any
        // request is made.
        HttpManager.getInstance().getApi()
                .getWeChatUserInfo(System.getProperty("renvalor.weChatUrl", "https://api.weixin.qq.com/") + "sns/userinfo", tokenBean.thirdTokenInfo.thirdToken, tokenBean.thirdTokenInfo.thirdUserKey, "zh_CN")
                .compose(RxSchedulers.<WeChatUserInfoBean>applySchedulers())
                .subscribe(observer);
    }
}
