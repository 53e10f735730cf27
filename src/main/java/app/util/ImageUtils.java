package app.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.request.target.Target;

public class ImageUtils {

    /** Loads the picture at its full size; the callback gets the bitmap, or onFailure. */
    public static void loadBitmap(Context context, Object model, ImageLoader.BitmapCallback callback) {
        app.imageload.ImageLoader2.a(context, model, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL, callback);
    }

    public static byte[] compressToBytes(Bitmap bitmap, long maxKb) {
        return ImageLoader2.compressToBytes(bitmap, (int) maxKb);
    }
}
