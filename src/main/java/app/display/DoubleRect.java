/*
 * Immutable rectangle given by four edge coordinates as doubles, taken by the constructor in left,
 * top, right, bottom order, with no check on their ordering.
 */
package app.display;

/**
 * 四边坐标（双精度）
 */
public final class DoubleRect {
    public final double left;
    public final double top;
    public final double right;
    public final double bottom;

    public final double getLeft() { return left; }
    public final double getTop() { return top; }
    public final double getRight() { return right; }
    public final double getBottom() { return bottom; }

    public DoubleRect(double left, double top, double right, double bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
