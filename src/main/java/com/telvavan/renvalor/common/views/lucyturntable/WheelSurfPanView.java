package com.telvavan.renvalor.common.views.lucyturntable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import app.wheel.WheelSurfListener;

import java.util.List;

/**
 * Turntable face under WheelSurfView: itemCount equal sectors, clockwise from the top, each with
 * its label, title and bitmap. Position p (1..itemCount) is the face turned clockwise by p - 1
 * sectors, which brings item (itemCount - p + 1) % itemCount under the pointer at the top.
 * startRotate turns to the target position, first spinning slotCount whole turns (speed ms each)
 * when timeReset is set, and reports the item under the pointer to the listener.
 */
public class WheelSurfPanView extends View {

    public int itemCount;
    private String[] labels;
    private List<String> titles;
    private List<Bitmap> bitmaps;
    private int textColor = Color.BLACK;
    private int wheelBackground = Color.TRANSPARENT;
    private int offset;
    private int speed = 500;
    private int slotCount = 3;
    private int direction = 1;
    private int targetPosition = 1;
    private float rotation;
    private ValueAnimator animator;
    private WheelSurfListener listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Rect dst = new Rect();

    public WheelSurfPanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setListener(WheelSurfListener listener) {
        this.listener = listener;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setLabels(String[] labels) {
        this.labels = labels;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    public void setBitmaps(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setWheelBackground(int wheelBackground) {
        this.wheelBackground = wheelBackground;
    }

    /** Degrees added to the stop angle, to line the items up with a pointer not quite at the top. */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /** Turns the face to the given angle, clockwise from the first item at the top. */
    public void setAngle(float angle) {
        rotation = angle;
        invalidate();
    }

    /** Milliseconds per whole turn. */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /** Whole turns spun before stopping on the target. */
    public void setSlotCount(int slotCount) {
        this.slotCount = slotCount;
    }

    /** Negative turns the wheel anticlockwise, anything else clockwise. */
    public void setDirection(int direction) {
        this.direction = direction;
    }

    /** Takes the item count from the labels or bitmaps when none was set, and redraws. */
    public void applyConfig() {
        if (itemCount == 0 && labels != null) {
            itemCount = labels.length;
        }
        if (itemCount == 0 && bitmaps != null) {
            itemCount = bitmaps.size();
        }
        invalidate();
    }

    public void setPosition(int position) {
        rotation = positionRotation(position);
        invalidate();
    }

    public void setTargetPosition(int targetPosition) {
        this.targetPosition = targetPosition;
    }

    public void startRotate(boolean timeReset) {
        stopRotate();
        float end = positionRotation(targetPosition);
        if (!timeReset) {
            rotation = end;
            invalidate();
            reportResult();
            return;
        }
        float start = rotation % 360;
        float turn = (end - start) * sign();
        if (turn < 0) {
            turn += 360;
        }
        animator = ValueAnimator.ofFloat(start, start + (turn + 360f * slotCount) * sign());
        animator.setDuration((long) (speed * (slotCount + turn / 360f)));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotation = (float) animation.getAnimatedValue();
                invalidate();
                if (listener != null) {
                    listener.onWheelAnimate(animation);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rotation = rotation % 360;
                reportResult();
            }
        });
        animator.start();
    }

    /** Stops a running spin where it is, without reporting a result. */
    public void stopRotate() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    private int sign() {
        return direction < 0 ? -1 : 1;
    }

    private float sectorAngle() {
        return itemCount == 0 ? 360 : 360f / itemCount;
    }

    private float positionRotation(int position) {
        return (((position - 1) * sectorAngle() + offset) % 360 + 360) % 360;
    }

    private void reportResult() {
        if (listener == null || itemCount == 0) {
            return;
        }
        // The sector whose middle is nearest the top once the face is turned by rotation.
        float step = sectorAngle();
        int index = (int) Math.floor(((360 - (rotation - offset)) % 360 + 360) % 360 / step + 0.5f) % itemCount;
        String text = labels != null && index < labels.length ? labels[index] : null;
        listener.onWheelResult(index, text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float radius = size / 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(wheelBackground);
        canvas.drawCircle(cx, cy, radius, paint);
        if (itemCount == 0) {
            return;
        }
        float step = sectorAngle();
        textPaint.setColor(textColor);
        canvas.save();
        canvas.rotate(rotation, cx, cy);
        for (int i = 0; i < itemCount; i++) {
            // Item i is centred on i * step, clockwise from the top.
            canvas.save();
            canvas.rotate(i * step, cx, cy);
            float y = cy - radius * 0.8f;
            if (labels != null && i < labels.length) {
                canvas.drawText(labels[i], cx, y, textPaint);
                y += textPaint.getTextSize();
            }
            if (titles != null && i < titles.size()) {
                canvas.drawText(titles.get(i), cx, y, textPaint);
                y += textPaint.getTextSize();
            }
            if (bitmaps != null && i < bitmaps.size()) {
                int half = (int) (radius * 0.15f);
                dst.set((int) cx - half, (int) y, (int) cx + half, (int) y + 2 * half);
                canvas.drawBitmap(bitmaps.get(i), null, dst, null);
            }
            canvas.restore();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(textColor);
            oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
            canvas.drawArc(oval, -90 + i * step - step / 2, step, true, paint);
        }
        canvas.restore();
    }
}
