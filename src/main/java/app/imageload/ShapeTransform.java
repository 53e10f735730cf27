/*
 * Glide bitmap transformation that draws the source through a clamped shader into a rounded
 * rectangle inset by margin on every edge, then paints plain rectangles over the corners that
 * should stay square, so only the chosen sides end up rounded. equals, hashCode and
 * updateDiskCacheKey all depend on radius, margin and sides, so Glide's caches treat two instances
 * with equal settings as the same transform.
 */
package app.imageload;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds the corners of the given sides with radius, inset by margin.
 */
public class ShapeTransform extends BitmapTransformation {

    private static final String ID = "app.imageload.ShapeTransform";

    public enum Sides {
        ALL, TOP, BOTTOM, LEFT, RIGHT
    }

    private final int radius;
    private final int margin;
    private final Sides sides;

    public ShapeTransform(int radius, int margin, Sides sides) {
        this.radius = radius;
        this.margin = margin;
        this.sides = sides;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Output keeps the source's own size; outWidth and outHeight are not used. Pixels outside
        // the inset rectangle stay transparent, which is why alpha is enabled.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float right = width - margin;
        float bottom = height - margin;
        canvas.drawRoundRect(new RectF(margin, margin, right, bottom), radius, radius, paint);
        // square off the corners of the sides that stay sharp
        switch (sides) {
            // Example: radius 20, margin 5, 100x100 source, TOP: the round rect spans 5 to 95 and
            // this strip from (5,75) to (95,95) covers both lower corners, so only the top two
            // stay rounded.
            case TOP:
                canvas.drawRect(new RectF(margin, bottom - radius, right, bottom), paint);
                break;
            case BOTTOM:
                canvas.drawRect(new RectF(margin, margin, right, margin + radius), paint);
                break;
            case LEFT:
                canvas.drawRect(new RectF(right - radius, margin, right, bottom), paint);
                break;
            case RIGHT:
                canvas.drawRect(new RectF(margin, margin, margin + radius, bottom), paint);
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ShapeTransform && ((ShapeTransform) o).radius == radius
                && ((ShapeTransform) o).margin == margin && ((ShapeTransform) o).sides == sides;
    }

    @Override
    public int hashCode() {
        // Example: radius 20, margin 5, TOP (ordinal 1) adds 20*10000 + 5*100 + 1 = 200501 to the
        // hash of ID.
        return ID.hashCode() + radius * 10000 + margin * 100 + sides.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Uses the same fields as equals, so the disk key changes with any setting; radius 20,
        // margin 5, TOP feeds the text ID followed by 205TOP.
        messageDigest.update((ID + radius + margin + sides).getBytes(Charset.forName("UTF-8")));
    }
}
