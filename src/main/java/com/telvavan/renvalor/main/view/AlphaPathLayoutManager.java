/*
 * Lays out items along a path, then after each child is placed scales and fades it by its vertical
 * distance from the list's middle. The child nearest the middle stays fully opaque. A select sound
 * plays when a different child reaches the middle while a scroll is in progress.
 * lastCenterViewHash and isScrolling carry this state between layout passes and scroll-state
 * callbacks.
 */
package com.telvavan.renvalor.main.view;

import android.content.Context;
import android.graphics.Path;
import android.view.View;

import app.util.ScreenUtils;
import app.util.SoundManager;

import androidx.annotation.NonNull;

import com.wuyr.pathlayoutmanager.PathLayoutManager;

public class AlphaPathLayoutManager extends PathLayoutManager {

    public int scaleDistance;
    public int lastCenterViewHash;
    /**
     * Set only by the four-argument constructor.
     */
    public Context context;
    public boolean isScrolling = false;
    public AlphaPathLayoutManager(Path targetPath, int centerItemOffset) {
        super(targetPath, centerItemOffset);
        scaleDistance = centerItemOffset;
    }

    public AlphaPathLayoutManager(Context context, Path targetPath, int centerItemOffset, int itemSpacing) {
        super(targetPath, centerItemOffset, itemSpacing);
        this.context = context;
        scaleDistance = centerItemOffset;
    }

    @Override
    public void layoutDecorated(@NonNull View child, int left, int top, int r, int b) {
        super.layoutDecorated(child, left, top, r, b);
        // With scaleDistance 100, a child centred 50px from the middle gets 1 - 0.2*50/200 = 0.95,
        // and one centred in the middle gets 1.0.
        float offset = 1.0f - 0.2F * ((float) Math.abs(top + child.getHeight() / 2 - getHeight() / 2) / (float) (scaleDistance * 2));
        child.setPivotX(ScreenUtils.dpToPx(24f));
        child.setPivotY(child.getHeight() / 2);

        child.setScaleX(offset);   // 使得子view的宽度变为原来的offset倍（以pivotX作为缩放中心点）
        child.setScaleY(offset);
        // Above 0.96 means within 0.4 × scaleDistance of the middle, for example under 40px when
        // scaleDistance is 100.
        if (offset > 0.96f) {
            // On the first centre ever seen, the scroll state is forced to idle, so the first
            // layout plays no sound.
            if (lastCenterViewHash == 0) {
                onScrollStateChanged(0);
            }
            // 中心项变化且处于滚动中时播放音效
            if (lastCenterViewHash != child.hashCode()) {
                if (isScrolling) {
                    SoundManager.getInstance().play(SoundManager.SOUND_SELECT);
                }
                lastCenterViewHash = child.hashCode();
            }
            child.setAlpha(1f);
        }else {
            child.setAlpha(0.5f);
        }
    }


    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Any nonzero state counts as scrolling.
        isScrolling = state != 0;
    }
}
