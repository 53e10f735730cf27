/*
 * Declares the hooks a PanelBuilder exposes through getCallback: an animator update listener
 * factory, scroll and touch input, attachment of header and target views, a PanelStateListener,
 * touch and drag flags, and non-null header and content views.
 */
package app.sliding;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public interface PanelCallback {

    ValueAnimator.AnimatorUpdateListener createUpdateListener(int leftPanel);

    void onScroll(int callback, int trigger, int dismiss);

    void onTouch(MotionEvent panel);

    void onPanelAttached(PanelBuilder header, View dismiss, View target);

    void attachListener(PanelStateListener nub);

    boolean isTouchEnabled();

    void setDragEnabled(boolean drawer);

    boolean isDragEnabled();

    @NonNull
    View getHeaderView();

    @NonNull
    View getContentView();
}
