/*
 * Keeps the app in the foreground for a room stay by posting an ongoing, low-importance
 * notification each time a start command arrives. The notification names the current room and taps
 * back into RoomActivity. Destroying the service takes the notification down again, and binding is
 * not offered.
 */
package com.telvavan.renvalor.lantaren.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import app.social.RoomController;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.lantaren.activity.RoomActivity;
import com.telvavan.renvalor.lantaren.bean.RoomInfo;

/**
 * Foreground service running while the user is in a room, so the voice connection keeps going in
 * the background. RoomController starts it on entering a room and stops it on leaving.
 */
public class RoomService extends Service {

    public static final String CHANNEL_ID = "room_service";
    public static final int NOTIFICATION_ID = 1001;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // startForegroundService requires startForeground soon after the start.
        startForeground(NOTIFICATION_ID, buildNotification());
        // Not sticky: if the system kills the service, it is not restarted on its own.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Passing true also removes the notification, which setOngoing keeps the user from swiping
        // away.
        stopForeground(true);
        super.onDestroy();
    }

    private android.app.Notification buildNotification() {
        // Channels exist only from Android 8.0; re-creating an existing channel ID on each start
        // leaves the existing channel in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        Intent intent = new Intent(this, RoomActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_IMMUTABLE is required for PendingIntents from Android 12; FLAG_UPDATE_CURRENT
        // updates an existing matching PendingIntent instead of making a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // With no current room the content line is empty rather than a null name.
        RoomInfo roomInfo = RoomController.getInstance().getCurrentRoom();
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(roomInfo == null ? "" : roomInfo.getRoomName())
                .setOngoing(true)
                .setContentIntent(pendingIntent)
                .build();
    }
}
