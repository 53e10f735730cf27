// Stand-in for the RongCloud push library (io.rong.push, push server + vendor channels, not served): the broadcast receiver that the app extends.
// Broadcasts carry the PushNotificationMessage under "message" and the PushType name under "pushType";
// actions MESSAGE_ARRIVED, MESSAGE_CLICKED and THIRD_PARTY_PUSH_STATE (with "action" and "resultCode").
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_MESSAGE_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_MESSAGE_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";
    public static final String ACTION_THIRD_PARTY_PUSH_STATE = "io.rong.push.intent.THIRD_PARTY_PUSH_STATE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String typeName = intent.getStringExtra("pushType");
        PushType pushType = typeName == null ? PushType.RONG : PushType.getType(typeName);
        if (ACTION_MESSAGE_ARRIVED.equals(action)) {
            PushNotificationMessage message = intent.getParcelableExtra("message");
            if (message != null) {
                onNotificationMessageArrived(context, pushType, message);
            }
        } else if (ACTION_MESSAGE_CLICKED.equals(action)) {
            PushNotificationMessage message = intent.getParcelableExtra("message");
            if (message != null) {
                onNotificationMessageClicked(context, pushType, message);
            }
        } else if (ACTION_THIRD_PARTY_PUSH_STATE.equals(action)) {
            onThirdPartyPushState(pushType, intent.getStringExtra("action"), intent.getLongExtra("resultCode", 0));
        }
    }

    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);

    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
    }
}
