/*
 * Shows a TextView that, when its text contains a configured keyword, displays a fixed replacement
 * text instead and can recolour it and attach a configured drawable on one side. The keyword,
 * drawable, replacement, colour, side, offsets and size are read once from XML attributes in
 * initAttrs. Each setText call then takes either the replacement path (setText → updateDrawable →
 * applyDrawable) or the plain path, which undoes an earlier highlight. Touch releases over a
 * right-hand drawable are reported to an OnDrawableClickListener.
 */
package com.telvavan.renvalor.lantaren.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.telvavan.renvalor.R;

public class TextViewDrawable extends AppCompatTextView {

    public interface OnDrawableClickListener {
        void onClick(TextViewDrawable view);
    }

    /**
     * Text that triggers substitution; when null or empty the whole keyword path is skipped and
     * setText behaves like a plain TextView.
     */
    public String keyword;
    public Drawable drawable;      // 目标Drawable
    public String replacementText; // 替换文字
    public int highlightColor;     // 高亮文字颜色
    public int drawablePosition;   // Drawable放置位置 默认右边
    public int offsetY;            // 位移偏移量Y
    public int offsetX;            // 位移偏移量X
    public int offsetRight;        // 位移偏移量Right
    public int offsetBottom;       // 位移偏移量Bottom
    public int drawableWidth;      // 指定Drawable尺寸
    public int drawableHeight;     // 指定Drawable尺寸

    public int defaultTextColor;   // 默认字体颜色
    /**
     * Holds the original string only while it contains keyword; every other setText leaves it as
     * "", so it never mirrors the displayed replacement.
     */
    public String currentText;     // 当前设置的文本

    public OnDrawableClickListener clickListener;

    public TextViewDrawable(Context context) {
        this(context, null);
    }

    public TextViewDrawable(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCompoundDrawables(null, null, null, null); // 清除默认的4个Drawable
        initAttrs(context, attrs, defStyleAttr);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        // Captured before any highlight is applied, so setText can restore it once the keyword is
        // gone.
        defaultTextColor = getCurrentTextColor();
        // The numeric indices below address the TextViewDrawable styleable array directly and must
        // follow its attribute order; highlightColor 0 means no recolour, and position 2 (right)
        // is the default.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewDrawable);
        keyword = a.getString(3);
        drawable = a.getDrawable(8);
        replacementText = a.getString(9);
        highlightColor = a.getInt(10, 0);
        drawablePosition = a.getInt(1, 2);
        offsetY = a.getDimensionPixelSize(7, 0);
        offsetX = a.getDimensionPixelSize(5, 0);
        offsetRight = a.getDimensionPixelSize(6, 0);
        offsetBottom = a.getDimensionPixelSize(4, 0);
        drawableWidth = a.getDimensionPixelSize(2, 0);
        drawableHeight = a.getDimensionPixelSize(0, 0);
        a.recycle();
    }

    private void updateDrawable() {
        if (TextUtils.isEmpty(keyword)
                || !currentText.contains(keyword)) {
            return;
        }
        if (highlightColor != 0) {
            setTextColor(highlightColor);
        }
        if (drawable != null) {
            Drawable[] ds = getCompoundDrawables();
            for (int i = 0, count = ds.length; i < count; i++) {
                if (ds[i] == drawable) break;
            }
            // 指定Drawable尺寸
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // setCompoundDrawables draws with the bounds as given, so they are set here: intrinsic
            // size first, then the width and height overrides. For example, a 48×48 drawable with
            // drawableWidth 30 and drawableHeight 0 ends at (0,0,30,48).
            if (drawableWidth > 0) drawable.setBounds(drawable.getBounds().left,
                    drawable.getBounds().top, drawableWidth, drawable.getIntrinsicHeight());
            if (drawableHeight > 0) drawable.setBounds(drawable.getBounds().left,
                    drawable.getBounds().top, drawable.getBounds().right, drawableHeight);
            applyDrawable(drawable, drawablePosition);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Fires on ACTION_UP when the drawable is attached on the right and the view-relative X
        // lies within the right compound drawable area. The event still goes to super, so normal
        // TextView touch handling also runs.
        if (event.getAction() == MotionEvent.ACTION_UP
                && drawable != null
                && clickListener != null
                && getCompoundDrawables()[2] == drawable
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            // getTotalPaddingRight includes the right drawable's width and its padding, so with a
            // 300 px wide view and 60 px of total right padding, any release at x ≥ 240 counts.
            clickListener.onClick(this);
        }
        return super.onTouchEvent(event);
    }

    /**
     * 未校验当前关键字是否已存在/替换过
     *
     * @param text Text
     * @param type BufferType
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        currentText = "";
        // Only String text is checked; other CharSequence types such as Spanned skip the keyword
        // path and leave any earlier highlight and drawable in place.
        if (!TextUtils.isEmpty(keyword) && text instanceof String) {
            String str = (String) text;
            if (str.contains(keyword)) {
                currentText = str;
                // The replacement is shown instead of the text, and a null replacementText leaves
                // the view empty; the return skips the plain super.setText below.
                super.setText(replacementText, type);
                updateDrawable();
                return;
            } else {
                // All four compound drawables are cleared only when the configured one is among
                // them, so drawables set elsewhere stay when it isn't attached.
                if (drawable != null) {
                    Drawable[] ds = getCompoundDrawables();
                    for (Drawable d : ds) {
                        if (d == drawable) {
                            setCompoundDrawables(null, null, null, null);
                        }
                    }
                }
                if (getCurrentTextColor() != defaultTextColor)
                    setTextColor(defaultTextColor);
            }
        }
        super.setText(text, type);
    }

    /**
     * Shifts the bounds by each positive offset and installs d as the only compound drawable, on
     * one side. offsetX and offsetY move the whole rectangle, while offsetRight and offsetBottom
     * only grow it: (0,0,30,48) with offsetY 4 and offsetBottom 2 becomes (0,4,30,54).
     */
    private void applyDrawable(Drawable d, int position) {
        if (offsetY > 0) d.setBounds(d.getBounds().left,
                d.getBounds().top + offsetY, d.getBounds().right,
                d.getBounds().bottom + offsetY);
        if (offsetX > 0) d.setBounds(d.getBounds().left + offsetX,
                d.getBounds().top, d.getBounds().right + offsetX,
                d.getBounds().bottom);
        if (offsetRight > 0) d.setBounds(d.getBounds().left,
                d.getBounds().top, d.getBounds().right + offsetRight,
                d.getBounds().bottom);
        if (offsetBottom > 0) d.setBounds(d.getBounds().left,
                d.getBounds().top, d.getBounds().right,
                d.getBounds().bottom + offsetBottom);

        // Positions follow setCompoundDrawables' order of left, top, right and bottom, and any
        // other value falls back to the right; the nulls remove whatever was on the other three
        // sides.
        switch (position) {
            case 0:
                setCompoundDrawables(d, null, null, null);
                break;
            case 1:
                setCompoundDrawables(null, d, null, null);
                break;
            case 2:
                setCompoundDrawables(null, null, d, null);
                break;
            case 3:
                setCompoundDrawables(null, null, null, d);
                break;
            default:
                setCompoundDrawables(null, null, d, null);
                break;
        }
    }

    public void setOnDrawableClickListener(OnDrawableClickListener listener) {
        this.clickListener = listener;
    }
}
