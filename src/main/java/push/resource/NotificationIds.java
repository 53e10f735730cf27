/*
 * Resolves resource ids at run time from a name and a resource type within the app's own package.
 * This lets the push SDK's notification layouts and their child views be found without
 * compile-time R references. Each public getter passes one fixed name and type to getId.
 */
package push.resource;

import android.content.Context;

/**
 * Ids of the push SDK's expandable notification layouts, looked up by name because they come with
 * the SDK's resources (0 when the package has no such resource).
 */
public class NotificationIds {

    /**
     * The "layout" type yields a layout to inflate, while the "id" getters below yield view ids
     * inside it.
     */
    public static int getLayoutId(Context context) {
        return getId(context, "push_expandable_big_image_notification", "layout");
    }

    public static int getBigTextLayoutId(Context context) {
        return getId(context, "push_expandable_big_text_notification", "layout");
    }

    public static int getTitleId(Context context) {
        return getId(context, "push_big_notification_title", "id");
    }

    public static int getContentId(Context context) {
        return getId(context, "push_big_notification_content", "id");
    }

    public static int getTimeId(Context context) {
        return getId(context, "push_big_notification_date", "id");
    }

    public static int getAppIconId(Context context) {
        return getId(context, "push_big_notification_icon", "id");
    }

    public static int getBigImageId(Context context) {
        return getId(context, "push_big_bigview_defaultView", "id");
    }

    public static int getExpandableTextId(Context context) {
        return getId(context, "push_big_bigtext_defaultView", "id");
    }

    /**
     * getIdentifier searches under context's package name and gives 0 for a missing name, so
     * callers need to check for 0 before inflating or finding a view.
     */
    private static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
