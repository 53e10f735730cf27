// Stand-in for the Aliyun one-click phone-number login SDK (com.mobile.auth.gatewayauth, not served): token result.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
