/*
 * Immutable triple of floats, set once by the constructor and readable directly or through
 * getters.
 */
package app.display;

/**
 * 三个浮点分量的不可变值
 */
public final class Vec3f {
    public final float x;
    public final float y;
    public final float z;

    public final float getX() { return x; }
    public final float getY() { return y; }
    public final float getZ() { return z; }

    public Vec3f(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
