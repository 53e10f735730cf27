/*
 * Runs a card flip between two views: the first rotates away about the Y axis while the second
 * rotates in from behind, each hidden or shown at the midpoint when it is edge-on. Until start()
 * is called, the first view shakes sideways without end. Both animator sets and their timings are
 * built in the constructor from duration, and the target views are attached only in start(). The
 * listeners hang on the set that drives the second view: one fires half a duration after it
 * starts, the other at its end.
 */
package app.widget2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.CycleInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：翻转动画
 */
public class FlipAnimator {
    public final View firstView;
    public final View secondView;
    public final Context context;
    public AnimatorSet enterSet;
    public AnimatorSet exitSet;
    /**
     * Read only while the constructor builds the animators, so changing it later does not change
     * the flip; 200 ms gives a 100 ms midpoint.
     */
    public long duration = 200;
    public ObjectAnimator shakeAnimator;
    public OnStartListener startListener;
    public OnEndListener endListener;

    /**
     * Order matters: context must be set before initCameraDistance reads it, and initAnimators
     * starts the shake on firstView right away.
     */
    public FlipAnimator(View firstView, View showView) {
        context = firstView.getContext();
        this.secondView = showView;
        this.firstView = firstView;
        initAnimators();
        initCameraDistance();
    }

    @SuppressLint("ResourceType")
    private void initAnimators() {
        // The set built by createExitSet (rotate 0 to 180, fade out at the midpoint) is stored as
        // enterSet and later targets firstView; the one from createEnterSet is stored as exitSet
        // and targets secondView.
        this.enterSet = createExitSet();
        this.exitSet = createEnterSet();
        // With CycleInterpolator(15), translationX swings between -3 and 3 px in 15 cycles per
        // 1000 ms, repeating until start() cancels it.
        shakeAnimator = ObjectAnimator.ofFloat(firstView, "translationX", 0, 3);
        shakeAnimator.setRepeatCount(ValueAnimator.INFINITE);
        shakeAnimator.setDuration(1000);
        shakeAnimator.setInterpolator(new CycleInterpolator(15));
        shakeAnimator.start();

        exitSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // new Handler() binds to the calling thread's looper, so the call runs on that
                // thread duration / 2 later, 100 ms by default, when secondView has just become
                // visible.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checked when the delay elapses, not when the animation starts, so a
                        // listener set during the first half still gets the call.
                        if (startListener != null) {
                            startListener.stop();
                        }
                    }
                }, duration / 2);
            }
        });
        exitSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Fires when secondView has finished rotating to 0; both sets last one duration,
                // so the flip is complete at this point.
                if (endListener != null) {
                    endListener.stop();
                }
            }
        });
    }

    private void initCameraDistance() {
        // Scaled by screen density so perspective looks alike across densities: at density 2.0 the
        // distance is 32000; a larger distance flattens the perspective during rotation.
        int distance = 16000;
        float scale = context.getResources().getDisplayMetrics().density * distance;
        secondView.setCameraDistance(scale);
        firstView.setCameraDistance(scale);
    }

    /**
     * Flips at once with no listeners; the shake started by the constructor is cancelled
     * immediately by start().
     */
    public static void flip(View firstView, View secondView) {
        new FlipAnimator(firstView, secondView).start();
    }

    private AnimatorSet createEnterSet() {
        AnimatorSet enterSet = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        // Target is null here; start() assigns the real view through setTarget on the whole set.
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(null, "alpha", 1, 0);
        // Zero-length fades act as instant switches: alpha drops to 0 at time 0 and returns to 1
        // at the 100 ms midpoint, when the -180 to 0 rotation is at -90 and the view is edge-on.
        fadeOut.setDuration(0);
        animators.add(fadeOut);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(null, "alpha", 0, 1);
        fadeIn.setDuration(0);
        fadeIn.setStartDelay(duration / 2);
        animators.add(fadeIn);
        ObjectAnimator flipEnter = ObjectAnimator.ofFloat(null, "rotationY", -180, 0);
        flipEnter.setDuration(duration);
        animators.add(flipEnter);
        enterSet.playTogether(animators);
        return enterSet;
    }

    private AnimatorSet createExitSet() {
        AnimatorSet exitSet = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        ObjectAnimator flipExit = ObjectAnimator.ofFloat(null, "rotationY", 0, 180f);
        flipExit.setDuration(duration);
        animators.add(flipExit);
        ObjectAnimator fadeO = ObjectAnimator.ofFloat(null, "alpha", 1, 0);
        fadeO.setDuration(0);
        // At the midpoint the rotation reaches 90 degrees, edge-on, and alpha snaps to 0, so this
        // view vanishes just as the other one appears.
        fadeO.setStartDelay(duration / 2);
        animators.add(fadeO);
        exitSet.playTogether(animators);
        return exitSet;
    }

    /**
     * Targets are set here rather than at build time, and both sets start together so their
     * midpoints coincide; the shake is cancelled first so firstView stops moving sideways.
     */
    public void start() {
        enterSet.setTarget(firstView);
        exitSet.setTarget(secondView);
        shakeAnimator.cancel();
        enterSet.start();
        exitSet.start();
    }

    public void setStartListener(OnStartListener startListener) {
        this.startListener = startListener;
    }

    public void setEndListener(OnEndListener endListener) {
        this.endListener = endListener;
    }

    public interface OnStartListener {
        void stop();
    }

    public interface OnEndListener {
        void stop();
    }
}
