package app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's window for the soft keyboard: when the visible part of the window shrinks
 * by more than a quarter of its height the keyboard counts as shown, when it grows back as hidden.
 * Each change is reported once, with the height difference in pixels.
 */
public class SearchRegistry {

    public interface SearchCallback {
        void onKeyboardShown(int heightDifference);

        void onKeyboardHidden(int heightDifference);
    }

    public static void register(Activity activity, SearchCallback callback) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect visible = new Rect();
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                root.getWindowVisibleDisplayFrame(visible);
                int heightDifference = root.getHeight() - visible.bottom;
                boolean nowShown = heightDifference > root.getHeight() / 4;
                if (nowShown == shown) return;
                shown = nowShown;
                if (nowShown) {
                    callback.onKeyboardShown(heightDifference);
                } else {
                    callback.onKeyboardHidden(heightDifference);
                }
            }
        });
    }
}
