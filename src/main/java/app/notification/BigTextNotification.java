/*
 * Expanded push notification built on a separate big-text layout: it sets title, time and icon,
 * shows the style's expandable text when there is any, and installs the view as bigContentView,
 * while the collapsed view still comes from the inherited buildContentView.
 */
package app.notification;

import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

import push.resource.NotificationIds;

public class BigTextNotification extends BaseNotification {

    public BigTextNotification(Context mContext, PushNotificationBuilder mStyleBuilder) {
        super(mContext, mStyleBuilder);
    }

    @Override
    public void buildBigContentView(Notification n, MessageV3 mPushMessage) {

        if (MinSdkChecker.isSupportNotificationBuild()) {
            //自己定义通知栏展现的内容信息
            RemoteViews contentView = new RemoteViews(context.getPackageName(), NotificationIds.getBigTextLayoutId(context));
            // The message's getContent() is not written into this layout; only the title and the
            // expandable text carry text.
            contentView.setTextViewText(NotificationIds.getTitleId(context), mPushMessage.getTitle());
            contentView.setLong(NotificationIds.getTimeId(context), "setTime", System.currentTimeMillis());

            setAppIcon(contentView, mPushMessage);
            // Unlike the picture case, isDefaultStyle is not checked here; with no style or empty
            // text the expandable view keeps the layout's own visibility and text.
            if (mPushMessage.getmNotificationStyle() != null
                    && !TextUtils.isEmpty(mPushMessage.getmNotificationStyle().getExpandableText())) {
                contentView.setViewVisibility(NotificationIds.getExpandableTextId(context), View.VISIBLE);
                contentView.setTextViewText(NotificationIds.getExpandableTextId(context), mPushMessage.getmNotificationStyle().getExpandableText());
            }
            n.bigContentView = contentView;
        }
    }
}
