/*
 * Expanded push notification that reuses the collapsed layout and adds a large image.
 * buildBigContentView fills in title, content, time and icon the way the parent does.
 * setExpandableImage then shows the image when it loads, and the result becomes the notification's
 * bigContentView. The collapsed view still comes from the inherited buildContentView.
 */
package app.notification;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

import push.resource.NotificationIds;

public class BigPictureNotification extends BaseNotification {

    public BigPictureNotification(Context mContext, PushNotificationBuilder mStyleBuilder) {
        super(mContext, mStyleBuilder);
    }

    private void setExpandableImage(RemoteViews remoteViews, MessageV3 mPushMessage) {
        // With no style, or with the default style, the big image view is not touched and keeps
        // the visibility the layout defines.
        if (mPushMessage.getmNotificationStyle() != null && !isDefaultStyle()) {
            if (!TextUtils.isEmpty(mPushMessage.getmNotificationStyle().getExpandableImageUrl())) {
                Bitmap bigBitmap = loadBitmap(mPushMessage.getmNotificationStyle().getExpandableImageUrl());
                if (bigBitmap != null) {
                    remoteViews.setViewVisibility(NotificationIds.getBigImageId(context), View.VISIBLE);
                    remoteViews.setImageViewBitmap(NotificationIds.getBigImageId(context), bigBitmap);
                    return;
                }
            }
            // Reached when the image URL is empty or loadBitmap returned null, so the image slot
            // is hidden rather than left visible.
            remoteViews.setViewVisibility(NotificationIds.getBigImageId(context), View.GONE);
        }
    }

    @Override
    public void buildBigContentView(Notification n, MessageV3 mPushMessage) {
        if (MinSdkChecker.isSupportNotificationBuild()) {
            // Same layout id as the collapsed view, so the shared title, content, time and icon
            // views are filled identically; the expandable-text view is left as the layout defines
            // it.
            RemoteViews contentView = new RemoteViews(context.getPackageName(), NotificationIds.getLayoutId(context));
            contentView.setTextViewText(NotificationIds.getTitleId(context), mPushMessage.getTitle());
            contentView.setTextViewText(NotificationIds.getContentId(context), mPushMessage.getContent());
            contentView.setLong(NotificationIds.getTimeId(context), "setTime", System.currentTimeMillis());

            setAppIcon(contentView, mPushMessage);
            setExpandableImage(contentView, mPushMessage);
            n.bigContentView = contentView;
        }
    }
}
