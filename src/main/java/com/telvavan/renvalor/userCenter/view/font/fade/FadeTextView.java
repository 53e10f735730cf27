/*
 * Animates text by rebuilding a span for every character on each frame of one ValueAnimator whose
 * value is elapsed milliseconds. Each character's alpha ramps from 0 up to the text color's alpha
 * over FADE_DURATION, starting CHAR_DURATION after the previous character. animateText cancels any
 * running animation first, and detaching from the window cancels it as well.
 */
package com.telvavan.renvalor.userCenter.view.font.fade;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text that appears character by character, each character fading in after the previous one.
 */
public class FadeTextView extends AppCompatTextView {

    public static final long CHAR_DURATION = 60L;
    public static final long FADE_DURATION = 300L;

    public ValueAnimator animator;

    public FadeTextView(Context context) {
        this(context, null);
    }

    public FadeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateText(CharSequence text) {
        if (animator != null) {
            animator.cancel();
        }
        final CharSequence content = text == null ? "" : text;
        final int length = content.length();
        final int color = getCurrentTextColor();
        // For 10 characters: 10*60 + 300 = 900 ms, so the last character starts at 540 ms and is
        // fully visible by 840 ms.
        final long total = length * CHAR_DURATION + FADE_DURATION;
        animator = ValueAnimator.ofFloat(0f, total);
        animator.setDuration(total);
        animator.addUpdateListener(animation -> {
            float time = (float) animation.getAnimatedValue();
            SpannableString spannable = new SpannableString(content);
            for (int i = 0; i < length; i++) {
                // Character 3 at time 300: (300 - 180) / 300 = 0.4, giving 40% of the color's
                // alpha; times before its start clamp to 0.
                float progress = (time - i * CHAR_DURATION) / FADE_DURATION;
                progress = Math.max(0f, Math.min(1f, progress));
                int alpha = (int) (Color.alpha(color) * progress);
                // Keeps the color's RGB bits and replaces the top byte with the scaled alpha.
                spannable.setSpan(new ForegroundColorSpan((color & 0x00FFFFFF) | (alpha << 24)),
                        i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            setText(spannable);
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
