// Stand-in for RangeSeekBar (com.jaygoo.widget, Jay-Goo/RangeSeekBar 3.x, not published to the registry used here): a two-thumb seek bar (one thumb in single mode)
// drawn as a track with the selected part highlighted (in single mode, the layout's app:rsb_mode="single", from the start to the thumb); dragging moves the nearer thumb, snapping to the steps when
// steps are set. Step drawables are drawn over the track and thumbs, each at its step (one step per drawable when none are set).
// As in the library by default, a thumb's indicator (the text set for it, else its value, in the layout's
// app:rsb_indicator_text_decimal_format when one is given) shows only while that thumb is dragged.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RangeSeekBar extends View {

    public static final int SEEKBAR_MODE_SINGLE = 1;
    public static final int SEEKBAR_MODE_RANGE = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SeekBar leftSB = new SeekBar(this, true);
    private final SeekBar rightSB = new SeekBar(this, false);
    private OnRangeChangedListener listener;
    private int seekBarMode = SEEKBAR_MODE_RANGE;
    private DecimalFormat indicatorTextDecimalFormat;
    private float minProgress = 0;
    private float maxProgress = 100;
    private float minInterval = 0;
    private float leftValue = 0;
    private float rightValue = 100;
    private int steps;
    private List<Drawable> stepsDrawables = new ArrayList<>();
    private String indicatorText;
    private SeekBar touching;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    /**
     * Only rsb_mode and rsb_indicator_text_decimal_format are read from the layout here. The
     * library also applies attributes such as rsb_min, rsb_max, rsb_steps and rsb_progress_color,
     * which this stub ignores.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        TypedArray a = styled(attrs, "rsb_mode");
        if (a != null) {
            seekBarMode = a.getInt(0, SEEKBAR_MODE_RANGE);
            a.recycle();
        }
        a = styled(attrs, "rsb_indicator_text_decimal_format");
        if (a != null) {
            if (a.getString(0) != null) indicatorTextDecimalFormat = new DecimalFormat(a.getString(0));
            a.recycle();
        }
    }

    /** The layout's value of the library attribute of that name (declared by name in the app's attrs.xml), or null. */
    private TypedArray styled(AttributeSet attrs, String name) {
        int id = getResources().getIdentifier(name, "attr", getContext().getPackageName());
        return attrs == null || id == 0 ? null : getContext().obtainStyledAttributes(attrs, new int[]{id});
    }

    public void setOnRangeChangedListener(OnRangeChangedListener l) {
        listener = l;
    }

    public void setSeekBarMode(int mode) {
        seekBarMode = mode;
        invalidate();
    }

    public void setRange(float min, float max) {
        setRange(min, max, minInterval);
    }

    /**
     * No arguments are checked in this stub. The library throws IllegalArgumentException when max
     * is not greater than min or when the interval is negative; here such a range is accepted, and
     * xOf then places every value at the track's start.
     */
    public void setRange(float min, float max, float interval) {
        minProgress = min;
        maxProgress = max;
        minInterval = interval;
        setProgress(leftValue, rightValue);
    }

    public void setProgress(float value) {
        setProgress(value, maxProgress);
    }

    public void setProgress(float left, float right) {
        left = clamp(left);
        right = clamp(right);
        if (seekBarMode == SEEKBAR_MODE_RANGE && left > right - minInterval) {
            left = Math.max(minProgress, right - minInterval);
        }
        leftValue = left;
        rightValue = right;
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, false);
        }
        invalidate();
    }

    public float getMinProgress() {
        return minProgress;
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    public void setSteps(int steps) {
        this.steps = steps;
        invalidate();
    }

    public int getSteps() {
        return steps;
    }

    public void setStepsDrawable(List<Integer> ids) {
        stepsDrawables = new ArrayList<>();
        for (int id : ids) {
            stepsDrawables.add(getContext().getDrawable(id));
        }
        invalidate();
    }

    public void setIndicatorText(String text) {
        indicatorText = text;
        leftSB.setIndicatorText(text);
        if (seekBarMode == SEEKBAR_MODE_RANGE) {
            rightSB.setIndicatorText(text);
        }
    }

    public SeekBar getLeftSeekBar() {
        return leftSB;
    }

    public SeekBar getRightSeekBar() {
        return rightSB;
    }

    public SeekBarState[] getRangeSeekBarState() {
        SeekBarState left = state(leftSB, leftValue);
        SeekBarState right = state(rightSB, rightValue);
        return new SeekBarState[]{left, right};
    }

    private SeekBarState state(SeekBar seekBar, float value) {
        SeekBarState state = new SeekBarState();
        state.value = value;
        state.indicatorText = seekBar.getIndicatorText() != null ? seekBar.getIndicatorText()
                : indicatorTextDecimalFormat != null ? indicatorTextDecimalFormat.format(value) : String.valueOf(value);
        state.isMin = value <= minProgress;
        state.isMax = value >= maxProgress;
        return state;
    }

    private float clamp(float value) {
        return Math.max(minProgress, Math.min(maxProgress, value));
    }

    private float thumbRadius() {
        return 10 * getResources().getDisplayMetrics().density;
    }

    private float xOf(float value) {
        float start = getPaddingLeft() + thumbRadius();
        float end = getWidth() - getPaddingRight() - thumbRadius();
        float range = maxProgress - minProgress;
        return range <= 0 ? start : start + (end - start) * (value - minProgress) / range;
    }

    private float valueAt(float x) {
        float start = getPaddingLeft() + thumbRadius();
        float end = getWidth() - getPaddingRight() - thumbRadius();
        float fraction = end <= start ? 0 : Math.max(0, Math.min(1, (x - start) / (end - start)));
        float value = minProgress + fraction * (maxProgress - minProgress);
        if (steps > 0) {
            float step = (maxProgress - minProgress) / steps;
            value = minProgress + Math.round((value - minProgress) / step) * step;
        }
        return value;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius() * 2 + paint.getFontSpacing() * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() - getPaddingBottom() - thumbRadius();
        float lineHeight = thumbRadius() / 3;
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(xOf(minProgress), cy - lineHeight / 2, xOf(maxProgress), cy + lineHeight / 2, paint);
        if (steps > 0) {
            for (int i = 0; i <= steps; i++) {
                canvas.drawCircle(xOf(minProgress + (maxProgress - minProgress) * i / steps), cy, lineHeight, paint);
            }
        }
        paint.setColor(Color.parseColor("#4BD962"));
        float from = seekBarMode == SEEKBAR_MODE_RANGE ? xOf(leftValue) : xOf(minProgress);
        float to = seekBarMode == SEEKBAR_MODE_RANGE ? xOf(rightValue) : xOf(leftValue);
        canvas.drawRect(from, cy - lineHeight / 2, to, cy + lineHeight / 2, paint);
        drawThumb(canvas, leftSB, leftValue, cy);
        if (seekBarMode == SEEKBAR_MODE_RANGE) {
            drawThumb(canvas, rightSB, rightValue, cy);
        }
        int n = steps > 0 ? steps : stepsDrawables.size() - 1, half = (int) thumbRadius();
        for (int i = 0; i < stepsDrawables.size() && i <= n; i++) {
            Drawable mark = stepsDrawables.get(i);
            int x = (int) xOf(minProgress + (maxProgress - minProgress) * i / Math.max(1, n));
            mark.setBounds(x - half, (int) cy - half, x + half, (int) cy + half);
            mark.draw(canvas);
        }
    }

    private void drawThumb(Canvas canvas, SeekBar seekBar, float value, float cy) {
        float x = xOf(value);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, cy, thumbRadius(), paint);
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(x, cy, thumbRadius(), paint);
        paint.setStyle(Paint.Style.FILL);
        if (seekBar == touching) {
            paint.setColor(Color.DKGRAY);
            canvas.drawText(state(seekBar, value).indicatorText, x, cy - thumbRadius() - paint.getFontMetrics().descent, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float value = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (seekBarMode == SEEKBAR_MODE_RANGE
                        && Math.abs(value - rightValue) < Math.abs(value - leftValue)) {
                    touching = rightSB;
                } else {
                    touching = leftSB;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, touching == leftSB);
                }
                move(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touching != null) {
                    move(value);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touching != null && listener != null) {
                    listener.onStopTrackingTouch(this, touching == leftSB);
                }
                touching = null;
                invalidate();
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void move(float value) {
        if (touching == leftSB) {
            leftValue = seekBarMode == SEEKBAR_MODE_RANGE ? Math.min(value, rightValue - minInterval) : value;
            leftValue = clamp(leftValue);
        } else {
            rightValue = clamp(Math.max(value, leftValue + minInterval));
        }
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, true);
        }
        invalidate();
    }
}
