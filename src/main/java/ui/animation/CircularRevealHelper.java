/*
 * Plays a circular reveal when a view first appears and a shrinking circle before finishing its
 * activity. Both animations are centered near a position saved in SharedPreferences. The
 * constructor reads that point, hides the view and waits for the first global layout, so width and
 * height are known before showWithReveal runs. hideWithReveal shrinks the circle and finishes the
 * activity without a transition. Below API 21 the constructor shows the view at once and
 * hideWithReveal finishes the activity directly.
 */
package ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;

import app.util.ScreenUtils;

public class CircularRevealHelper {

    public final View view;
    public Activity activity;

    /**
     * Length of both animations in milliseconds; set it before the first layout for it to affect
     * the opening reveal.
     */
    public int duration = 500;


    public CircularRevealHelper(final View view, Activity activity) {
        this.view = view;
        this.activity = activity;

        // 动画中心：上次保存的悬浮位置再偏移 40dp
        SharedPreferences preferences = activity.getSharedPreferences("config", Context.MODE_PRIVATE);
        // Saved pixel coordinates from the config preferences, defaulting to 296 dp by 348 dp. The
        // 40 dp offset is added afterwards; if dpToPx(40) is 120 px, a saved x of 600 becomes 720.
        revealCenterX = preferences.getInt("audio_room_view_lastx", ScreenUtils.dpToPx(296.0F));
        revealCenterY = preferences.getInt("audio_room_view_lasty", ScreenUtils.dpToPx(348.0F));

        revealCenterX += ScreenUtils.dpToPx(40.0F);
        revealCenterY += ScreenUtils.dpToPx(40.0F);

        if (Build.VERSION.SDK_INT >= 21) {
            // Kept invisible until the layout pass, so the view is not seen in full before the
            // reveal starts.
            view.setVisibility(View.INVISIBLE);
            final ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener
                        () {
                    @Override
                    public void onGlobalLayout() {
                        showWithReveal();
                        // The listener removes itself, so the reveal plays on the first layout
                        // only and not on later relayouts.
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reveal center in the view's own pixel coordinates, filled in by the constructor and shared
     * by both animations.
     */
    public int revealCenterX;
    public int revealCenterY;

    public void showWithReveal() {
        if (Build.VERSION.SDK_INT >= 21) {
            // The end radius is the longer side times 1.1; for example, a 1080 by 1920 view gives
            // 2112 px.
            int finalRadius = Math.max(view.getWidth(), view.getHeight());
            try {
                Animator revealAnimator = ViewAnimationUtils.createCircularReveal(view, revealCenterX, revealCenterY, 0, (float) (finalRadius * 1.1));
                revealAnimator.setDuration(duration);
                revealAnimator.setInterpolator(new AccelerateInterpolator());
                revealAnimator.start();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            // Made visible whether or not the animator could be created, so a failed reveal still
            // shows the view.
            view.setVisibility(View.VISIBLE);

        } else {
            activity.finish();
        }
    }

    public void hideWithReveal() {
        if (Build.VERSION.SDK_INT < 21) {
            activity.finish();
        } else {
            try {
                int finalRadius = Math.max(view.getWidth(), view.getHeight());
                Animator reveal = ViewAnimationUtils.createCircularReveal(view, revealCenterX, revealCenterY, (float) (finalRadius * 1.1), 0);
                reveal.setDuration(duration);
                reveal.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The view is hidden at the end, before the activity finishes;
                        // overridePendingTransition(0, 0) drops the system exit animation so only
                        // the reveal is seen.
                        view.setVisibility(View.INVISIBLE);
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    }
                });
                reveal.start();
            } catch (Throwable throwable) {
                // If the animator cannot be created, the activity still closes the same way, only
                // without the animation.
                try {
                    view.setVisibility(View.INVISIBLE);
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                } catch (Throwable throwable1) {
                    throwable1.printStackTrace();
                }
                throwable.printStackTrace();
            }
        }
    }
}
