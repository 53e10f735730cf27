/*
 * Cross-fades between consecutive drawables of a list. The next drawable is painted opaque, and
 * the current one is painted over it with an alpha that falls as fadeProgress rises. Callers set
 * the list, then drive the fade by setting currentIndex and fadeProgress and requesting a redraw,
 * because neither setter invalidates the view.
 */
package com.telvavan.renvalor.lantaren.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.List;

/**
 *Describe: 活动背景过渡动画控件
 */
public class ActivityBackgroundImage extends View {

    public List<Drawable> drawables;
    public Drawable nextDrawable;

    public float fadeProgress;

    public int lastIndex = 0;
    public int currentIndex;

    public ActivityBackgroundImage(Context context) {
        super(context);
    }

    /**
     * Needs at least two drawables, because the first next drawable is taken from index 1; a
     * shorter list throws IndexOutOfBoundsException.
     */
    public void setDrawables(List<Drawable> drawables) {
        this.drawables = drawables;
        nextDrawable = drawables.get(1);
    }

    @Override
    public void onDraw(Canvas canvas) {

        Log.i("111", "onDraw");
        if (this.drawables == null) {
            return;
        }

        // fadeProgress 0 gives 255, so the current drawable fully covers the next; 0.25 gives 191;
        // 1 gives 0, so only the next is visible.
        int alpha = (int) (255F - (fadeProgress * 255F));

        Drawable drawable = drawables.get(currentIndex);
        drawable.setBounds(0, 0, getWidth(), getHeight());
        nextDrawable.setBounds(0, 0, getWidth(), getHeight());

        // When the index has changed since the last frame, the next drawable moves to the
        // following entry; at the last index it is the current drawable itself, so nothing new
        // fades in.
        if (lastIndex != currentIndex) {
            if (currentIndex != drawables.size() - 1) {
                nextDrawable = drawables.get(currentIndex + 1);
            } else {
                nextDrawable = drawables.get(currentIndex);
            }
        }

        drawable.setAlpha(alpha);
        nextDrawable.setAlpha(255);
        // The next drawable is drawn first so the faded current one blends on top of it.
        nextDrawable.draw(canvas);
        drawable.draw(canvas);
        lastIndex = currentIndex;
        super.onDraw(canvas);
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setFadeProgress(float fadeProgress) {
        this.fadeProgress = fadeProgress;
    }

    public ActivityBackgroundImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActivityBackgroundImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ActivityBackgroundImage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
