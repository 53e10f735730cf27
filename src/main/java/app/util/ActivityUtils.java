package app.util;

import android.app.Activity;
import android.os.Build;

import com.telvavan.renvalor.base.application.App;

/** Device/system values sent with every request, and activity state checks. */
public class ActivityUtils {

    /** The device id (IMEI-style id from App.getDeviceIds); "" when it cannot be read. */
    public static String getImei() {
        String id = App.getDeviceIds(App.appContext)[0];
        return id == null ? "" : id;
    }

    public static String getDeviceId() {
        return getImei();
    }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemName() {
        return "Android";
    }

    public static boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** True when the activity can no longer show anything (so no login page is opened over it). */
    public static boolean check(Activity activity) {
        return isActivityInvalid(activity);
    }
}
