/*
 * Draws a horizontal, centered row of identical star images; the count, square size, gap and
 * drawable come from XML attributes. The constructor reads them once and builds the row only when
 * the count is positive. setStarCount later rebuilds the row from scratch using the stored size,
 * gap and drawable.
 */
package com.telvavan.renvalor.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telvavan.renvalor.R;

public class StarsLevelView extends LinearLayout {

    public Drawable starDrawable;
    public int starCount;
    public int starWidth;
    public int starMargin;

    public StarsLevelView(Context context) {
        this(context, null);
    }

    public StarsLevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarsLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.K0);
        readAttributes(a);
        a.recycle();
    }

    private void readAttributes(TypedArray a) {
        // attribute indices within R.styleable.K0
        starCount = a.getInt(3, 0);
        starWidth = a.getDimensionPixelSize(0, 0);
        starMargin = a.getDimensionPixelSize(1, 0);
        starDrawable = a.getDrawable(2);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        if (starCount > 0)
            refreshStars();
    }

    public void setStarCount(int count) {
        starCount = count;
        refreshStars();
    }

    /**
     * Clears existing children first, so calling it again replaces the stars rather than adding
     * more; a count of 0 or less leaves the row empty.
     */
    public void refreshStars() {
        removeAllViews();
        for (int i = 0; i < starCount; i++) {
            addView(createStar(i));
        }
    }

    /**
     * Each star is starWidth by starWidth, with a left gap of starMargin on all but the first.
     * Three stars of width 20 and margin 4 take 3*20 + 2*4 = 68 pixels. All stars share the one
     * starDrawable.
     */
    public ImageView createStar(int index) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(starWidth, starWidth);
        ImageView imageView = new ImageView(getContext());
        params.setMargins(0, 0, 0, 0);
        if (index > 0) {
            params.setMargins(starMargin, 0, 0, 0);
        }
        imageView.setLayoutParams(params);
        imageView.setImageDrawable(starDrawable);
        return imageView;
    }
}
