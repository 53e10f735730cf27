// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk, push server, not served): SDK-level checks.
package com.meizu.cloud.pushsdk.util;

import android.os.Build;

public class MinSdkChecker {

    public static boolean isSupportNotificationBuild() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
