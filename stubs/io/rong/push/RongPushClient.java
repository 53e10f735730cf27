// Stand-in for the RongCloud push library (io.rong.push, push server + vendor channels, not served): push settings and notification bookkeeping.
// No vendor channel is registered here; pushes only arrive as broadcasts to a PushMessageReceiver.
package io.rong.push;

import android.app.NotificationManager;
import android.content.Context;

import io.rong.push.notification.PushNotificationMessage;
import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {

    private static PushConfig pushConfig;

    public static void setPushConfig(PushConfig config) {
        pushConfig = config;
    }

    public static PushConfig getPushConfig() {
        return pushConfig;
    }

    public static void recordNotificationEvent(PushNotificationMessage message) {
    }

    public static void clearAllNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
