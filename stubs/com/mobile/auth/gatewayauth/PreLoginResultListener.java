// Stand-in for the Aliyun one-click phone-number login SDK (com.mobile.auth.gatewayauth, not served): pre-fetch result.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {

    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
