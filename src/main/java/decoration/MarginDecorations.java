/*
 * Draws a drawable as a strip just outside one edge of a view's margin box. Each method builds
 * bounds from the view's left, top, right and bottom edges, widens them by the layout margins,
 * sizes the strip by the drawable's intrinsic width or height, sets those bounds and draws on the
 * given canvas. The WithSides and WithEnds variants stretch the strip past both ends by the
 * drawable's other intrinsic size, so the corners are covered. The bounds come from the view's
 * position in its parent, so the canvas must use the parent's coordinates.
 */
package decoration;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

public class MarginDecorations {


    public static void drawTop(Canvas c, Drawable decorationDrawable, View view, ViewGroup.MarginLayoutParams layoutParams) {
        final int left = view.getLeft() - layoutParams.leftMargin;
        final int right = view.getRight() + layoutParams.rightMargin;
        // Example: a view with left 100, right 300 and top 50, margins of 8 left, 8 right and 4
        // top, and a drawable 2 high gives bounds of left 92, top 44, right 308 and bottom 46.
        final int top = view.getTop() - layoutParams.topMargin - decorationDrawable.getIntrinsicHeight();
        // The drawable needs a positive intrinsic height; one that reports -1 gives a bottom above
        // the top.
        final int bottom = decorationDrawable.getIntrinsicHeight() + top;
        decorationDrawable.setBounds(left, top, right, bottom);
        decorationDrawable.draw(c);
    }


    public static void drawTopWithSides(Canvas c, Drawable decorationDrawable, View view, ViewGroup.MarginLayoutParams layoutParams) {
        // With the same view and a drawable 2 wide, the strip runs from 90 to 310, so it covers
        // both top corners.
        final int left = view.getLeft() - layoutParams.leftMargin - decorationDrawable.getIntrinsicWidth();
        final int right = view.getRight() + layoutParams.rightMargin + decorationDrawable.getIntrinsicWidth();
        final int top = view.getTop() - layoutParams.topMargin - decorationDrawable.getIntrinsicHeight();
        final int bottom = decorationDrawable.getIntrinsicHeight() + top;
        decorationDrawable.setBounds(left, top, right, bottom);
        decorationDrawable.draw(c);
    }


    public static void drawRight(Canvas c, Drawable decorationDrawable, View view, ViewGroup.MarginLayoutParams layoutParams) {
        // Starts at the right margin edge and extends outward by the drawable's intrinsic width.
        final int left = view.getRight() + layoutParams.rightMargin;
        final int right = decorationDrawable.getIntrinsicWidth() + left;
        final int top = view.getTop() - layoutParams.topMargin;
        final int bottom = view.getBottom() + layoutParams.bottomMargin;
        decorationDrawable.setBounds(left, top, right, bottom);
        decorationDrawable.draw(c);
    }


    public static void drawRightWithEnds(Canvas c, Drawable decorationDrawable, View view, ViewGroup.MarginLayoutParams layoutParams) {
        // Reaches one drawable height above the top margin and one below the bottom margin, so it
        // meets the WithSides top and bottom strips at the corners.
        final int top = view.getTop() - layoutParams.topMargin - decorationDrawable.getIntrinsicHeight();
        final int bottom = view.getBottom() + layoutParams.bottomMargin + decorationDrawable.getIntrinsicHeight();
        final int left = view.getRight() + layoutParams.rightMargin;
        final int right = decorationDrawable.getIntrinsicWidth() + left;
        decorationDrawable.setBounds(left, top, right, bottom);
        decorationDrawable.draw(c);
    }


    public static void drawLeft(Canvas c, Drawable decorationDrawable, View view, ViewGroup.MarginLayoutParams layoutParams) {
        final int top = view.getTop() - layoutParams.topMargin;
        final int bottom = view.getBottom() + layoutParams.bottomMargin;
        final int right = view.getLeft() - layoutParams.leftMargin;
        // Measured leftward from the margin edge, so left is right minus the width; for example,
        // an edge at 92 and a width of 2 give a strip from 90 to 92.
        final int left = right - decorationDrawable.getIntrinsicWidth();
        decorationDrawable.setBounds(left, top, right, bottom);
        decorationDrawable.draw(c);
    }


    public static void drawLeftWithEnds(Canvas c, Drawable decorationDrawable, View view, ViewGroup.MarginLayoutParams layoutParams) {
        final int top = view.getTop() - layoutParams.topMargin - decorationDrawable.getIntrinsicHeight();
        final int bottom = view.getBottom() + layoutParams.bottomMargin + decorationDrawable.getIntrinsicHeight();
        final int right = view.getLeft() - layoutParams.leftMargin;
        final int left = right - decorationDrawable.getIntrinsicWidth();
        decorationDrawable.setBounds(left, top, right, bottom);
        decorationDrawable.draw(c);
    }


    public static void drawBottom(Canvas c, Drawable decorationDrawable, View view, ViewGroup.MarginLayoutParams layoutParams) {
        final int left = view.getLeft() - layoutParams.leftMargin;
        final int right = view.getRight() + layoutParams.rightMargin;
        // Starts at the bottom margin edge and grows downward by the intrinsic height.
        final int top = view.getBottom() + layoutParams.bottomMargin;
        final int bottom = top + decorationDrawable.getIntrinsicHeight();
        decorationDrawable.setBounds(left, top, right, bottom);
        decorationDrawable.draw(c);
    }


    public static void drawBottomWithSides(Canvas c, Drawable decorationDrawable, View view, ViewGroup.MarginLayoutParams layoutParams) {
        final int left = view.getLeft() - layoutParams.leftMargin - decorationDrawable.getIntrinsicWidth();
        final int right = view.getRight() + layoutParams.rightMargin + decorationDrawable.getIntrinsicWidth();
        final int top = view.getBottom() + layoutParams.bottomMargin;
        final int bottom = top + decorationDrawable.getIntrinsicHeight();
        decorationDrawable.setBounds(left, top, right, bottom);
        decorationDrawable.draw(c);
    }

}
