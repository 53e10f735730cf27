// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk, push server, not served): a received push message.
package com.meizu.cloud.pushsdk.handler;

import com.meizu.cloud.pushsdk.notification.model.AppIconSetting;
import com.meizu.cloud.pushsdk.notification.model.NotificationStyle;

public class MessageV3 {

    private String title;
    private String content;
    private String uploadDataPackageName;
    private AppIconSetting mAppIconSetting;
    private NotificationStyle mNotificationStyle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUploadDataPackageName() {
        return uploadDataPackageName;
    }

    public void setUploadDataPackageName(String uploadDataPackageName) {
        this.uploadDataPackageName = uploadDataPackageName;
    }

    public AppIconSetting getmAppIconSetting() {
        return mAppIconSetting;
    }

    public void setmAppIconSetting(AppIconSetting appIconSetting) {
        this.mAppIconSetting = appIconSetting;
    }

    public NotificationStyle getmNotificationStyle() {
        return mNotificationStyle;
    }

    public void setmNotificationStyle(NotificationStyle notificationStyle) {
        this.mNotificationStyle = notificationStyle;
    }
}
