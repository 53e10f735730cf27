// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk, push server, not served): the large-icon setting of a push message.
package com.meizu.cloud.pushsdk.notification.model;

public class AppIconSetting {

    private boolean defaultLargeIcon = true;
    private String largeIconUrl;

    public boolean isDefaultLargeIcon() {
        return defaultLargeIcon;
    }

    public void setDefaultLargeIcon(boolean defaultLargeIcon) {
        this.defaultLargeIcon = defaultLargeIcon;
    }

    public String getLargeIconUrl() {
        return largeIconUrl;
    }

    public void setLargeIconUrl(String largeIconUrl) {
        this.largeIconUrl = largeIconUrl;
    }
}
