/*
 * Builds the collapsed custom layout for push notifications from a MessageV3, looking up layout
 * and view ids at run time through NotificationIds. buildContentView fills in title, content, time
 * and icon, hides the image and expandable-text views, then installs the result as the
 * notification's contentView. setAppIcon is shared with the expanded-view subclasses, so every
 * layout picks its icon the same way.
 */
package app.notification;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

import push.notification.BaseNotificationBuilder;
import push.resource.NotificationIds;

public class BaseNotification extends BaseNotificationBuilder {

    public BaseNotification(Context mContext, PushNotificationBuilder mStyleBuilder) {
        super(mContext, mStyleBuilder);
    }

    @Override
    public void buildContentView(Notification n, MessageV3 mPushMessage) {
        // When MinSdkChecker reports no support, nothing is built and n.contentView keeps whatever
        // it already held.
        if (MinSdkChecker.isSupportNotificationBuild()) {
            RemoteViews contentView = new RemoteViews(context.getPackageName(), NotificationIds.getLayoutId(context)); //定义通知栏展现的内容信息
            contentView.setTextViewText(NotificationIds.getTitleId(context), mPushMessage.getTitle());
            contentView.setTextViewText(NotificationIds.getContentId(context), mPushMessage.getContent());
            // setLong with the method name "setTime" makes the layout's time view call
            // setTime(long) when inflated; the value is the moment of building, not a time taken
            // from the message.
            contentView.setLong(NotificationIds.getTimeId(context), "setTime", System.currentTimeMillis());

            setAppIcon(contentView, mPushMessage);
            // These views are part of the same layout the expanded picture view uses, so they are
            // hidden here to limit the collapsed view to text, time and icon.
            contentView.setViewVisibility(NotificationIds.getBigImageId(context), View.GONE);
            contentView.setViewVisibility(NotificationIds.getExpandableTextId(context), View.GONE);
            n.contentView = contentView;
        }
    }

    public void setAppIcon(RemoteViews remoteViews, MessageV3 mPushMessage) {
        // The message's large icon is tried only when an icon setting exists, the style is not
        // default and the setting does not ask for the default icon; if loadBitmap then returns
        // null, control falls through to the package icon of getUploadDataPackageName.
        if (mPushMessage.getmAppIconSetting() != null && !isDefaultStyle() && !mPushMessage.getmAppIconSetting().isDefaultLargeIcon()) {
            Bitmap largeIcon = loadBitmap(mPushMessage.getmAppIconSetting().getLargeIconUrl());
            if (largeIcon != null) {
                remoteViews.setImageViewBitmap(NotificationIds.getAppIconId(context), largeIcon);
                return;
            }
        }
        remoteViews.setImageViewBitmap(NotificationIds.getAppIconId(context), getPackageIcon(context, mPushMessage.getUploadDataPackageName()));
    }

}
