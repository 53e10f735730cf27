/*
 * Glide bitmap transformation that cuts a circle from the centre of an image and strokes a ring
 * inside its edge. The constructor sets up the ring paint. transform hands each bitmap to
 * cropCircle, which crops a square, fills a circle from it through a shader, then draws the ring.
 */
package app.imageload;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import java.security.MessageDigest;

/**
 * 圆形加边框
 */
public class CircleBorderTransform extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

    /**
     * Border width in pixels. It is also the ring's stroke width and sets how far the crop and the
     * ring are pulled in.
     */
    public float borderWidth;
    public Paint borderPaint;

    public CircleBorderTransform(int borderWidthDp, int borderColor) {
        // Converts dp to pixels using the system display density: 2 dp at density 3.0 gives 6.0
        // px.
        borderWidth = borderWidthDp * Resources.getSystem().getDisplayMetrics().density;
        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return cropCircle(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    private Bitmap cropCircle(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        // Shorter side minus half the border, truncated. A 200x300 source with a 6 px border gives
        // 197, cropped from offset (1, 51). If the result is below 1, createBitmap throws.
        int length = (int) (Math.min(source.getWidth(), source.getHeight()) - (borderWidth / 2));
        Bitmap cropBitmap = Bitmap.createBitmap(source,
                (source.getWidth() - length) / 2,
                (source.getHeight() - length) / 2,
                length, length);
        Bitmap result = pool.get(length, length, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(length, length, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(cropBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // The shader bitmap is length by length, the same as the canvas, so it lines up at the
        // origin without a matrix. With length 197, r is 98.5.
        float r = length / 2f;
        canvas.drawCircle(r, r, r, paint);
        if (borderPaint != null) {
            // The radius is pulled in by half the stroke because the stroke is centred on the
            // path. With r 98.5 and a 6 px stroke, the ring covers 92.5 to 98.5 and ends at the
            // bitmap edge.
            canvas.drawCircle(r, r, r - borderWidth / 2, borderPaint);
        }

        return result;
    }
}
