/*
 * Posts status-bar notifications for chat messages and friend requests. Each one carries an
 * ACTION_CLICK broadcast, limited to this app's package, whose KEY_ROUTER_PAGE extra holds the
 * activity class to open. The private notify uses targetId.hashCode() as both the PendingIntent
 * request code and the notification id, so a newer post for the same target replaces the shown one
 * along with its click extras. Every post and cancel goes through getManager, which creates the
 * channel when it is missing.
 */
package app.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.util.AppUtils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.application.App;
import com.telvavan.renvalor.chat.activity.ChatActivity;
import com.telvavan.renvalor.friend.activity.FriendApplyActivity;

/**
 * Status-bar notifications for private chat and system messages received while the app is in
 * the background. A tap goes through AppPushClickReceiver, which opens the page in ROUTER_PAGE.
 */
public class ChatNotifier {

    public static final String CHANNEL_ID = "chat_message";
    public static final String ACTION_CLICK = "RECEIVER_APP_PUSH_CLICK";
    public static final String KEY_ROUTER_PAGE = "ROUTER_PAGE";
    public static final String SYSTEM_TARGET_ID = "system";

    /**
     * Created on the first getInstance call and kept in this static field from then on.
     */
    public static ChatNotifier instance;

    public static ChatNotifier getInstance() {
        if (instance == null) {
            instance = new ChatNotifier();
        }
        return instance;
    }

    public NotificationManager getManager() {
        NotificationManager manager = (NotificationManager) App.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // On Android O and later a notification whose channel is not registered is not shown; once
        // the channel exists, later calls leave its name and importance as first set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    AppUtils.getString2(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        }
        return manager;
    }

    /**
     * Broadcast that opens the chat with targetId.
     */
    public Intent createClickIntent(String targetId) {
        Intent intent = new Intent(ACTION_CLICK);
        intent.setPackage(App.appContext.getPackageName());
        // The page is passed as a Class object, which travels as a serializable extra.
        intent.putExtra(KEY_ROUTER_PAGE, ChatActivity.class);
        intent.putExtra(ChatActivity.DATA_USER_ID, targetId);
        return intent;
    }

    public void showNotification(String targetId, String content) {
        showNotification(targetId, AppUtils.getString2(R.string.app_name), content);
    }

    /**
     * One notification per conversation: a newer message of the same targetId replaces the older.
     */
    public void showNotification(String targetId, String title, String content) {
        notify(targetId, title, content, createClickIntent(targetId));
    }

    public void showChatNotification(String targetId, String nickName, String content) {
        showNotification(targetId, nickName, content);
    }

    public void notifyChat(String targetId, String nickName, String content) {
        showNotification(targetId, nickName, content);
    }

    /**
     * New friend request; a tap opens the request list.
     */
    public void showSystemNotification() {
        Intent intent = new Intent(ACTION_CLICK);
        intent.setPackage(App.appContext.getPackageName());
        intent.putExtra(KEY_ROUTER_PAGE, FriendApplyActivity.class);
        // The fixed system key gives all friend-request notices one slot, so a new one replaces
        // the last.
        notify(SYSTEM_TARGET_ID, AppUtils.getString2(R.string.app_name),
                AppUtils.getString2(R.string.you_receive_new_message), intent);
    }

    public void clearNotifications() {
        cancelAll();
    }

    public void cancelAll() {
        getManager().cancelAll();
    }

    private void notify(String targetId, String title, String content, Intent clickIntent) {
        // A null targetId throws here, and two ids with the same hash share one slot.
        int id = targetId.hashCode();
        // FLAG_UPDATE_CURRENT puts the newest extras into the pending intent for the same request
        // code; Android 12 and later require a mutability flag.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(App.appContext, id, clickIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(App.appContext, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setContentIntent(pendingIntent);
        getManager().notify(id, builder.build());
    }
}
