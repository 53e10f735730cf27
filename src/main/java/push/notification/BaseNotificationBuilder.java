package push.notification;

import android.content.Context;

import com.meizu.cloud.pushsdk.notification.AbstractPushNotification;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;

/**
 * Base of the app's custom push notification styles: the push SDK's notification builder, whose
 * buildContentView / buildBigContentView the subclasses override.
 */
public abstract class BaseNotificationBuilder extends AbstractPushNotification {

    public BaseNotificationBuilder(Context context, PushNotificationBuilder pushNotificationBuilder) {
        super(context, pushNotificationBuilder);
    }
}
