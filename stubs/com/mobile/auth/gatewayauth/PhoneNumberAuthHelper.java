// Stand-in for the Aliyun one-click phone-number login SDK (com.mobile.auth.gatewayauth, carrier gateway + native,
// not served). There is no carrier gateway here: the environment check says one-click login is not available, and
// pre-fetch and token requests fail through their listeners (code 600024, "environment not supported").
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PhoneNumberAuthHelper {

    public static final String CODE_ENV_NOT_SUPPORTED = "600024";

    private static final String FAILED_JSON = "{\"code\":\"" + CODE_ENV_NOT_SUPPORTED
            + "\",\"msg\":\"one-click login is not available\",\"vendorName\":\"\"}";

    private static PhoneNumberAuthHelper instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TokenResultListener listener;
    private AuthUIConfig authUIConfig;
    private AuthRegisterXmlConfig xmlConfig;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    /**
     * The secret is ignored here, where the SDK uses it to authorize the app.
     */
    public void setAuthSDKInfo(String secretInfo) {
    }

    /**
     * Always false here, whatever the device's carrier network.
     */
    public boolean checkEnvAvailable() {
        return false;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void accelerateLoginPage(int timeout, final PreLoginResultListener preLoginListener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                preLoginListener.onTokenFailed("", FAILED_JSON);
            }
        });
    }

    /**
     * Shows no login page here; the listener only gets the failure JSON.
     */
    public void getLoginToken(Context context, int timeout) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onTokenFailed(FAILED_JSON);
                }
            }
        });
    }

    public void hideLoginLoading() {
    }

    /**
     * Does nothing here, where the SDK closes its login page.
     */
    public void quitLoginPage() {
    }

    /**
     * Always empty here.
     */
    public String getCurrentCarrierName() {
        return "";
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfig = config;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        authUIConfig = config;
    }
}
