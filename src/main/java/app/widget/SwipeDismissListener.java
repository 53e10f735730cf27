/*
 * Tracks one vertical gesture in three phases. ACTION_DOWN records the start point and time.
 * ACTION_MOVE starts a swipe once the finger rises past the touch slop and then moves the view
 * with it. ACTION_UP or ACTION_CANCEL chooses between sliding out and springing back. The swiping
 * flag carries the state from one event to the next, and the DismissCallback gates every move and
 * receives the outcome.
 */
package app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Lets a top banner be pushed away upwards with the finger. The view follows an upward drag; let
 * go past a third of its height (or flung up) it slides out and onDismiss is called, otherwise it
 * springs back. onStateChanged reports true when a drag starts and false when it ends. The view
 * has to be clickable so that it keeps receiving the gesture after ACTION_DOWN.
 */
public class SwipeDismissListener implements View.OnTouchListener {

    public interface DismissCallback {
        boolean canDismiss();

        void onStateChanged(View view, Boolean swiping);

        void onDismiss(View view);
    }

    private final View view;
    private final DismissCallback callback;
    /**
     * The minimum travel before movement counts as a drag, so a plain tap still reaches the click
     * handling.
     */
    private final int touchSlop;
    private final int minFlingVelocity;
    private final long animDuration;
    private float downY;
    private long downTime;
    private boolean swiping;

    public SwipeDismissListener(View view, DismissCallback callback) {
        this.view = view;
        this.callback = callback;
        ViewConfiguration vc = ViewConfiguration.get(view.getContext());
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        // Both the slide-out and the spring-back animations use the platform's short animation
        // time.
        animDuration = view.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                downTime = event.getEventTime();
                swiping = false;
                // Returning false lets the view's own handling (its pressed and click state) see
                // the down; the listener takes over only once a drag starts.
                return false;
            case MotionEvent.ACTION_MOVE: {
                if (!callback.canDismiss()) return false;
                float deltaY = event.getRawY() - downY;
                if (!swiping && deltaY < -touchSlop) {
                    swiping = true;
                    // Stops a scrolling parent from intercepting the rest of the gesture once the
                    // upward drag has started.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    callback.onStateChanged(view, true);
                }
                if (swiping) {
                    // Clamped at zero, so dragging back below the start point never pushes the
                    // banner down.
                    view.setTranslationY(Math.min(0, deltaY));
                    return true;
                }
                return false;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (!swiping) return false;
                swiping = false;
                callback.onStateChanged(view, false);
                float deltaY = event.getRawY() - downY;
                // At least 1 ms, so a down and an up with the same timestamp can't divide by zero.
                long duration = Math.max(1, event.getEventTime() - downTime);
                // Upward speed in pixels per second: a rise of 120 px over 200 ms gives -(-120) *
                // 1000 / 200 = 600.
                float velocity = -deltaY * 1000f / duration;
                // CANCEL always springs back. UP dismisses when the drag passes a third of the
                // height (more than 50 px for a 150 px banner) or when the speed exceeds eight
                // times the system minimum fling velocity.
                boolean dismiss = event.getActionMasked() == MotionEvent.ACTION_UP
                        && (-deltaY > view.getHeight() / 3f || velocity > minFlingVelocity * 8);
                if (dismiss) {
                    view.animate().translationY(-view.getHeight()).setDuration(animDuration)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // Clears the listener, so a later spring-back on the same
                                    // animator does not call onDismiss again.
                                    view.animate().setListener(null);
                                    callback.onDismiss(view);
                                }
                            });
                } else {
                    view.animate().translationY(0).setDuration(animDuration).setListener(null);
                }
                return true;
            }
            default:
                return false;
        }
    }
}
