// Stand-in for PathLayoutManager (com.wuyr.pathlayoutmanager, wuyr/PathLayoutManager, not published to the
// registry used here): a RecyclerView.LayoutManager that places item centres along a Path, itemOffset pixels
// apart, and scrolls them along it. Scroll modes: NORMAL (items stay between the path's ends), OVERFLOW (the first
// and last item can reach the selection point) and LOOP (endless). With auto-select on, an idle list snaps the item
// nearest the selection point (autoSelectFraction of the path length) onto it and reports it as selected.
package com.wuyr.pathlayoutmanager;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class PathLayoutManager extends RecyclerView.LayoutManager {

    public interface OnItemSelectedListener {
        void onSelected(int position);
    }

    public static final int SCROLL_MODE_NORMAL = 0;
    public static final int SCROLL_MODE_OVERFLOW = 1;
    public static final int SCROLL_MODE_LOOP = 2;

    private final PathMeasure pathMeasure = new PathMeasure();
    private final float[] pos = new float[2];
    private float pathLength;
    private int itemOffset;
    private final int orientation;
    private int scrollMode = SCROLL_MODE_NORMAL;
    private boolean autoSelect;
    private float autoSelectFraction = 0.5f;
    private float scrollOffset;
    private int pendingPosition = RecyclerView.NO_POSITION;
    private OnItemSelectedListener onItemSelectedListener;
    private RecyclerView recyclerView;

    public PathLayoutManager(Path path, int itemOffset) {
        this(path, itemOffset, RecyclerView.VERTICAL);
    }

    public PathLayoutManager(Path path, int itemOffset, int orientation) {
        this.itemOffset = itemOffset;
        this.orientation = orientation;
        updatePath(path);
    }

    public void updatePath(Path path) {
        if (path != null) {
            pathMeasure.setPath(path, false);
            pathLength = pathMeasure.getLength();
        } else {
            pathLength = 0;
        }
        requestLayout();
    }

    public void setItemOffset(int itemOffset) {
        this.itemOffset = itemOffset;
        requestLayout();
    }

    public void setScrollMode(int mode) {
        scrollMode = mode;
        requestLayout();
    }

    public void setAutoSelect(boolean autoSelect) {
        this.autoSelect = autoSelect;
    }

    public void setAutoSelectFraction(float fraction) {
        autoSelectFraction = fraction;
        requestLayout();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        recyclerView = null;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == RecyclerView.VERTICAL;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == RecyclerView.HORIZONTAL;
    }

    private float anchor() {
        return scrollMode == SCROLL_MODE_NORMAL ? 0 : pathLength * autoSelectFraction;
    }

    private float totalLength() {
        return (float) getItemCount() * itemOffset;
    }

    /** Distance along the path of the item's centre. */
    private float distanceOf(int position) {
        float d = position * (float) itemOffset - scrollOffset;
        if (scrollMode == SCROLL_MODE_LOOP && totalLength() > 0) {
            float total = totalLength();
            d = ((d % total) + total) % total;
            if (d > total / 2) {
                d -= total;
            }
        }
        return anchor() + d;
    }

    private float clampOffset(float offset) {
        if (scrollMode == SCROLL_MODE_LOOP) {
            float total = totalLength();
            return total <= 0 ? 0 : ((offset % total) + total) % total;
        }
        float max = scrollMode == SCROLL_MODE_OVERFLOW
                ? Math.max(0, (getItemCount() - 1) * (float) itemOffset)
                : Math.max(0, (getItemCount() - 1) * (float) itemOffset - pathLength);
        return Math.max(0, Math.min(max, offset));
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (pendingPosition != RecyclerView.NO_POSITION) {
            scrollOffset = pendingPosition * (float) itemOffset;
            pendingPosition = RecyclerView.NO_POSITION;
        }
        scrollOffset = clampOffset(scrollOffset);
        fill(recycler);
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        if (pathLength <= 0 || itemOffset <= 0) {
            return;
        }
        for (int i = 0; i < getItemCount(); i++) {
            float d = distanceOf(i);
            if (d < 0 || d > pathLength) {
                continue;
            }
            // Only the position is read and the tangent is passed as null, so children are never
            // rotated, unlike the published PathLayoutManager, which by default turns each item to
            // follow the path's direction.
            pathMeasure.getPosTan(d, pos, null);
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            int left = (int) (pos[0] - w / 2f);
            int top = (int) (pos[1] - h / 2f);
            layoutDecorated(child, left, top, left + w, top + h);
        }
        for (RecyclerView.ViewHolder scrap : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(scrap.itemView);
        }
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        if (getItemCount() == 0 || delta == 0) {
            return 0;
        }
        float before = scrollOffset;
        float after = clampOffset(before + delta);
        int consumed = scrollMode == SCROLL_MODE_LOOP ? delta : (int) (after - before);
        scrollOffset = after;
        fill(recycler);
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public void scrollToPosition(int position) {
        pendingPosition = position;
        requestLayout();
    }

    public void smoothScrollToPosition(int position) {
        if (recyclerView == null) {
            scrollToPosition(position);
            return;
        }
        int delta = (int) (distanceOf(position) - anchor());
        if (orientation == RecyclerView.VERTICAL) {
            recyclerView.smoothScrollBy(0, delta);
        } else {
            recyclerView.smoothScrollBy(delta, 0);
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView view, RecyclerView.State state, int position) {
        smoothScrollToPosition(position);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE || !autoSelect || getItemCount() == 0) {
            return;
        }
        int nearest = 0;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < getItemCount(); i++) {
            float gap = Math.abs(distanceOf(i) - anchor());
            if (gap < best) {
                best = gap;
                nearest = i;
            }
        }
        if (best >= 1 && recyclerView != null) {
            smoothScrollToPosition(nearest);
        } else if (onItemSelectedListener != null) {
            onItemSelectedListener.onSelected(nearest);
        }
    }
}
