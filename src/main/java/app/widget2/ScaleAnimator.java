/*
 * Plays a pulse on one view: it scales on both axes to a given factor and back while fading out
 * and in, all within one duration. Builder collects target, duration and scale and builds the
 * AnimatorSet once; bindListener can then attach a callback that disables the view while the pulse
 * runs, and start2 plays the set.
 */
package app.widget2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：缩放动画
 */
public class ScaleAnimator {
    public View target;
    public AnimatorSet animatorSet;

    public interface AnimationCallback {
        void start();

        void stop();
    }

    /**
     * Needs animatorSet, so use it on a Builder-made instance; each call adds another listener, so
     * binding twice runs both callbacks. callback is called without a null check, so it must not
     * be null.
     */
    public void bindListener(final AnimationCallback callback) {
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Disabling the view keeps it from taking clicks during the pulse until
                // onAnimationEnd enables it again.
                target.setEnabled(false);
                callback.start();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                target.setEnabled(true);
                callback.stop();
            }
        });
    }

    public void start2() {
        // animatorSet is null on an instance made with new ScaleAnimator() instead of the Builder;
        // then this does nothing.
        if (animatorSet != null) {
            animatorSet.start();
        }
    }

    public static class Builder {
        public View target;
        public long duration;
        /**
         * Stays 0 if never set, which shrinks the view to nothing at the middle of the pulse.
         */
        public float scale;

        public static Builder create() {
            return new Builder();
        }

        public Builder setTarget(View target) {
            this.target = target;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setScale(float scale) {
            this.scale = scale;
            return this;
        }

        /**
         * Reads target, duration and scale now, so setters called later do not affect this
         * instance.
         */
        public ScaleAnimator build() {
            ScaleAnimator animator = new ScaleAnimator();
            animator.target = target;
            animator.animatorSet = buildAnimatorSet();
            return animator;
        }

        private AnimatorSet buildAnimatorSet() {
            AnimatorSet animSetXY = new AnimatorSet();
            List<Animator> animatorList = new ArrayList<>();
            // Values 1, scale, 1 spread over the duration: with scale 0.8 and 300 ms the view is
            // at 80% near 150 ms and back to full size at 300 ms; alpha likewise reaches 0 at the
            // midpoint.
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(null, "scaleY", 1.0f, scale, 1.0f);
            animatorList.add(scaleY);

            ObjectAnimator scaleX = ObjectAnimator.ofFloat(null, "scaleX", 1.0f, scale, 1.0f);
            animatorList.add(scaleX);

            ObjectAnimator alpha = ObjectAnimator.ofFloat(null, "alpha", 1.0f, 0.0f, 1.0f);
            animatorList.add(alpha);

            animSetXY.playTogether(animatorList);
            // setTarget and setDuration on the set apply to all three child animators, whose own
            // targets were left null.
            animSetXY.setTarget(target);
            animSetXY.setDuration(duration);
            return animSetXY;
        }
    }
}
