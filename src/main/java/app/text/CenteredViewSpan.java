/*
 * Renders a fixed-size View as an inline replacement inside text. The constructor measures the
 * view and lays it out once at exactly width × height at the origin. getSize and draw then read
 * that laid-out frame, giving the span the view's width and centring it vertically, as
 * CenteredImageSpan does for a drawable.
 */
package app.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.style.ReplacementSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class CenteredViewSpan extends ReplacementSpan {
    public View view;

    public CenteredViewSpan(@NonNull View view, int width, int height) {
        int widthMS = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightMS = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        // Laying out at (0, 0) makes getRight() equal width and getBottom() equal height, which
        // getSize and draw use as the span's size.
        view.measure(widthMS, heightMS);
        view.layout(0, 0, width, height);
        this.view = view;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        canvas.save();
        // For example, line top 0, bottom 50 and view height 30 translate the canvas down by 10.
        int verticalCenterY = ((bottom - top) - view.getBottom()) / 2 + top;
        canvas.translate(x, verticalCenterY);
        view.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        if (fm != null) {
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            int fontHeight = fontMetricsInt.bottom - fontMetricsInt.top;
            int drHeight = rect.bottom - rect.top;
            int halfDrHeight = drHeight / 2;

            // A quarter of the font height raises the view's box above the baseline. For example,
            // height 30 and fontHeight 40 give ascent −25 and descent 5.
            int offset = fontHeight / 4;

            fm.ascent = -(halfDrHeight + offset);
            fm.descent = halfDrHeight - offset;
            fm.top = fm.ascent;
            fm.bottom = halfDrHeight - offset;
        }

        // Equals the laid-out width because the view's left edge is 0.
        return rect.right;
    }
}
