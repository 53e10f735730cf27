/*
 * Wraps ScrollView so that every change of scroll offset is reported to one optional listener,
 * along with the view itself and the new and previous x and y offsets.
 */
package com.telvavan.renvalor.userCenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class AppScrollView extends ScrollView {

    public AppScrollView(Context context) {
        super(context);
    }

    public AppScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Holds at most one listener. A later setScrollListener call replaces it, and null stops the
     * callbacks.
     */
    public ScrollListener listener;

    public void setScrollListener(ScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class handles the change first, and the listener is told afterwards.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScroll(this, l, t, oldl, oldt);
        }
    }


    public interface ScrollListener {

        void onScroll(AppScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
