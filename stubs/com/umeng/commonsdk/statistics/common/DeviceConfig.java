// Stand-in for the Umeng common SDK device helper (com.umeng.commonsdk.statistics.common.DeviceConfig; left out
// of the build with the rest of Umeng): the device id is the Android id, the MAC address is not readable.
package com.umeng.commonsdk.statistics.common;

import android.content.Context;
import android.provider.Settings;

public class DeviceConfig {

    public static String getDeviceIdForGeneral(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getMac(Context context) {
        return "";
    }
}
