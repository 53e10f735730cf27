// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk, push server, not served): notification style settings.
package com.meizu.cloud.pushsdk.notification;

public class PushNotificationBuilder {

    private int largeIcon;
    private int statusBarIcon;

    public int getLargeIcon() {
        return largeIcon;
    }

    public void setLargeIcon(int largeIcon) {
        this.largeIcon = largeIcon;
    }

    public int getStatusBarIcon() {
        return statusBarIcon;
    }

    public void setStatusBarIcon(int statusBarIcon) {
        this.statusBarIcon = statusBarIcon;
    }
}
