/*
 * Draws an inline drawable centred in its line and sizes the line around it. getSize reports the
 * drawable's width and sets font metrics so the line is as tall as the drawable, raised by a
 * quarter of the font height. draw then centres the drawable between the line's top and bottom.
 */
package app.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    /**
     * Kept as a fallback for getSize when getDrawable() returns null.
     */
    public Drawable drawable;

    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
        this.drawable = drawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();

        int transY;
        int b2 = b.getBounds().bottom;
        // Uses the bounds' bottom as the height. For example, top 0, bottom 60 and bounds bottom
        // 40 give transY (60 − 40) / 2 + 0 = 10.
        transY = ((bottom - top) - b2) / 2 + top;

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable1 = getDrawable();
        if(drawable1 == null) drawable1 = drawable;
        Rect rect = drawable1.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            int fontHeight = fontMetricsInt.bottom - fontMetricsInt.top;
            int drHeight = rect.bottom - rect.top;
            int halfDrHeight = drHeight / 2;

            // For example, drawable height 40 and font top −30, bottom 8 give fontHeight 38,
            // offset 9, ascent −29 and descent 11. The line still spans 40 px but sits 9 px higher
            // than a box centred on the baseline.
            int offset = fontHeight / 4;

            fm.ascent = -(halfDrHeight + offset);
            fm.descent = halfDrHeight - offset;
            fm.top = fm.ascent;
            fm.bottom = halfDrHeight - offset;
        }

        // The right edge of the bounds equals the drawable's width only when its bounds start at
        // 0.
        return rect.right;
    }
}
