/*
 * Image view that clips its drawn image to a circle or a rounded rectangle and can stroke a border
 * around that shape. Attributes and setters fill the shape fields. updateCorners turns them into
 * two radius arrays, while onSizeChanged and updateViewBounds turn the view size into the clipping
 * bounds and the border rectangle. onDraw draws the image into an offscreen layer, masks it with
 * the shape, restores the layer and only then strokes the border, so the border is not clipped.
 * One paint and one path are reused for both the mask and the border.
 */
package com.telvavan.renvalor.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import app.util.ScreenUtils;

import com.telvavan.renvalor.R;

public class NiceImageView extends AppCompatImageView {

    /**
     * Half the smaller side; set only in oval mode, by updateViewBounds.
     */
    public float radius;
    /**
     * Eight values as x,y pairs in the order top-left, top-right, bottom-right, bottom-left, used
     * for the border outline. innerRadii uses the same order with half the border width taken off,
     * for the image mask.
     */
    public float[] cornerRadii;
    public float[] innerRadii;
    public Path path;
    public RectF borderRect;
    public RectF viewBounds;
    public Paint paint;
    public Xfermode xfermode;
    /**
     * Last size from onSizeChanged; zero until the first layout.
     */
    public int width;
    public int height;
    public int borderWidth;
    public int borderColor = Color.WHITE;
    public boolean oval;
    public int cornerRadius;//圆角
    public int topLeftRadius; //左上角角
    public int topRightRadius;//右上角角
    public int bottomLeftRadius;//左下角角
    public int bottomRightRadius;//右下角角
    public Path clipPath;

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NiceImageView, 0, 0);
        for (int i = 0; i < a.getIndexCount(); i++) {
            int index = a.getIndex(i);
            // Each index is a position in the NiceImageView styleable and sets one field, with
            // that field's current value as the default; unmatched indices are skipped.
            if (index == 7) {
                oval = a.getBoolean(index, oval);
            } else if (index == 1) {
                borderWidth = a.getDimensionPixelSize(index, borderWidth);
            } else if (index == 0) {
                borderColor = a.getColor(index, borderColor);
            } else if (index == 4) {
                cornerRadius = a.getDimensionPixelSize(index, cornerRadius);
            } else if (index == 5) {
                topLeftRadius = a.getDimensionPixelSize(index, topLeftRadius);
            } else if (index == 6) {
                topRightRadius = a.getDimensionPixelSize(index, topRightRadius);
            } else if (index == 2) {
                bottomLeftRadius = a.getDimensionPixelSize(index, bottomLeftRadius);
            } else if (index == 3) {
                bottomRightRadius = a.getDimensionPixelSize(index, bottomRightRadius);
            }
        }
        a.recycle();

        cornerRadii = new float[8];
        innerRadii = new float[8];
        borderRect = new RectF();
        viewBounds = new RectF();
        paint = new Paint();
        path = new Path();
        // Up to API 27 the mask is the shape itself drawn with DST_IN, which keeps image pixels
        // inside it. Later versions draw the area outside the shape with DST_OUT, which needs the
        // extra clipPath.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        } else {
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
            clipPath = new Path();
        }
        // Radii are computed here from the attributes before any size is known; the bounds wait
        // for onSizeChanged.
        updateCorners();
    }

    @Override
    public void onDraw(Canvas canvas) {

        // The offscreen layer confines the xfermode to the image just drawn, so it does not erase
        // what lies beneath the view; restore then composites the masked result.
        canvas.saveLayer(viewBounds, null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        paint.reset();
        path.reset();
        // The mask uses innerRadii so the image's corners sit inside the border stroke, whose
        // corners use cornerRadii.
        if (oval) {
            path.addCircle((float) this.width / 2, (float) this.height / 2, radius, Path.Direction.CCW);
        } else {
            path.addRoundRect(viewBounds, innerRadii, Path.Direction.CCW);
        }
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(xfermode);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            canvas.drawPath(path, paint);
        } else {/// SDK 大于 27使用 op参数
            clipPath.reset();
            clipPath.addRect(viewBounds, Path.Direction.CCW);
            // Example: for a 100x100 view in oval mode, clipPath becomes the square minus the
            // circle of radius 50, and DST_OUT erases exactly those four corner areas.
            clipPath.op(path, Path.Op.DIFFERENCE);//获取差集
            canvas.drawPath(clipPath, paint);//在画布上绘制路径，自定义裁剪形
        }
        paint.setXfermode(null);
        canvas.restore();
        // Drawn after restore, outside the masked layer, so the stroke itself is not clipped.
        drawBorder(canvas);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The border rect and the view bounds both read width and height, so these must be stored
        // first.
        this.width = w;
        this.height = h;
        updateBorderRect();
        updateViewBounds();
    }

    private void updateCorners() {
        if (oval) {
            return;
        }
        // A positive uniform cornerRadius overrides the four per-corner values. Example:
        // cornerRadius 20 px with borderWidth 4 px gives 20 for every cornerRadii entry and 18 for
        // every innerRadii entry.
        if (cornerRadius > 0) {
            for (int i = 0; i < cornerRadii.length; i++) {
                cornerRadii[i] = cornerRadius;
                innerRadii[i] = cornerRadius - (float) borderWidth / 2;
            }
            return;
        }
        cornerRadii[0] = cornerRadii[1] = topLeftRadius;
        cornerRadii[2] = cornerRadii[3] = topRightRadius;
        cornerRadii[4] = cornerRadii[5] = bottomRightRadius;
        cornerRadii[6] = cornerRadii[7] = bottomLeftRadius;
        innerRadii[0] = innerRadii[1] = topLeftRadius - (float) borderWidth / 2;
        innerRadii[2] = innerRadii[3] = topRightRadius - (float) borderWidth / 2;
        innerRadii[4] = innerRadii[5] = bottomRightRadius - (float) borderWidth / 2;
        innerRadii[6] = innerRadii[7] = bottomLeftRadius - (float) borderWidth / 2;
    }

    private void updateViewBounds() {
        if (oval) {
            // Example: a 200x100 view gives radius 50 and bounds (50, 0, 150, 100), the centered
            // square that holds the circle.
            this.radius = (float) Math.min(this.width, this.height) / 2;
            this.viewBounds.set((float) this.width / 2 - this.radius,
                    (float) this.height / 2 - this.radius,
                    (float) this.width / 2 + this.radius,
                    (float) this.height / 2 + this.radius);
        } else {
            this.viewBounds.set(0, 0, this.width, this.height);
        }
    }


    private void drawBorder(Canvas canvas) {
        if (oval) {
            if (borderWidth > 0) {
                // The circle is stroked at radius minus half the width so the stroke's outer edge
                // meets the mask's edge. For radius 50 and width 4 the stroke is centered on 48
                // and covers 46 to 50.
                drawCircleBorder(canvas, borderWidth, borderColor,
                        radius - (float) borderWidth / 2);
            }
        } else {
            if (borderWidth > 0) {
                drawRoundBorder(canvas, borderWidth, borderColor, borderRect, cornerRadii);
            }
        }


    }

    private void drawCircleBorder(Canvas canvas, int borderWidth, int borderColor,
                                  float radius) {
        setupBorderPaint(borderWidth, borderColor);
        path.addCircle((float) width / 2, (float) height / 2, radius, Path.Direction.CCW);
        canvas.drawPath(path, paint);
    }

    private void drawRoundBorder(Canvas canvas, int borderWidth, int borderColor, RectF borderRect,
                                 float[] cornerRadius) {
        setupBorderPaint(borderWidth, borderColor);
        path.addRoundRect(borderRect, cornerRadius, Path.Direction.CCW);
        canvas.drawPath(path, paint);
    }

    private void setupBorderPaint(int borderWidth, int borderColor) {
        // Resetting path here drops the mask shape built earlier in onDraw before the border shape
        // is added.
        path.reset();
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
    }

    private void updateBorderRect() {
        if (!oval) {
            // Insetting by half the border width keeps the whole stroke inside the view: width 4
            // on a 100x80 view gives (2, 2, 98, 78). In oval mode the rect is left alone because
            // the circle border does not use it.
            borderRect.set((float) borderWidth / 2, (float) borderWidth / 2,
                    width - (float) borderWidth / 2,
                    height - (float) borderWidth / 2);
        }
    }

    /* 设置 圆角大小 */
    public void setCornerRadius(int dp) {
        // The value is converted from dp to px. refresh(false) keeps it, and while it is positive
        // it overrides the per-corner radii.
        cornerRadius = ScreenUtils.dpToPx(dp);
        refresh(false);
    }

    /* 设置 左上 圆角大小 */
    public void setTopLeftRadius(int dp) {
        topLeftRadius = ScreenUtils.dpToPx(dp);
        // refresh(true) zeroes cornerRadius so that updateCorners uses this per-corner value.
        refresh(true);
    }

    /* 设置 右上 圆角大小 */
    public void setTopRightRadius(int dp) {
        topRightRadius = ScreenUtils.dpToPx(dp);
        refresh(true);
    }

    /* 设置 左下 圆角大小 */
    public void setBottomLeftRadius(int dp) {
        bottomLeftRadius = ScreenUtils.dpToPx(dp);
        refresh(true);
    }

    /* 设置 右下 圆角大小 */
    public void setBottomRightRadius(int dp) {
        bottomRightRadius = ScreenUtils.dpToPx(dp);
        refresh(true);
    }

    /* 更新 */
    private void refresh(boolean clearCornerRadius) {
        if (clearCornerRadius) {
            cornerRadius = 0;
        }
        updateCorners();
        updateBorderRect();
        // The view bounds depend only on size and oval, which these callers leave unchanged, so
        // radii, border rect and a redraw are enough.
        invalidate();
    }


    public void setOval(boolean oval) {
        // The bounds, radii and border rect are all recomputed for the new shape.
        this.oval = oval;
        // viewBounds reads width and height, so before the first layout it stays zero-sized until
        // onSizeChanged recomputes it.
        updateViewBounds();
        refresh(false);
    }


    public void setBorderWidth(int dp) {
        this.borderWidth = ScreenUtils.dpToPx(dp);
        refresh(false);
    }

    public void setBorderColor(@ColorInt int borderColor) {
        // The color is read only when the border is drawn, so a redraw is enough.
        this.borderColor = borderColor;
        invalidate();
    }

}
