// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk, push server, not served): the expanded style of a push message.
package com.meizu.cloud.pushsdk.notification.model;

public class NotificationStyle {

    private String expandableImageUrl;
    private String expandableText;

    public String getExpandableImageUrl() {
        return expandableImageUrl;
    }

    public void setExpandableImageUrl(String expandableImageUrl) {
        this.expandableImageUrl = expandableImageUrl;
    }

    public String getExpandableText() {
        return expandableText;
    }

    public void setExpandableText(String expandableText) {
        this.expandableText = expandableText;
    }
}
