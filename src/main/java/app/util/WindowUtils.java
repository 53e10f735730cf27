package app.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Status-bar styling for activities (BaseActivity.setStatusBarStyle) and dialog windows. */
public class WindowUtils {

    /** true: content is laid out behind a transparent status bar; false: the normal opaque bar. */
    public static void setTranslucentStatusBar(Activity activity, boolean translucent) {
        setTranslucent(activity.getWindow(), translucent);
    }

    /** true: dark status-bar icons for a light background; false: light icons. */
    public static void setLightStatusBarText(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /** A black status bar with the given alpha (0 = fully transparent). */
    public static void setStatusBarAlpha(Activity activity, int alpha) {
        activity.getWindow().setStatusBarColor(Color.argb(alpha, 0, 0, 0));
    }

    /** Lets a full-screen dialog window reach under a transparent status bar. */
    public static void setupWindow(Window window) {
        setTranslucent(window, true);
    }

    private static void setTranslucent(Window window, boolean translucent) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        int layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (translucent) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            decor.setSystemUiVisibility(flags | layoutFlags);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            decor.setSystemUiVisibility(flags & ~layoutFlags);
        }
    }
}
