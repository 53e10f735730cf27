package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Install channel sent with requests (_c) and to Bugly/Umeng/GDT. Read once from the manifest
 * meta-data UMENG_CHANNEL; without it the build is the default channel.
 */
public class ChannelUtils {

    public static final String META_CHANNEL = "UMENG_CHANNEL";
    public static final String DEFAULT_CHANNEL = "official";

    private static String channel;

    public static String getChannel(Context context) {
        if (channel == null) {
            String value = null;
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                if (metaData != null) {
                    Object raw = metaData.get(META_CHANNEL);
                    value = raw == null ? null : String.valueOf(raw);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // own package: not reached
            }
            channel = TextUtils.isEmpty(value) ? DEFAULT_CHANNEL : value;
        }
        return channel;
    }
}
