/*
 * Wraps the phone-number one-tap auth SDK as a single shared instance. init binds it to an
 * activity, creates the SDK helper with a token listener, registers the key and records whether
 * the device can use this kind of auth. preLogin warms up the page, configLoginPage picks one of
 * two custom layouts, and login requests a token with a 7 second timeout. The listener parses each
 * result into a TokenRet and posts a LoginEvent on EventHub. release quits the page and clears the
 * helper, listener and activity, so the next login runs init again.
 */
package renvalor.login;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.telvavan.renvalor.R;
import app.activity.ActivityTracker;
import app.dialog.LoadingDialog;
import app.net.AppConfig;
import app.util.ActivityUtils;
import app.util.AppUtils;
import app.util.JsonUtils;
import app.util.Logger;
import com.telvavan.renvalor.base.application.App;
import com.telvavan.renvalor.event.EventHub;
import app.event.LoginEvent;

public class AliAuthManager {

    public static final String TAG = "AliAuthManager_";
    /**
     * Null until init succeeds, and null again after release or a native-library failure. login
     * and preLogin check for null, but getCarrierName and the page configuration methods use it
     * directly, so call them only after a successful init.
     */
    public PhoneNumberAuthHelper authHelper;
    /**
     * The last activity accepted by init. It is used only to skip a repeated init for the same
     * activity.
     */
    public Activity activity;
    /**
     * Rebuilt by every init that accepts a new activity, and passed to the SDK both at creation
     * and through setAuthListener.
     */
    public TokenResultListener tokenListener;
    /**
     * Set from checkEnvAvailable during init. Neither release nor a failed init resets it, so it
     * keeps the last value it was given.
     */
    public boolean envAvailable;

    /**
     * Created eagerly when the class loads; getInstance always returns this same object.
     */
    public static final AliAuthManager INSTANCE = new AliAuthManager();


    public static AliAuthManager getInstance() {
        return INSTANCE;
    }


    /**
     * Layout A registers a custom view whose other-login button closes the loading dialog and
     * quits the SDK page. It then sets the SDK page's logo, number, button and privacy-line sizes
     * and offsets. The agreement link is read from AppConfig's cached value under the
     * key_user_agree string.
     */
    private void configLoginPageA() {
        authHelper.addAuthRegisterXmlConfig(
                new AuthRegisterXmlConfig.Builder().setLayout(R.layout.view_custom_login_a, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {

                        findViewById(R.id.tv_other_login_type).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The click can arrive after release has set the helper to null;
                                // this check skips the dismiss and quit in that case.
                                if (authHelper != null) {
                                    LoadingDialog.getInstance(getContext()).dismiss();
                                    authHelper.quitLoginPage();
                                }
                            }
                        });
                    }
                }).build()
        );
        authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setStatusBarColor(AppUtils.getColor(R.color.c_text_main_color))
                .setLightColor(true)
                .setNavHidden(true)
                .setLogoImgPath("ic_launcher")
                .setLogoHeight(50)
                .setLogoWidth(50)
                .setLogoOffsetY(42)

                .setSloganTextSize(12)
                .setSloganTextColor(AppUtils.getColor(R.color.c_999999))
                .setSloganOffsetY_B(21)

                .setNumberColor(AppUtils.getColor(R.color.c_242323))
                .setNumberSize(18)
                .setNumFieldOffsetY(138)

                .setLogBtnText(AppUtils.getString(R.string.phone_quick_login))
                .setLogBtnTextColor(AppUtils.getColor(R.color.c_text_main_color))
                .setLogBtnTextSize(18)
                .setLogBtnWidth(312)
                .setLogBtnHeight(41)
                .setLogBtnBackgroundPath("gradient_start_66cff4_5fa9f8_r50")
                .setLogBtnOffsetY(189)

                .setSwitchAccHidden(true)
                .setAppPrivacyOne(AppUtils.getString(R.string.text_user_agreement), AppConfig.getCachedValue(AppUtils.getString(R.string.key_user_agree)))

                .setAppPrivacyColor(AppUtils.getColor(R.color.c_999999), AppUtils.getColor(R.color.c_53a8fa))
                .setProtocolLayoutGravity(Gravity.START | Gravity.TOP)
                .setProtocolGravity(Gravity.START | Gravity.TOP)
                .setPrivacyState(true)
                .setPrivacyOffsetY(256)
                .setPrivacyTextSize(12)
                .setCheckedImgPath("ic_login_1_agree_select")
                .setUncheckedImgPath("ic_login_1_agree_unselect")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")

                .create());
    }


    /**
     * Maps the SDK's carrier code to a display name. For example, "CTCC" returns 中国电信 and any code
     * not listed returns 未知.
     */
    public String getCarrierName() {
        String currentCarrierName = authHelper.getCurrentCarrierName();
        String carrierName;
        switch (currentCarrierName) {
            case "CMCC":
                carrierName = "中国移动";
                break;
            case "CTCC":
                carrierName = "中国电信";
                break;
            case "CUCC":
                carrierName = "中国联通";
                break;
            default:
                carrierName = "未知";
                break;
        }
        return carrierName;
    }

    /**
     * Initializes lazily with the activity ActivityTracker reports as current. If that activity is
     * invalid, or the native library fails to load, the second check returns without any request
     * and without posting an event. The result arrives later through tokenListener.
     */
    public void login() {
        if (authHelper == null) {
            init(ActivityTracker.getInstance().getCurrentActivity());
        }
        if (authHelper == null) {
            return;
        }
        int timeout = 7000;//拉取授权页超时时间
        // The application context is passed here rather than the bound activity.
        authHelper.getLoginToken(App.appContext, timeout);
    }


    /**
     * 是否具备认证条件
     *
     * @return true if available
     */
    public boolean isEnvAvailable() {
        return envAvailable;
    }


    /**
     * 释放资源
     */
    public void release() {
        // Quits the page while the helper is still referenced, then drops all three references.
        // Clearing activity means a later init with the same activity is not short-circuited.
        if (authHelper != null) {
            authHelper.quitLoginPage();
        }
        tokenListener = null;
        authHelper = null;
        activity = null;
    }


    /**
     * Static accessor for the helper of the given manager. It returns null before init and after
     * release.
     */
    public static PhoneNumberAuthHelper getAuthHelper(AliAuthManager aliAuthManager) {
        return aliAuthManager.authHelper;
    }

    /**
     * Does nothing for an invalid activity or for the activity already bound. Any other activity
     * replaces both the listener and the helper.
     */
    public void init(Activity ac) {
        if (ActivityUtils.isActivityInvalid(ac)) {
            return;
        }
        if (activity == ac) {
            return;
        }
        activity = ac;
        //初始化监听器
        tokenListener = new TokenResultListener() {
            @Override
            public void onTokenFailed(String s) {
                // Loading is hidden on both the failure and success paths. The null guard covers a
                // callback that arrives after release.
                if (authHelper != null) {
                    authHelper.hideLoginLoading();
                }
                Logger.d(TAG, "onTokenFailed::" + s);
                // The raw failure JSON is parsed into a TokenRet and always posted as an
                // unsuccessful LoginEvent.
                TokenRet ret = JsonUtils.fromJson(s, TokenRet.class);
                LoginEvent loginEvent = new LoginEvent(false, ret);
                EventHub.getDefault().post(loginEvent);
            }

            @Override
            public void onTokenSuccess(String s) {
                if (authHelper != null) {
                    authHelper.hideLoginLoading();
                }
                Logger.d(TAG, "onTokenSuccess");
                TokenRet ret = JsonUtils.fromJson(s, TokenRet.class);

                // Routing is by the code string: 600000 posts a successful LoginEvent; 600001 only
                // closes the loading dialog and posts nothing; every other code posts a failed
                // LoginEvent.
                switch (ret.getCode()) {
                    case "600000"://获取token成功
                        LoginEvent loginEvent = new LoginEvent(true, ret);
                        EventHub.getDefault().post(loginEvent);
                        break;
                    case "600001":
                        //关闭加载框
                        if (ac != null && !ac.isFinishing()) {
                            LoadingDialog.getInstance(ac).dismiss();
                        }
                        break;
                    default:
                        LoginEvent failEvent = new LoginEvent(false, ret);
                        EventHub.getDefault().post(failEvent);
                        break;
                }
            }
        };

        //创建授权页实例
        try {
            // Creation, key registration and the environment check run in this order inside one
            // try block, so a failure at any step skips the rest.
            authHelper = PhoneNumberAuthHelper.getInstance(App.appContext, tokenListener);
            //注册密钥
            authHelper.setAuthSDKInfo(AppUtils.getString(R.string.ALI_AUTH_LOGIN_KEY));
            envAvailable = authHelper.checkEnvAvailable();
            //设置监听
            authHelper.setAuthListener(tokenListener);
        } catch (UnsatisfiedLinkError e) {
            //原生库不可用时忽略
            Logger.d(TAG, "init failed::" + e);
            // Clearing both fields makes login see no helper. It also lets a later init with the
            // same activity try again instead of returning early.
            authHelper = null;
            activity = null;
        }

    }

    /**
     * Does nothing without a helper. Otherwise it asks the SDK to prepare the login page within
     * 10000 ms; both outcomes are only logged and change no state.
     */
    public void preLogin() {
        if (authHelper == null) {
            return;
        }
        authHelper.accelerateLoginPage(10000, new PreLoginResultListener() {
            @Override
            public void onTokenFailed(String vendor, String ret) {
                //预取号失败
                Logger.d(TAG, "预取号失败:vendor:" + vendor);
                Logger.d(TAG, "预取号失败:ret:" + ret);
            }

            @Override
            public void onTokenSuccess(String vendor) {
                //预取号成功
                Logger.d(TAG, "预取号成功::" + vendor);
            }
        });
    }

    /**
     * 配置登录页面
     */
    public void configLoginPage(int audioMode, LoginListener listener) {
        // 2 selects layout B, which needs the listener for the QQ and WeChat buttons. 1 selects
        // layout A, which ignores the listener. Any other value leaves the SDK page configuration
        // unchanged.
        switch (audioMode) {
            case 2:
                configLoginPageB(listener);
                break;

            case 1:
                configLoginPageA();
                break;
            default:
                break;
        }
    }

    /**
     * Layout B registers a custom view with a hidden third-party login row. Tapping other-login
     * hides that button and slides the row in. QQ quits the SDK page before calling
     * listener.loginByQq, while WeChat calls listener.loginByWechat and leaves the page open. The
     * other-phone option closes the loading dialog and quits. The UI config hides the logo and
     * checkbox and uses larger number text.
     */
    private void configLoginPageB(LoginListener listener) {
        authHelper.addAuthRegisterXmlConfig(
                new AuthRegisterXmlConfig.Builder().setLayout(R.layout.view_custom_login_b, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {

                        // Both views are looked up once and captured as final, so the click
                        // handler can switch between them.
                        final View otherLoginView = findViewById(R.id.tv_other_login_type);
                        final View thirdLoginView = findViewById(R.id.ll_third_login);

                        otherLoginView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The trigger is hidden before the row is shown and animated, so
                                // the two are never visible together.
                                otherLoginView.setVisibility(View.GONE);
                                Animation animation = AnimationUtils.loadAnimation(App.appContext, R.anim.anim_slide_open_from_bottom);
                                thirdLoginView.setVisibility(View.VISIBLE);
                                thirdLoginView.startAnimation(animation);
                            }
                        });

                        findViewById(R.id.iv_login_qq).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (authHelper != null) {
                                    authHelper.quitLoginPage();
                                }
                                listener.loginByQq();
                            }
                        });

                        findViewById(R.id.iv_login_weChat).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.loginByWechat();
                            }
                        });


                        findViewById(R.id.tv_other_phone_login_type).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (authHelper != null) {
                                    LoadingDialog.getInstance(getContext()).dismiss();
                                    authHelper.quitLoginPage();
                                }
                            }
                        });
                    }
                }).build()
        );
        authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setStatusBarColor(AppUtils.getColor(R.color.c_ffffff))
                .setLightColor(true)
                .setNavHidden(true)

                .setLogoHidden(true)

                .setNumberColor(AppUtils.getColor(R.color.c_242323))
                .setNumberSize(34)
                .setNumFieldOffsetY(68)

                .setSloganTextSize(13)
                .setSloganTextColor(AppUtils.getColor(R.color.c_999999))
                .setSloganOffsetY(118)

                .setLogBtnText(AppUtils.getString(R.string.phone_quick_login))
                .setLogBtnTextColor(AppUtils.getColor(R.color.c_ffffff))
                .setLogBtnTextSize(15)
                .setLogBtnWidth(296)
                .setLogBtnHeight(44)
                .setLogBtnBackgroundPath("bg_phone_login_b_enable")
                .setLogBtnOffsetY(205)

                .setSwitchAccHidden(true)
                .setAppPrivacyOne(AppUtils.getString(R.string.text_user_agreement), AppConfig.getCachedValue(AppUtils.getString(R.string.key_user_agree)))
                .setAppPrivacyColor(AppUtils.getColor(R.color.c_999999), AppUtils.getColor(R.color.c_53a8fa))
                .setPrivacyOffsetY(319)
                .setPrivacyState(true)
                .setCheckboxHidden(true)
                .setPrivacyTextSize(12)

                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")

                .create());
    }

}
