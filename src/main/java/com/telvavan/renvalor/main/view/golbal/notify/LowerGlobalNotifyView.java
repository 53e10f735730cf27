/*
 * Draws a single-line text banner that drops in from above on its first measure pass and rises
 * back out on dismiss before removing itself from its window. Its text is set from outside through
 * setMessage.
 */
package com.telvavan.renvalor.main.view.golbal.notify;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.util.ScreenUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.lantaren.view.MarqueeTextView;

import widget.ViewActions;

public class LowerGlobalNotifyView extends FrameLayout implements ViewActions.Listener {

    public static final long DISPLAY_DURATION = 3000;
    /**
     * Length of both animations and the delay before an animated dismiss removes the view, so
     * removal coincides with the end of the rise.
     */
    public static final long ANIMATION_DURATION = 500;

    @BindView(R.id.tv_global_desc)
    public MarqueeTextView tvGlobalDesc;
    @BindView(R.id.ll_global_notify)
    public LinearLayout llGlobalNotify;
    @BindView(R.id.fl_container)
    public FrameLayout flContainer;

    private boolean dropInStarted;

    public LowerGlobalNotifyView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    /**
     * Inflates without attaching, binds the three fields against the inflated tree and adds that
     * tree as the only child.
     */
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_global_notify_lower, this, false);
        ButterKnife.bind(this, view);
        this.addView(view);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Starts at minus the measured height, fully above its slot, and settles at -5 dp. The
        // drop runs only on the first measure pass.
        if (dropInStarted) {
            return;
        }
        dropInStarted = true;
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(flContainer, "translationY", -getMeasuredHeight(), -ScreenUtils.dpToPx(5.0F));
        objectAnimator.setInterpolator(new OvershootInterpolator());
        objectAnimator.setDuration(ANIMATION_DURATION);
        objectAnimator.start();
    }

    /**
     * Does nothing once detached. An immediate dismiss removes the view synchronously. Otherwise
     * clicks on the content are turned off, the content rises over 500 ms and the view is removed
     * after that delay if it is still attached.
     */
    public void dismiss(boolean immediately) {
        if (!isAttachedToWindow()) {
            return;
        }
        final WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (immediately) {
            if (LowerGlobalNotifyView.this.isAttachedToWindow()) {
                windowManager.removeViewImmediate(LowerGlobalNotifyView.this);
            }
            return;
        }
        flContainer.setClickable(false);
        // Example: with a 120 px tall banner and 5 dp coming to 15 px, the content moves from -15
        // px to -120 px, first dipping slightly under the anticipate-overshoot curve.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(flContainer, "translationY", -ScreenUtils.dpToPx(5.0F), -getMeasuredHeight());
        objectAnimator.setInterpolator(new AnticipateOvershootInterpolator());
        objectAnimator.setDuration(ANIMATION_DURATION);
        objectAnimator.start();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (LowerGlobalNotifyView.this.isAttachedToWindow()) {
                    windowManager.removeViewImmediate(LowerGlobalNotifyView.this);
                }
            }
        }, ANIMATION_DURATION);
    }

    public void setMessage(SpannableStringBuilder text) {
        tvGlobalDesc.setText(text);
    }

    /**
     * Always active; onCheck does nothing, and onDismiss removes the banner without animation.
     */
    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void onCheck(View view, Boolean isChecked) {

    }

    @Override
    public void onDismiss(View view) {
        dismiss(true);
    }
}
