/*
 * Lays out its children in wrapping rows, either left to right or mirrored from the right edge,
 * and builds those children from a ListAdapter. setAdapter clears the views and registers an
 * observer. Tags are created only when the adapter reports a change, which rebuilds one child per
 * position, each with a click handler. Depending on selectMode, a click either goes to the click
 * listener or toggles entries in selectedStates, whose index matches the child index, and the
 * selected positions go to the select listener. onMeasure sizes the rows, and onLayout places
 * children by the same wrapping rule.
 */
package com.telvavan.renvalor.lantaren.view.flowTagView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import listener.OnTagClickListener;
import listener.OnTagSelectListener;

public class FlowTagLayout extends ViewGroup {
    public static final String TAG = FlowTagLayout.class.getSimpleName();

    public ListAdapter adapter;
    /**
     * Kept so the observer can be unregistered from the old adapter when another adapter is set.
     */
    public AdapterDataObserver dataObserver;

    //从右往左布局
    public boolean fromRight;

    //支持的选择模式
    public static final int MODE_NONE = 0;       // 不可选
    public static final int MODE_SINGLE = 1;     // 单选
    public static final int MODE_MULTI = 2;      // 多选

    /**
     * One of MODE_NONE, MODE_SINGLE or MODE_MULTI; with any other value, clicks do nothing.
     */
    public int selectMode = MODE_NONE;
    /**
     * Selection per adapter position; every rebuild sets each position back to false.
     */
    public SparseBooleanArray selectedStates = new SparseBooleanArray();

    public OnTagClickListener tagClickListener; //不可选状态下，点击的回调
    public OnTagSelectListener tagSelectListener;


    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get MarginLayoutParams, which onMeasure and onLayout then
        // cast to.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int maxWidth = getWidth();
        // x and y mark the next free spot, and lineHeight holds the tallest child plus margins in
        // the current row.
        int x = 0;
        int lineHeight = 0;
        int y = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // GONE children take no space in the layout.
            if (childView.getVisibility() != View.GONE) {
                int childWidth = childView.getMeasuredWidth();
                int childHeight = childView.getMeasuredHeight();

                MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();

                // Wraps when the child and its margins would pass the width; a single child wider
                // than the row is still placed there and overflows.
                if (x + childWidth + lp.leftMargin + lp.rightMargin > maxWidth) {
                    x = 0;
                    y += lineHeight;
                    lineHeight = 0;
                }
                lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);

                if (fromRight) { // 从右向左布局
                    x += lp.leftMargin + childWidth + lp.rightMargin;
                    // In this mode x advances before placement and is measured from the right
                    // edge: with width 300 and a 100 px child with 10 px side margins, x becomes
                    // 120 and startX 190, so the child spans 190 to 290.
                    int startX = maxWidth - x + lp.leftMargin;  //从右边向左移动
                    childView.layout(startX,
                            y + lp.topMargin,
                            startX
                                    + childWidth,
                            y + lp.topMargin
                                    + childHeight);
                } else { // 从左向右布局
                    int startX = x + lp.leftMargin;
                    int startY = y + lp.topMargin;
                    childView.layout(startX,
                            startY,
                            startX
                                    + childWidth,
                            startY
                                    + childHeight);
                    x += lp.leftMargin + childWidth + lp.rightMargin;
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no children the loop never runs, so the size set by super.onMeasure stands.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int width = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // Children are measured with this view's own specs, and their margins are added by
            // hand below.
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            int totalChildWidth = childWidth + lp.leftMargin + lp.rightMargin;
            int totalChildHeight = childHeight + lp.topMargin + lp.bottomMargin;
            // Example: width 300 and three children each 120 wide and 40 tall. The third would
            // make the row 360, so it starts a new row: width 240, height 40. At the last child
            // the totals become 240 by 80.
            if (lineWidth + totalChildWidth > widthSize) {
                width = Math.max(width, lineWidth);
                lineWidth = totalChildWidth;
                height += lineHeight;
                lineHeight = totalChildHeight;
            } else {
                lineWidth += totalChildWidth;
                lineHeight = Math.max(lineHeight, totalChildHeight);
            }

            // The last row is added only here, because rows are otherwise counted when the next
            // one starts.
            if (i == childCount - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;

            }

            // An EXACTLY spec keeps the given size; any other mode uses the wrapped content size.
            setMeasuredDimension((widthMode == MeasureSpec.EXACTLY) ? widthSize : width,
                    (heightMode == MeasureSpec.EXACTLY) ? heightSize : height);

        }

    }

    private void rebuildTags() {
        this.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            selectedStates.put(i, false);
            // convertView is always null, so the adapter builds a fresh view for each position.
            final View childView = adapter.getView(i, null, this);
            LayoutParams lp = new MarginLayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            this.addView(childView, lp);
            final int position = i;
            childView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectMode == MODE_NONE) {
                            if (tagClickListener != null) {
                                    tagClickListener.onTagClick(FlowTagLayout.this, childView, position);
                                }
                        } else if (selectMode == MODE_SINGLE) {
                            // Clicking the already selected tag in single mode clears it and
                            // reports an empty list.
                            if(selectedStates.get(position)) {
                                //如果已经选中，则取消选中
                                selectedStates.put(position, false);
                                childView.setSelected(false);
                                if (tagSelectListener != null) {
                                    tagSelectListener.onTagSelect(FlowTagLayout.this, new ArrayList<Integer>());
                                }
                                return;
                            }
                            // Assumes that child i matches adapter position i, which holds because
                            // rebuildTags adds one child per position in order.
                            for (int i = 0; i < adapter.getCount(); i++) {
                                selectedStates.put(i, false);
                                getChildAt(i).setSelected(false);
                            }
                            selectedStates.put(position, true);
                            childView.setSelected(true);
                            if (tagSelectListener != null) {
                                tagSelectListener.onTagSelect(FlowTagLayout.this, Arrays.asList(position));
                            }
                        } else if (selectMode == MODE_MULTI) {
                            // Toggles this tag, then reports every selected position in ascending
                            // order.
                            if (selectedStates.get(position)) {
                                selectedStates.put(position, false);
                                childView.setSelected(false);
                            } else {
                                selectedStates.put(position, true);
                                childView.setSelected(true);
                            }
                            if (tagSelectListener != null) {
                                List<Integer> selectedList = new ArrayList<>();
                                for (int i = 0; i < adapter.getCount(); i++) {
                                    if (selectedStates.get(i)) {
                                        selectedList.add(i);
                                    }
                                }
                                tagSelectListener.onTagSelect(FlowTagLayout.this, selectedList);
                            }
                        }
                    }
            });// end setOnClickListener
        }
    }

    public void setOnTagClickListener(OnTagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    public void setOnTagSelectListener(OnTagSelectListener tagSelectListener) {
        this.tagSelectListener = tagSelectListener;
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering stops the old adapter from triggering rebuilds.
        if (this.adapter != null && dataObserver != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        // The new adapter's tags appear only once it notifies a data change.
        this.removeAllViews();
        this.adapter = adapter;
        if (this.adapter != null) {
            dataObserver = new AdapterDataObserver();
            this.adapter.registerDataSetObserver(dataObserver);
        }
    }

    public void setSelectMode(int selectMode) {
        // Changing the mode leaves existing selections as they are.
        this.selectMode = selectMode;
    }

    public void setFromRight(boolean fromRight) {
        // Takes effect at the next layout pass.
        this.fromRight = fromRight;
    }

    public int getSelectMode() {
        return selectMode;
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public class AdapterDataObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            super.onChanged();
            rebuildTags();
        }

        @Override
        public void onInvalidated() {
            // Invalidation leaves the current tags in place.
            super.onInvalidated();

        }
    }

}
