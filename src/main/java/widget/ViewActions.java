package widget;

import android.view.View;

/** Callbacks of a swipe-to-dismiss gesture on a banner view (the global notify banners). */
public interface ViewActions {

    interface Listener {
        /** Whether the gesture may act on the view now. */
        boolean isActive();

        /** The gesture started (true) or was released without dismissing (false). */
        void onCheck(View view, Boolean isChecked);

        void onDismiss(View view);
    }
}
