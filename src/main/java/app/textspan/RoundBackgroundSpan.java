/*
 * Draws a short label as a rounded, filled box inside a line of text, in place of the characters
 * the span covers. Builder converts dp and sp values into pixels and copies them into a new span.
 * During layout, getSize adopts the host text size when none was set, creates both paints and
 * returns the width to reserve. draw then paints the box and centres the label over it.
 */
package app.textspan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Every setting is a public field holding pixels or colour ints. Colour, size and typeface edits
 * reach the paints only at the next getSize, while margins and padding are read at draw time.
 */
public class RoundBackgroundSpan extends ReplacementSpan {

    //圆角半径
    public float radius;
    //文字大小
    public float textSize;
    //上下padding
    public float paddingTop;
    public float paddingBottom;
    //左右padding
    public float paddingLeft;
    public float paddingRight;

    //margin
    public float marginTop;
    public float marginBottom;
    public float marginLeft;
    public float marginRight;

    /**
     * The label drawn in the box must be non-null before drawing, because both width helpers
     * measure it; only toString tolerates null.
     */
    public String text;
    public int textColor;

    public int backgroundColor;
    /**
     * Read by StyledTextBuilder: 0 means the label text is inserted ahead of the body, and any
     * other value is a character position within the body.
     */
    public int offset;
    public Paint paint;
    public TextPaint textPaint;
    public int width;
    public Typeface typeface;

    public RoundBackgroundSpan() {

    }

    public int getOffset() {
        return offset;
    }

    /**
     * Horizontal extent of the box: the label's ink width at textSize plus left and right padding,
     * so a 20 px label with padding 6 and 6 gives 32. The fresh Paint carries no typeface, so the
     * default font is measured.
     */
    private float getPaddedWidth() {
        Rect r = new Rect();
        Paint p = new Paint();
        p.setTextSize(textSize);
        p.getTextBounds(text, 0, text.length(), r);
        int w = r.width();
        return w + paddingLeft + paddingRight;
    }

    /**
     * getTextBounds gives the tight glyph box, which can be narrower than the advance width that
     * measureText reports in getSize.
     */
    private float getTextWidth() {
        Rect r = new Rect();
        Paint p = new Paint();
        p.setTextSize(textSize);
        p.getTextBounds(text, 0, text.length(), r);
        int w = r.width();
        return w;
    }

    /**
     * The background goes first so the label lands on top of the box; reversing the two calls
     * would hide the label under the fill.
     */
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, @NonNull Paint paint) {
        drawBackground(canvas, text, start, end, x, top, y, bottom, paint);
        drawText(canvas, text, start, end, x, top, y, bottom, paint);
    }

    private void drawText(Canvas canvas, CharSequence text, int start, int end,
                          float x, int top, int y, int bottom, Paint paint) {

        Paint.FontMetrics fontMetricsInt = paint.getFontMetrics();
        // Despite its name, baseline is the top of a textSize-tall slot centred in the host
        // paint's ascent-to-descent band: ascent -30, descent 8 and size 24 give y + (38 - 24) / 2
        // - 30 = y - 23, leaving 7 px above and below.
        float baseline = y + (fontMetricsInt.descent - fontMetricsInt.ascent - textPaint.getTextSize()) / 2 + fontMetricsInt.ascent;
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float h = fontMetrics.bottom - fontMetrics.top;
        // The label's full top-to-bottom box of height h is centred on that slot, and subtracting
        // the negative top moves from the box top down to the baseline. x is the label's middle
        // because textPaint aligns to CENTER: marginLeft 4, paddingLeft 6 and a 20 px label give x
        // + 20, so the label spans x + 10 to x + 30 inside a box from x + 4 to x + 36.
        canvas.drawText(this.text, x + marginLeft + paddingLeft + getTextWidth() / 2 , baseline + (textPaint.getTextSize() - h) / 2 - fontMetrics.top, textPaint);
    }

    /**
     * Top and bottom follow the host paint's ascent and descent, pulled in by marginTop and
     * marginBottom. The box height therefore comes from the host line's font, not the label size.
     */
    private void drawBackground(Canvas canvas, CharSequence text, int start, int end,
                                float x, int top, int y, int bottom, Paint paint) {
        RectF rectF;
        float height = textPaint.descent() - paint.ascent();
        height = textPaint.getTextSize();
        rectF = new RectF(
                x + marginLeft,
                y + paint.ascent() + marginTop,
                x + marginLeft + getPaddedWidth(),
                y + paint.descent() - marginBottom);
        // Fills with the span's own background paint, not the host paint passed in, using the same
        // radius on both corner axes.
        canvas.drawRoundRect(rectF, radius, radius, this.paint);
    }

    /**
     * Layout calls this before draw, and draw relies on the paints created here. A zero textSize
     * means none was set, so the host paint's size is adopted and kept.
     */
    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                       @Nullable Paint.FontMetricsInt fm) {
        if (textSize == 0) {
            textSize = paint.getTextSize();
        }
        initPaints();
        // Measures the host characters from start to end with textPaint, not this.text, and adds
        // padding and margins: a 30 px measure with padding 6 + 6 and margins 4 + 4 reserves 50
        // px. fm is left untouched, so the line keeps the host font's height.
        width = (int) (textPaint.measureText(text, start, end) + paddingLeft + paddingRight
            + marginLeft
            + marginRight);
        return width;
    }

    /**
     * Rebuilt on every getSize. The typeface is applied only when set, and the CENTER alignment is
     * what the x position in drawText depends on.
     */
    private void initPaints() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        paint.setAntiAlias(true);
        paint.setDither(true);

        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setDither(true);
    }

    @NonNull
    @Override
    public String toString() {
        // StyledTextBuilder sizes inserted text and span ranges from this length, so a null label
        // counts as zero characters.
        return text == null ? "" : text;
    }

    public static class Builder implements Cloneable {

        public Context context;

        /**
         * Shorthand for all four sides; build lets it override the per-side values only when it is
         * above zero.
         */
        public float padding;
        public float radius;
        public float textSize;

        public float paddingLeft;
        public float paddingRight;
        public float paddingTop;
        public float paddingBottom;

        public float margin;
        public float marginLeft;
        public float marginRight;
        public float marginTop;
        public float marginBottom;

        public int backgroundColor;
        public int textColor;
        public Typeface typeface;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Object.clone copies fields shallowly, so the copy shares context and typeface with this
         * builder but holds its own numbers and colours. Because Builder implements Cloneable, the
         * catch is not reached in practice.
         */
        public Builder copy() {
            Builder textBuilder = null;
            try {
                textBuilder = clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return textBuilder;
        }

        public Builder setPadding(float padding) {
            // TypedValue.applyDimension with DIP multiplies by the screen density: 4 dp at density
            // 2.0 stores 8 px. SP below also applies the user's font scale.
            this.padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, context.getResources().getDisplayMetrics());
            return this;
        }

        public Builder setRadius(float radius) {
            this.radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius, context.getResources().getDisplayMetrics());
            return this;
        }

        public Builder setTextSize(float textSize) {
            this.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, context.getResources().getDisplayMetrics());
            return this;
        }

        public Builder setPaddingLeft(float paddingLeft) {
            this.paddingLeft = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingLeft, context.getResources().getDisplayMetrics());
            return this;
        }

        public Builder setPaddingRight(float paddingRight) {
            this.paddingRight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingRight, context.getResources().getDisplayMetrics());
            return this;
        }

        public Builder setPaddingTop(float paddingTop) {
            this.paddingTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingTop, context.getResources().getDisplayMetrics());
            return this;
        }

        public Builder setPaddingBottom(float paddingBottom) {
            this.paddingBottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingBottom, context.getResources().getDisplayMetrics());
            return this;
        }

        public Builder setMargin(float margin) {
            this.margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, context.getResources().getDisplayMetrics());
            return this;
        }

        public Builder setMarginLeft(float marginLeft) {
            this.marginLeft = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginLeft, context.getResources().getDisplayMetrics());
            return this;
        }

        public Builder setMarginRight(float marginRight) {
            this.marginRight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginRight, context.getResources().getDisplayMetrics());
            return this;
        }

        public Builder setMarginTop(float marginTop) {
            this.marginTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginTop, context.getResources().getDisplayMetrics());
            return this;
        }

        public Builder setMarginBottom(float marginBottom) {
            this.marginBottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginBottom, context.getResources().getDisplayMetrics());
            return this;
        }

        public Builder setBackgroundColor(String backgroundColor) {
            // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB, and throws
            // IllegalArgumentException on text it cannot parse.
            this.backgroundColor = Color.parseColor(backgroundColor);
            return this;
        }

        public Builder setTextColor(String textColor) {
            this.textColor = Color.parseColor(textColor);
            return this;
        }

        @NonNull
        @Override
        public Builder clone() throws CloneNotSupportedException {
            return (Builder) super.clone();
        }

        public Builder setTextColorRes(int res) {
            this.textColor = context.getApplicationContext().getResources().getColor(res);
            return this;
        }

        public Builder setBackgroundRes(int res) {
            this.backgroundColor = context.getApplicationContext().getResources().getColor(res);
            return this;
        }

        public Builder setTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        /**
         * TextView.getTextSize is already in pixels, so no conversion is applied: a 42 px view
         * with r 0.5 gives 21 px. Whichever of this and setTextSize is called last wins.
         */
        public Builder setTextSizeRatio(TextView v, float r) {
            textSize = v.getTextSize() * r;
            return this;
        }

        public RoundBackgroundSpan buildAt(int offset, String text) {
            RoundBackgroundSpan span = build(text);
            span.offset = offset;
            return span;
        }

        public RoundBackgroundSpan build(String text) {
            RoundBackgroundSpan span = new RoundBackgroundSpan();

            span.text = text;
            span.textSize = textSize;
            span.radius = radius;
            span.backgroundColor = backgroundColor;
            span.textColor = textColor;
            span.typeface = typeface;

            span.marginTop = marginTop;
            span.marginLeft = marginLeft;
            span.marginRight = marginRight;
            span.marginBottom = marginBottom;

            // Margin beats the per-side values when above zero: setMarginLeft(2) followed by
            // setMargin(4) gives 4 dp on every side. Padding below follows the same rule.
            if (margin > 0) {
                span.marginTop = margin;
                span.marginLeft = margin;
                span.marginRight = margin;
                span.marginBottom = margin;
            }

            span.paddingLeft = paddingLeft;
            span.paddingRight = paddingRight;
            span.paddingTop = paddingTop;
            span.paddingBottom = paddingBottom;

            if (padding > 0) {
                span.paddingLeft = padding;
                span.paddingRight = padding;
                span.paddingTop = padding;
                span.paddingBottom = padding;
            }

            return span;
        }

    }
}
