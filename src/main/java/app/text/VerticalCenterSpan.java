/*
 * Redraws a range of text with its own text size and optional colour in place of the original
 * glyphs. getSize and draw build the same derived paint through createTextPaint, so the width
 * reserved matches what is drawn. The text is drawn on the line's baseline y.
 */
package app.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import app.util.Logger;

public class VerticalCenterSpan extends ReplacementSpan {
    public float textSize;
    /**
     * -1 keeps the host paint's colour; any other value is passed to setColor as a colour int.
     */
    public int textColor = -1; // -1 不设置颜色

    public VerticalCenterSpan(float textSize) {
        this.textSize = textSize;
    }

    public VerticalCenterSpan(float textSize, int colorResId) {
        this.textSize = textSize;
        this.textColor = colorResId;
    }

    private TextPaint createTextPaint(Paint paint) {
        // Copies the host paint so typeface and other settings carry over, then turns off fake
        // bold and overrides the size and, when set, the colour.
        TextPaint fontPaint = new TextPaint(paint);
        fontPaint.setFakeBoldText(false);
        if (textColor != -1) {
            fontPaint.setColor(textColor);
        }
        fontPaint.setTextSize(this.textSize);
        return fontPaint;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        text = text.subSequence(start, end);
        Paint fontPaint = createTextPaint(paint);
        Paint.FontMetricsInt fm = fontPaint.getFontMetricsInt();
        Logger.e("VerticalCenterSpan", "y:" + y + " descent:" + fm.descent + " ascent:" + fm.ascent + " bottom:" + bottom + " top:" + top);
        String s = text.toString();
        // Drawn at the line's baseline y from x; top and bottom are only logged.
        canvas.drawText(s, x, y, fontPaint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        text = text.subSequence(start, end);
        // Measured with the derived paint so the reserved width fits the span's own text size; the
        // float width is truncated to int.
        return (int) createTextPaint(paint).measureText(text.toString());
    }
}
