/*
 * Draws the switch from the checked field alone and changes that field only through setChecked,
 * which the click listener calls with the negated state. setChecked ignores a value equal to the
 * current one; otherwise it redraws, then notifies the checked listener, the switch listener and
 * every added listener, in that order. onMeasure asks for 44 by 24 dp, resolved against the
 * parent's constraints.
 */
package com.telvavan.renvalor.userCenter.view.swtich;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Toggle switch: a rounded track with a round thumb. A tap toggles it; every change of the
 * checked state, also through setChecked, is reported to the listeners.
 */
public class RMSwitch extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RMSwitch rmSwitch, boolean isChecked);
    }

    public interface OnSwitchChangeListener {
        void onSwitchChanged(RMSwitch rmSwitch, boolean isChecked);
    }

    /**
     * Track colors for the on and off states; the thumb is white in both.
     */
    public static final int COLOR_TRACK_ON = Color.parseColor("#F04E62");
    public static final int COLOR_TRACK_OFF = Color.parseColor("#DDDDDD");
    public static final int COLOR_THUMB = Color.WHITE;

    public boolean checked;
    public OnCheckedChangeListener checkedChangeListener;
    public OnSwitchChangeListener switchChangeListener;
    /**
     * Called in insertion order after the two single listeners; adding the same listener twice
     * calls it twice.
     */
    public List<OnSwitchChangeListener> switchListeners = new ArrayList<>();

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF track = new RectF();

    public RMSwitch(Context context) {
        this(context, null);
    }

    public RMSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // Taps go through setChecked, so they reach the listeners exactly as programmatic changes
        // do.
        setOnClickListener(v -> setChecked(!checked));
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // An unchanged value returns early with no redraw and no callbacks, so a listener that
        // sets the same value again does not loop.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(this, checked);
        }
        if (switchChangeListener != null) {
            switchChangeListener.onSwitchChanged(this, checked);
        }
        for (OnSwitchChangeListener listener : switchListeners) {
            listener.onSwitchChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
    }

    public void setOnSwitchChangeListener(OnSwitchChangeListener listener) {
        switchChangeListener = listener;
    }

    public void addSwitchListener(OnSwitchChangeListener listener) {
        switchListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // 44 by 24 dp; at density 2 that is 88 by 48 px, and resolveSize lets an exact or smaller
        // parent limit win.
        setMeasuredDimension(resolveSize((int) (44 * density), widthMeasureSpec),
                resolveSize((int) (24 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        // A radius of half the height gives round track ends and puts the thumb centre one radius
        // in from the active edge.
        float radius = height / 2f;
        track.set(0, 0, getWidth(), height);
        paint.setColor(checked ? COLOR_TRACK_ON : COLOR_TRACK_OFF);
        canvas.drawRoundRect(track, radius, radius, paint);
        // The thumb is inset by a twelfth of the height: at 48 px height its radius is 24 - 4 = 20
        // px.
        float inset = height / 12f;
        float cx = checked ? getWidth() - radius : radius;
        paint.setColor(COLOR_THUMB);
        canvas.drawCircle(cx, radius, radius - inset, paint);
    }
}
