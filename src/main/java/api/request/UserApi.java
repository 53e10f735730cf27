/*
 * Wraps user-related server calls as static methods that mostly resolve an endpoint from a key
 * with AppConfig.getUrl, send the request through the shared HttpManager API, unwrap the reply
 * with HttpManager.ResponseTransformer, apply RxSchedulers.applySchedulers and deliver the result
 * to an ApiObserver. Where the caller passes an observer, success and ApiException failures go to
 * it; updateLoginTime, keepUserOnline and logout subscribe their own observers that only log. The
 * class keeps no state, and logout is the one method that changes the session, by clearing its
 * token.
 */
package api.request;

import android.text.TextUtils;

import app.callback.ApiObserver;
import app.net.AppConfig;
import app.net.HttpManager;
import app.session.UserSession;
import app.util.ActivityUtils;
import app.util.Logger;

import com.telvavan.renvalor.base.application.App;
import com.telvavan.renvalor.base.db.bean.HostUrlBean;
import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.bussinessModel.api.bean.ShuMengTrustResultBean;
import com.telvavan.renvalor.login.bean.RegisterInfo;
import com.telvavan.renvalor.login.bean.TokenBean;
import com.telvavan.renvalor.login.bean.User;
import com.telvavan.renvalor.login.bean.UserLevelBean;
import com.telvavan.renvalor.lantaren.bean.RoomInfo;

import java.util.List;

import app.json.JsonParams;
import app.util.RxSchedulers;

/**
 * 用户相关接口
 */
public class UserApi {

    /**
     * The key goes straight to hostUrl without AppConfig.getUrl, unlike the other calls, so the
     * caller supplies whatever hostUrl expects.
     */
    public static void getHostUrl(String key, ApiObserver<HostUrlBean> observer) {
        HttpManager.getInstance().getApi().hostUrl(key)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }

    /**
     * Resolves the voice_self_room key and emits the unwrapped RoomInfo to the observer.
     */
    public static void getSelfRoom(ApiObserver<RoomInfo> observer) {
        String url = AppConfig.getUrl("voice_self_room");
        HttpManager.getInstance().getApi().getRoomInfo(url)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }

    /**
     * getText is used, so the observer gets the token as a plain String after unwrapping.
     */
    public static void getChatToken(ApiObserver<String> observer) {
        String url = AppConfig.getUrl("user_chat_token");
        HttpManager.getInstance().getApi().getText(url)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }

    public static void getSkipAttr(ApiObserver<Object> observer) {
        String url = AppConfig.getUrl("user_skip_attr");
        HttpManager.getInstance().getApi().getObject(url)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }

    /**
     * Only the code is sent; no mobile number is passed to verifyCode here.
     */
    public static void checkOldMobileCode(String code, ApiObserver<Object> observer) {
        String url = AppConfig.getUrl("user_check_old_mobile_code");
        HttpManager.getInstance().getApi().verifyCode(url,code)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }

    /**
     * The third-party token and numeric type are forwarded unchanged, and the observer receives
     * the TokenBean the server issues.
     */
    public static void loginThird(String token, int type, ApiObserver<TokenBean> observer) {
        String url = AppConfig.getUrl("login_third");
        HttpManager.getInstance().getApi().loginThirdParty(url, token, type)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }

    public static void verifyShuMengTrust(String shuMengToken, ApiObserver<ShuMengTrustResultBean> observer) {
        // Unlike the other calls there is no ResponseTransformer step, so the observer gets the
        // ShuMengTrustResultBean exactly as queryDeviceTrust emits it; the numeric 2 and both
        // string arguments are fixed here rather than taken from parameters.
        HttpManager.getInstance().getApi().queryDeviceTrust(2, shuMengToken, "com.telvavan.renvalor", "1.21.0")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }

    /**
     * type is passed through as a String to getUserLevels and the observer receives a list of
     * DataInfoBean.
     */
    public static void getLevelAll(String type, ApiObserver<List<UserLevelBean.DataInfoBean>> observer) {
        String url = AppConfig.getUrl("level_all");
        HttpManager.getInstance().getApi().getUserLevels(url, type)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }

    public static void selectUser(String userId, ApiObserver<User> observer) {
        String url = AppConfig.getUrl("user_select");
        HttpManager.getInstance().getApi().getUser(url, userId)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }

    /**
     * The device id, device info and App.oaid are read at call time, so whatever they hold at
     * that moment is what gets sent.
     */
    public static void reportAdvertDevice(ApiObserver<Object> observer) {
        String url = AppConfig.getUrl("advert_device");
        // Besides the values read at call time, a fixed 2 is sent as the final argument to
        // advertDevice.
        HttpManager.getInstance()
                .getApi()
                .advertDevice(url, ActivityUtils.getDeviceId(), App.oaid, ActivityUtils.getDeviceInfo() ,2)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }

    public static void updateLoginTime() {
        // Returns without sending or logging anything when no user is logged in, so callers can
        // invoke it unconditionally.
        if (!UserSession.getInstance().isLoggedIn()) return;
        // Despite its name, key holds the resolved URL, not the lookup key.
        final String key = AppConfig.getUrl("login_time");
        HttpManager
                .getInstance()
                .getApi()
                .postRequest(key)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<Object>() {
                    // Success and failure are only logged; nothing is reported back to the caller,
                    // so a failed update goes unnoticed apart from the log.
                    @Override
                    public void onSuccess(Object o) {
                        Logger.d("更新登录时间成功");
                    }

                    @Override
                    public void onError(ApiException e) {
                        Logger.d("更新登录时间失败");
                    }
                });
    }

    /**
     * changeBindMobile takes pwd before mobile, so the argument order differs from this method's
     * parameters; keep it aligned when editing either side.
     */
    public static void bindMobile(String mobile, String code, String pwd, String pwdResent, ApiObserver<Object> observer) {
        String url = AppConfig.getUrl("user_bind_mobile");
        HttpManager.getInstance()
                .getApi()
                .changeBindMobile(url, pwd, mobile, code, pwdResent)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }

    /**
     * Unlike updateLoginTime there is no login check, so the request is sent even when no session
     * is active.
     */
    public static void keepUserOnline() {
        final String key = AppConfig.getUrl("user_online_keep");
        HttpManager
                .getInstance()
                .getApi()
                .postRequest(key)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        Logger.d("用户保活成功");
                    }

                    @Override
                    public void onError(ApiException e) {
                        Logger.d("用户保活失败");
                    }
                });
    }

    /**
     * The server call is fired with a logging-only observer and its result does not affect what
     * follows.
     */
    public static void logout() {
        final String key = AppConfig.getUrl("login_logout");
        HttpManager
                .getInstance()
                .getApi()
                .postRequest(key)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        Logger.d("退出登录-请求成功");
                    }

                    @Override
                    public void onError(ApiException e) {
                        Logger.d("退出登录-请求失败");
                    }
                });
        // This runs straight after subscribe rather than inside onSuccess or onError, so the local
        // token is cleared whatever the outcome of the logout request.
        UserSession.getInstance().setToken("");
    }

    public static void initUserAttr(RegisterInfo info, ApiObserver<Object> observer) {
        String key = AppConfig.getUrl("user_init_attr");
        // The attributes are keyed by numeric strings and serialized with toString before sending.
        JsonParams pairs = new JsonParams();
        // Empty or null text fields are left out, so only filled-in attributes reach the server.
        if (!TextUtils.isEmpty(info.nickName)) pairs.put("1", info.nickName);
        if (!TextUtils.isEmpty(info.picUrl)) pairs.put("3", info.picUrl);
        if (!TextUtils.isEmpty(info.birthday)) pairs.put("4", info.birthday);
        // Any sex other than 1 or 2 is omitted; for example nickName "A", sex 2 and empty picUrl
        // and birthday yield just "1"→"A" and "2"→"2".
        if (info.sex == 1 || info.sex == 2) pairs.put("2", String.valueOf(info.sex));
        HttpManager.getInstance().getApi().setUserAttr(key, pairs.toString())
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }

    /**
     * Sent with postObjectCommand and no arguments; the observer is typed Object, so callers must
     * cast the result themselves.
     */
    public static void getSelfUser(ApiObserver<Object> observer) {
        String url = AppConfig.getUrl("user_self");
        HttpManager.getInstance().getApi().postObjectCommand(url)
                .map(new HttpManager.ResponseTransformer())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }

    /**
     * The observer is raw-typed, so the payload type is not checked at compile time.
     */
    public static void sendBindMobileCode(String mobile, String oldCode, ApiObserver observer) {
        // TextUtils.isEmpty treats null and "" alike: without an old code the
        // login_mobile_bind_code endpoint is called with the mobile alone.
        if (TextUtils.isEmpty(oldCode)) {
            String url = AppConfig.getUrl("login_mobile_bind_code");
            HttpManager.getInstance().getApi().sendVerifyCode(url, mobile)
                    .map(new HttpManager.ResponseTransformer())
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(observer);
        } else {
            // With an old code present, the user_bind_mobile_code endpoint receives both the new
            // mobile and that code.
            String url = AppConfig.getUrl("user_bind_mobile_code");
            HttpManager.getInstance().getApi().sendBindMobileCode(url, mobile, oldCode)
                    .map(new HttpManager.ResponseTransformer())
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(observer);
        }
    }

}
