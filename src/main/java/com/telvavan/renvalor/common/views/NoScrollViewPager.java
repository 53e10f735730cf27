/*
 * ViewPager whose swipe paging can be switched off and whose page-change animation length can be
 * set. While scrollable is true both touch hooks return false, so the pager neither intercepts nor
 * handles swipes. setScrollDuration uses reflection to swap ViewPager's internal scroller for a
 * DurationScroller, which fixes the animation time.
 */
package com.telvavan.renvalor.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class NoScrollViewPager extends ViewPager {
    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 为 true 时禁止手势滑动
    public boolean scrollable = true;


    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    /**
     * Both startScroll overloads ignore any duration the caller passes and use the stored one,
     * which is 1000 ms unless changed.
     */
    public class DurationScroller extends Scroller {

        public int duration = 1000;

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public DurationScroller(Context context) {
            super(context);
        }

        public DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        public int getScrollDuration() {
            return duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }

    public void setScrollDuration(int duration) {
        try {
            // The private mScroller field of ViewPager is replaced. If it cannot be found or set,
            // the stack trace is printed and the pager keeps its own scroller and timing.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            DurationScroller scroller = new DurationScroller(getContext());
            field.set(this, scroller);
            // Setting the duration after installing the scroller still works, because the scroller
            // reads duration at each startScroll call.
            scroller.setDuration(duration);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here and in onTouchEvent while scrollable is true leaves touches to the
        // child views, so no swipe moves the page; setCurrentItem does not depend on these hooks.
        if (scrollable)
        {
            return false;
        }
        else {
            return super.onInterceptTouchEvent(ev);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollable) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }
}
