/*
 * Draws a custom tab indicator over a material TabLayout and moves it as a ViewPager is swiped.
 * The constructor hides the built-in indicator and reads height, color, scroll mode and indicator
 * kind from attributes. The first onLayout creates the matching TabIndicator, and setIndicator
 * pushes the stored color and height into it. setupWithViewPager registers this view as the
 * pager's page-change listener. Each onPageScrolled call then measures the tab being left and the
 * tab being approached through the getTab* helpers and hands their edges and centers to the
 * indicator, which draw paints on top of the tabs.
 */
package com.telvavan.renvalor.common.views.tabLayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import indicator.DachshundIndicator;
import indicator.IndicatorType;
import indicator.LineFadeIndicator;
import indicator.LineMoveIndicator;
import indicator.PointFadeIndicator;
import indicator.PointMoveIndicator;
import indicator.TabIndicator;

import app.util.ScreenUtils;

import com.google.android.material.tabs.TabLayout;
import com.telvavan.renvalor.R;

public class CustomTabLayout extends TabLayout implements ViewPager.OnPageChangeListener {

    /**
     * Last scroll report from the pager, kept so onLayout can replay it after tab positions
     * change.
     */
    public int currentPosition;
    public float positionOffset;
    /**
     * lastPosition is the tab the indicator is leaving; onPageScrolled moves it only when a swipe
     * settles or jumps.
     */
    public int positionOffsetPixels, lastPosition;

    /**
     * The TabLayout's first child, the row that holds the tab views; every tab edge and center is
     * read from its children.
     */
    public LinearLayout tabStrip;
    public TabIndicator indicator;

    public int indicatorHeight;
    public int indicatorColor;

    public boolean scrollable;

    public IndicatorType indicatorType;
    /**
     * In dp; the constructor converts it to pixels with ScreenUtils.dpToPx when the height
     * attribute is absent.
     */
    public static final int DEFAULT_INDICATOR_HEIGHT = 6;

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Calls the superclass setter directly so the built-in indicator gets zero height while
        // the override, which would also write indicatorHeight, is skipped; the custom indicator
        // takes its place.
        super.setSelectedTabIndicatorHeight(0);

        tabStrip = (LinearLayout) super.getChildAt(0);
        // Attributes are read by index: 3 is the indicator height, 2 its color (white by default),
        // 1 the scroll flag and 0 the indicator kind.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.P);
        indicatorHeight = a.getDimensionPixelSize(3, ScreenUtils.dpToPx(DEFAULT_INDICATOR_HEIGHT));
        indicatorColor = a.getColor(2, Color.WHITE);
        scrollable = a.getBoolean(1, false);
        int type = a.getInt(0, 0);
        // The integer is used as an ordinal of IndicatorType, so the declared order of the enum
        // constants decides which kind a value picks.
        indicatorType = IndicatorType.values()[type];

        // recycle returns the TypedArray to the framework; nothing may be read from a after this.
        a.recycle();
    }

    /**
     * Called from onLayout only while indicator is null, so an indicator set earlier through
     * setIndicator is not replaced.
     */
    private void initIndicator() {
        switch (indicatorType) {
            case DACHSHUND:
                setIndicator(new DachshundIndicator(this));
                break;
            case POINT_MOVE:
                setIndicator(new PointMoveIndicator(this));
                break;
            case LINE_MOVE:
                setIndicator(new LineMoveIndicator(this));
                break;
            case POINT_FADE:
                setIndicator(new PointFadeIndicator(this));
                break;
            case LINE_FADE:
                setIndicator(new LineFadeIndicator(this));
                break;
        }
    }

    /**
     * Copies the current color and height into the new indicator, so values set before it existed
     * still apply, then redraws.
     */
    public void setIndicator(TabIndicator indicator) {
        this.indicator = indicator;
        this.indicator.setIndicatorColor(indicatorColor);
        this.indicator.setIndicatorHeight(indicatorHeight);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // Tabs are drawn first so the indicator paints over them.
        super.draw(canvas);
        if (indicator != null)
            indicator.draw(canvas);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
        // A new layout pass lets onLayout apply the centering padding for the new mode.
        requestLayout();
    }

    @Override
    public void setSelectedTabIndicatorColor(@ColorInt int indicatorColor) {
        // The color is stored even with no indicator yet so setIndicator can apply it later; a
        // redraw happens only when an indicator exists.
        this.indicatorColor = indicatorColor;
        if (indicator != null) {
            indicator.setIndicatorColor(indicatorColor);
            invalidate();
        }
    }

    @Override
    public void setSelectedTabIndicatorHeight(int indicatorHeight) {
        // Same pattern as the color setter: stored first, pushed to an existing indicator and
        // redrawn.
        this.indicatorHeight = indicatorHeight;
        if (indicator != null) {
            indicator.setIndicatorHeight(indicatorHeight);
            invalidate();
        }
    }

    /**
     * Returns 0 when no tab sits at position. Width is halved in integer math before adding the
     * float x: a tab at x 100 with width 81 gives 140.
     */
    public float getTabCenter(int position) {
        if (tabStrip.getChildAt(position) != null)
            return tabStrip.getChildAt(position).getX() + tabStrip.getChildAt(position).getWidth() / 2;
        else
            return 0;
    }

    public float getTabLeft(int position) {
        if (tabStrip.getChildAt(position) != null)
            return tabStrip.getChildAt(position).getX();
        else
            return 0;
    }

    public float getTabRight(int position) {
        if (tabStrip.getChildAt(position) != null)
            return tabStrip.getChildAt(position).getX() + tabStrip.getChildAt(position).getWidth();
        else
            return 0;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // When scrollable, the strip's start padding is half the view width minus half the first
        // tab, and its end padding the same for the last tab, so either end tab can scroll to the
        // middle; a 1080 px view with a 200 px first tab gets 440 px.
        if (scrollable) {
            View firstChild = ((ViewGroup) this.getChildAt(0)).getChildAt(0);
            View lastChild = ((ViewGroup) this.getChildAt(0)).getChildAt(((ViewGroup) this.getChildAt(0)).getChildCount() - 1);
            ViewCompat.setPaddingRelative(
                    getChildAt(0),
                    getWidth() / 2 - firstChild.getWidth() / 2,
                    0,
                    getWidth() / 2 - lastChild.getWidth() / 2,
                    0
            );
        }
        // Indicator creation waits for layout, when the tab views exist.
        if (indicator == null)
            initIndicator();
        // Replays the last scroll report so the indicator follows tab bounds this layout pass may
        // have moved.
        onPageScrolled(currentPosition, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPosition = position;
        this.positionOffset = positionOffset;
        this.positionOffsetPixels = positionOffsetPixels;
        // lastPosition jumps to position when the pager reports a later page or one more than a
        // step back, as after a tab click; during a one-step backward swipe position is
        // lastPosition - 1 and it stays put.
        if (position > lastPosition || position + 1 < lastPosition)
            lastPosition = position;
        // Backward swipe: from lastPosition 2 the pager reports position 1 with an offset falling
        // from 1 toward 0, so the indicator moves from tab 2 toward tab 1.
        if (position != lastPosition) {
            int preLeft = (int) getTabLeft(this.lastPosition);
            int preCenter = (int) getTabCenter(this.lastPosition);
            int preRight = (int) getTabRight(this.lastPosition);
            int left = (int) getTabLeft(position);
            int right = (int) getTabRight(position);
            int center = (int) getTabCenter(position);
            if (indicator != null) {
                indicator.moveTo(preLeft, left, preCenter, center, preRight, right);
                // Progress grows as the offset falls, so the indicator's duration is scaled by 1 -
                // offset: offset 0.7 turns a duration of 500 into 150.
                indicator.setDuration((long) ((int) indicator.getDuration() * (1 - positionOffset)));
            }
        } else {
            int preLeft = (int) getTabLeft(this.lastPosition);
            int preCenter = (int) getTabCenter(this.lastPosition);
            int preRight = (int) getTabRight(this.lastPosition);
            int left, right, center;
            // Forward swipe or rest: the target is the next tab, or the current one when this is
            // the last tab so the indicator stays on it.
            if (tabStrip.getChildAt(position + 1) != null) {
                left = (int) getTabLeft(position + 1);
                center = (int) getTabCenter(position + 1);
                right = (int) getTabRight(position + 1);
            } else {
                left = (int) getTabLeft(position);
                center = (int) getTabCenter(position);
                right = (int) getTabRight(position);
            }
            if (indicator != null) {
                indicator.moveTo(preLeft, left, preCenter, center, preRight, right);
                // Scaled by the offset itself, since progress grows with it here; at offset 0 the
                // duration becomes 0.
                indicator.setDuration((long) ((int) indicator.getDuration() * positionOffset));
            }
        }
        // An offset of 0 means the pager has settled, so the current page becomes the start of the
        // next move.
        if (positionOffset == 0)
            lastPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    public TabIndicator getIndicator() {
        return indicator;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        // The one-argument form keeps auto refresh on.
        setupWithViewPager(viewPager, true);
    }

    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager, boolean autoRefresh) {
        super.setupWithViewPager(viewPager, autoRefresh);
        if (viewPager != null) {
            // Removing first keeps this view from being registered twice when setup is repeated
            // with the same pager.
            viewPager.removeOnPageChangeListener(this);
            viewPager.addOnPageChangeListener(this);
        }
    }
}
