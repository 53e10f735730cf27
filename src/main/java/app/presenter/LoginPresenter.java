/*
 * Drives every login path on the entry screen: phone and code, WeChat, QQ and the one-click
 * AliAuthManager flow. Each path turns a code or third-party credential into a TokenBean through
 * loginModel, and onTokenReceived then stores the token and loads the user. Error codes from that
 * load decide whether to register, let the user pick an account or show an error. loginType
 * records which path started last and steers the register branch. Results reach the @Subscribe
 * methods as EventBus events on the main thread, so the constructor registers and onDestroy must
 * unregister, release the managers and clear activity.
 */
package app.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import renvalor.login.AliAuthManager;
import renvalor.login.QqAuthManager;
import app.callback.ApiObserver;
import app.contract.LoginContract;
import app.contract.LoginEntryContract;
import app.contract.RegisterContract;
import app.contract.UserInfoContract;
import app.data.LoginEntryModelImpl;
import app.data.LoginModelImpl;
import app.data.RegisterModelImpl;
import app.chat3.UserInfoModelImpl;
import app.dialog.LoadingDialog;
import app.event.FinishLoginEvent;
import app.event.LoginEvent;
import app.event.QqLoginEvent;
import app.event.WeChatAuthEvent;
import org.greenrobot.eventbus.Subscribe;
import app.mvp.WeakViewList;
import app.session.UserSession;
import app.social.AnalyticsTracker;
import app.util.AppUtils;
import app.util.EventBusHelper;
import app.util.JsonUtils;
import app.util.Logger;
import app.util.PreferenceUtil;
import app.util.ToastHelper;
import app.wechat.WechatShareManager;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.login.activity.LoginUserSelectActivity;
import com.telvavan.renvalor.login.bean.QQUserInfo;
import com.telvavan.renvalor.login.bean.RegisterInfo;
import com.telvavan.renvalor.login.bean.TokenBean;
import com.telvavan.renvalor.login.bean.User;
import com.telvavan.renvalor.wxapi.bean.WeChatUserInfoBean;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.ThreadMode;

public class LoginPresenter extends WeakViewList<LoginEntryContract.View> implements LoginEntryContract.LoginListener, renvalor.login.LoginListener {
    public static final String TAG = "LoginPresenter_";
    /**
     * loginModel exchanges phone codes and third-party credentials for tokens and fetches QQ or
     * WeChat profiles; userInfoModel loads the user once a token is stored.
     */
    public LoginEntryContract.Model loginModel;
    public LoginContract.LoginModel userInfoModel;
    /**
     * userModel re-checks user info in the 20002 fallback; registerModel creates the account from
     * a RegisterInfo.
     */
    public UserInfoContract.UserInfoModel userModel;
    public RegisterContract.RegisterModel registerModel;
    /**
     * Set in the constructor and nulled in onDestroy; every later use checks for null, and dialog
     * calls also skip a finishing activity.
     */
    public BaseActivity activity;
    /**
     * Which path started last: 7 phone, 8 WeChat, 9 QQ, 11 one-click. It stays 0 until a path
     * starts, and handleLoginCode reads it to choose the profile source when registering.
     */
    public int loginType;

    public LoginPresenter(BaseActivity activity, LoginEntryContract.View view) {
        // The super call puts the view in the weak list; EventBus registration here lets the
        // @Subscribe methods below receive events.
        super(view);
        EventBusHelper.register(this);
        loginModel = new LoginEntryModelImpl();
        userInfoModel = new LoginModelImpl();
        userModel = new UserInfoModelImpl();
        registerModel = new RegisterModelImpl();
        this.activity = activity;
        // The three managers are initialized with this activity and released again in onDestroy.
        WechatShareManager.getInstance().init(this.activity);
        QqAuthManager.getInstance().init(this.activity);
        AliAuthManager.getInstance().init(this.activity);
    }

    @Override
    public void loginWithWeChat() {
        Logger.d(TAG, "使用微信登录");
        AnalyticsTracker.getInstance().trackEvent("login_wx");
        // Without the app installed only a toast is shown: loginType keeps its previous value and
        // views get no callback.
        if (!WechatShareManager.getInstance().getWxApi().isWXAppInstalled()) {
            ToastHelper.showShort(AppUtils.getString2(R.string.please_install_weChat));
            return;
        }
        loginType = 8;
        // The flow resumes when a WeChatAuthEvent is received.
        WechatShareManager.getInstance().login();
    }

    /**
     * The QQ and WeChat buttons of the one-click login page.
     */
    @Override
    public void loginByQq() {
        loginWithQq();
    }

    @Override
    public void loginByWechat() {
        loginWithWeChat();
    }

    @Override
    public void startAliAuthVerify(int reactType) {
        // Configures the one-click page with reactType and passes this presenter as its listener.
        AliAuthManager.getInstance().configLoginPage(reactType, this);
    }

    @Override
    public void loginWithAliAuth() {
        loginType = 11;
        AnalyticsTracker.getInstance().trackEvent("login_ali_auth");
        // If the environment check fails, views get onLoginCallback(11, -9, null) at once, the
        // same -9 the QQ failure path reports; loginType is set to 11 again for each view, as it
        // already was above.
        if (AliAuthManager.getInstance().isEnvAvailable()) {
            AliAuthManager.getInstance().login();
        } else {
            Logger.d("AliAuthManager_", "该手机网络环境不支阿里持一键登录");
            forEachView(view -> {
                loginType = 11;
                view.onLoginCallback(11, -9, null);
            });
        }
    }

    @Override
    public void loginWithQq() {
        Logger.d(TAG, "使用QQ登录");
        AnalyticsTracker.getInstance().trackEvent("login_qq");
        // The loading dialog opens before QQ login starts and is closed by the failure event,
        // onLoginError, handleUser or handleLoginCode.
        if (null != activity && !activity.isFinishing()) {
            LoadingDialog.getInstance(activity).show();
        }
        loginType = 9;
        QqAuthManager.getInstance().login();
    }

    @Override
    public void loginWithPhone(String phone, String code) {
        Logger.d(TAG, "使用手机号码登录");
        // Phone login skips third-party authorization: the code goes straight to the token
        // exchange, success to onTokenReceived and failures to onLoginError.
        loginType = 7;
        loginModel.loginByPhone(phone, code, new ApiObserver<TokenBean>() {
            @Override
            public void onError(ApiException exception) {
                onLoginError(exception.getCode(), exception.getMessage());
            }

            @Override
            public void onSuccess(TokenBean data) {
                onTokenReceived(data);
            }
        });
    }

    @Override
    public void onDestroy() {
        Logger.d(TAG, "LoginPresenter销毁");

        // Unregistering before activity is cleared stops further events from reaching a presenter
        // that can no longer show dialogs or finish the screen.
        EventBusHelper.unregister(this);
        activity = null;
        WechatShareManager.getInstance().release();
        QqAuthManager.getInstance().release();
        AliAuthManager.getInstance().release();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Logger.d(TAG, "onActivityResult:requestCode:" + requestCode + "---resultCode:" + resultCode);
        // Only these two request codes are passed to the Tencent SDK, with QqAuthManager receiving
        // the result; other results are ignored here.
        if (requestCode == 11101 ||
                requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, QqAuthManager.getInstance());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishLoginEvent event) {
        Logger.d(TAG, "结束登录页");
        //结束登录页
        if (activity != null) {
            activity.finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QqLoginEvent event) {
        Logger.d(TAG, "QQ登录结果回调");
        //QQ登录回调
        if (event.success) {
            String openId = QqAuthManager.getInstance().getOpenId();
            String accessToken = QqAuthManager.getInstance().getAccessToken();
            requestQqLogin(openId, accessToken);
        } else {
            if (null != activity && !activity.isFinishing()) {
                LoadingDialog.getInstance(activity).dismiss();
            }
            // On failure the dialog is closed first, views get (9, -9) and the event's message is
            // shown as a toast.
            forEachView(view -> {
                loginType = 9;
                view.onLoginCallback(9, -9, null);
            });
            ToastHelper.showShort(event.message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeChatAuthEvent event) {
        // The dialog opens only here, after authorization succeeds, since loginWithWeChat shows
        // none; a failure just shows a toast and leaves the views uncalled.
        if (event.success) {
            if (null != activity && !activity.isFinishing()) {
                LoadingDialog.getInstance(activity).show();
            }
            requestWeChatLogin(event.code);
        } else {
            ToastHelper.showShort("微信授权失败");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        // A successful one-click result carries a token, which is exchanged through
        // loginWithAliToken.
        if (event.success) {
            if (null != activity && !activity.isFinishing()) {
                LoadingDialog.getInstance(activity).show();
            }
            loginWithAliToken(event.result.getToken());
        } else {
            //阿里一键登录异常处理
            try {
                Integer integer = Integer.valueOf(event.result.getCode());
                // Codes 600011, 700000 and 700001 skip the general error display, and any other
                // numeric code goes to it. Example: "700000" parses to 700000, so no error is
                // shown, yet views still receive onLoginCallback(11, 700000, null).
                if (integer != 600011
                        && integer != 700000
                        && integer != 700001
                ) {
                    AppUtils.showRequestError(integer);
                }
            } catch (Exception e) {
            }//ignore
            forEachView(view -> {
                loginType = 11;
                view.onLoginCallback(11, Integer.valueOf(event.result.getCode()), null);
            });
        }
    }

    private void handleUser(Object data) {
        if (null != activity && !activity.isFinishing()) {
            LoadingDialog.getInstance(activity).dismiss();
        }
        // A JSON round trip turns the untyped response, whatever object the parser produced, into
        // a User.
        User user = JsonUtils.fromJson(JsonUtils.toJson(data), User.class);
        forEachView(view -> view.onUserLoaded(user));
    }

    private void loginWithAliToken(String token) {
        Logger.d(TAG, "阿里一键登录Token授权成功，开始尝试获取用户Token");
        loginModel.loginByAliToken(token, new ApiObserver<TokenBean>() {
            @Override
            public void onError(ApiException exception) {
                onLoginError(exception.getCode(), exception.getMessage());
            }

            @Override
            public void onSuccess(TokenBean data) {
                onTokenReceived(data);
            }
        });
    }

    public void onTokenReceived(TokenBean tokenBean) {
        // Shared end point of every token exchange; the token is saved to UserSession before user
        // info is loaded, and loadUserInfo takes no token argument.
        UserSession.getInstance().setToken(tokenBean.token);
        userInfoModel.loadUserInfo(new ApiObserver() {
            @Override
            public void onError(ApiException exception) {
                // Errors carry the response data and this tokenBean into handleLoginCode, which
                // needs them for the 20021, 20022 and WeChat-profile cases.
                handleLoginCode(exception.getCode(), exception.getDataInfo(), tokenBean);
            }

            @Override
            public void onSuccess(Object data) {
                handleUser(data);
            }
        });
    }

    private void requestQqLogin(String openId, String accessToken) {
        Logger.d(TAG, "QQ登录Token授权成功，开始尝试获取用户Token");
        loginModel.loginByQq(openId, accessToken, new ApiObserver<TokenBean>() {
            @Override
            public void onError(ApiException exception) {
                onLoginError(exception.getCode(), exception.getMessage());
            }

            @Override
            public void onSuccess(TokenBean data) {
                onTokenReceived(data);
            }
        });
    }

    private void requestWeChatLogin(String code) {
        Logger.d(TAG, "微信登录Token授权成功，开始尝试获取用户Token");
        loginModel.loginByWeChat(code, new ApiObserver<TokenBean>() {
            @Override
            public void onError(ApiException exception) {
                onLoginError(exception.getCode(), exception.getMessage());
            }

            @Override
            public void onSuccess(TokenBean data) {
                onTokenReceived(data);
            }
        });
    }

    public void onLoginError(int code, String message) {
        if (null != activity && !activity.isFinishing()) {
            LoadingDialog.getInstance(activity).dismiss();
        }
        // Codes 10022 and 20025 show the code-error text and send views a type-7 callback, setting
        // loginType to 7 whichever path failed; any other code only goes to the general error
        // display, with no view callback.
        if (code == 10022 || code == 20025) {
            ToastHelper.showShort(AppUtils.getString2(R.string.text_input_code_err));
            forEachView(view -> {
                loginType = 7;
                view.onLoginCallback(7, code, null);
            });
        } else {
            AppUtils.showRequestError(code);
        }
    }

    private void handleLoginCode(int code, Object data, TokenBean tokenBean) {
        if (null != activity && !activity.isFinishing()) {
            LoadingDialog.getInstance(activity).dismiss();
        }
        // 20002 leads to registration, 20009 to a nickname toast, 20021 to treating data as the
        // user and 20022 to the account picker; anything else goes to the general error display.
        switch (code) {
            case 20002:
                // The profile source follows loginType: 9 fetches the QQ profile, 8 the WeChat
                // profile using tokenBean, and any other type (phone, one-click or 0) re-checks
                // user info instead of registering.
                if (loginType == 9) {
                    loginModel.fetchQqUserInfo(new ApiObserver<QQUserInfo>() {
                        @Override
                        public void onSuccess(QQUserInfo data) {
                            registerWithQq(data);
                        }

                        @Override
                        public void onError(ApiException exception) {
                            onQqInfoError(exception);
                        }
                    });
                } else if (loginType == 8) {
                    loginModel.fetchWeChatUserInfo(tokenBean, new ApiObserver<WeChatUserInfoBean>() {
                        @Override
                        public void onSuccess(WeChatUserInfoBean data) {
                            registerWithWeChat(data);
                        }

                        @Override
                        public void onError(ApiException exception) {
                            onWeChatInfoError(exception);
                        }
                    });
                } else {
                    userModel.checkUserInfo(new ApiObserver() {
                        @Override
                        public void onError(ApiException exception) {
                            // Shows the outer code passed to handleLoginCode, not this request's
                            // own code.
                            AppUtils.showRequestError(code);
                        }

                        @Override
                        public void onSuccess(Object data) {
                            // IS_REGISTER is stored as true before the user is handed on, as in
                            // register's success path.
                            PreferenceUtil.getInstance().putBoolean("IS_REGISTER", true);
                            handleUser(data);
                        }
                    });
                }
                break;
            case 20009:
                ToastHelper.showShortResource(R.string.nick_name_contain_key);
                break;
            case 20021:
                handleUser(data);
                break;
            case 20022:
                // The user list in data is serialized to a JSON string so it fits a Bundle extra
                // for LoginUserSelectActivity.
                String infoList = JsonUtils.toJson(data);
                Bundle bundle = new Bundle();
                bundle.putString("DATA_USER_LIST", infoList);
                // tokenBean is null when register's error path calls in, and DATA_TOKEN is then
                // left out.
                if (tokenBean != null) {
                    bundle.putString("DATA_TOKEN", tokenBean.token);
                }
                // Skipped once onDestroy has cleared activity.
                if (activity != null) {
                    activity.lifecycleHelper.startActivity(LoginUserSelectActivity.class, bundle);
                }
                break;
            default:
                AppUtils.showRequestError(code);
                break;
        }
    }

    public void onQqInfoError(ApiException exception) {
        AppUtils.showRequestError(exception.getCode());
        // Reports type 9 with the profile request's own code; loginType itself is not changed
        // here, and onWeChatInfoError below does the same with type 8.
        forEachView(view -> view.onLoginCallback(9, exception.getCode(), null));
    }

    public void onWeChatInfoError(ApiException exception) {
        AppUtils.showRequestError(exception.getCode());
        forEachView(view -> view.onLoginCallback(8, exception.getCode(), null));
    }

    /**
     * Nicknames longer than 8 chars are cut to their first 8, so a 10-char name keeps chars 0 to
     * 7; an empty name leaves nickName unset, and a missing picture URL becomes an empty string.
     */
    public void registerWithQq(QQUserInfo data) {
        String picUrl = data.getFigureurl_qq();
        RegisterInfo info = new RegisterInfo();
        if (!TextUtils.isEmpty(data.getNickname())) {
            if (data.getNickname().length() > 8) {
                info.nickName = data.getNickname().substring(0, 8);
            } else {
                info.nickName = data.getNickname();
            }
        }
        info.picUrl = TextUtils.isEmpty(picUrl) ? "" : picUrl;
        register(info);
    }

    /**
     * Same rules as registerWithQq, reading nickname and headimgurl from the WeChat profile.
     */
    private void registerWithWeChat(WeChatUserInfoBean data) {
        RegisterInfo info = new RegisterInfo();
        if (!TextUtils.isEmpty(data.nickname)) {
            if (data.nickname.length() > 8) {
                info.nickName = data.nickname.substring(0, 8);
            } else {
                info.nickName = data.nickname;
            }
        }
        info.picUrl = TextUtils.isEmpty(data.headimgurl) ? "" : data.headimgurl;
        register(info);
    }

    private void register(RegisterInfo info) {
        // Errors go back through handleLoginCode with no data or token, so its switch decides the
        // outcome; success closes the dialog, stores IS_REGISTER and passes the result to
        // handleUser.
        registerModel.register(info, new ApiObserver() {
            @Override
            public void onError(ApiException exception) {
                handleLoginCode(exception.getCode(), null, null);
            }

            @Override
            public void onSuccess(Object data) {
                if (null != activity && !activity.isFinishing()) {
                    LoadingDialog.getInstance(activity).dismiss();
                }
                PreferenceUtil.getInstance().putBoolean("IS_REGISTER", true);
                handleUser(data);
            }
        });
    }
}
