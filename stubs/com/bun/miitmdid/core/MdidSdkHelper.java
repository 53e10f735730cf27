// Stand-in for the MSA OAID SDK (com.bun.miitmdid, native, not served): the device is not supported, no id is handed.
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdkHelper {

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        // the SDK's answer code INIT_ERROR_DEVICE_NOSUPPORT
        return 1008612;
    }
}
