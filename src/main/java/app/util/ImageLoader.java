/*
 * Static image helpers that either forward to app.imageload.ImageLoader2 or build a Glide request
 * from GlideAccess themselves. The forms without a Context take it from the ImageView, and load
 * simply forwards to loadImage.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.imageload.GlideAccess;

/** Second static image facade (room screens); works like ImageLoader2. */
public class ImageLoader {

    public static void loadImage(ImageView imageView, Object model) {
        app.imageload.ImageLoader2.a(imageView.getContext(), imageView, model);
    }

    public static void loadImage(Context context, ImageView imageView, Object model, int placeholder) {
        app.imageload.ImageLoader2.d(context, imageView, model, placeholder);
    }

    public static void load(Context context, ImageView imageView, Object model, int placeholder) {
        loadImage(context, imageView, model, placeholder);
    }

    /** Placeholder, error and fallback image plus the crop that follows the view's scale type. */
    public static void loadImageWithOptions(ImageView imageView, Object model, int placeholder) {
        // The options come from app.imageload.ImageLoader2, given the placeholder and the view's
        // scale type as it is at call time, so a scale type set after this call is not taken into
        // account.
        GlideAccess.c(imageView.getContext()).load(model)
                .apply(app.imageload.ImageLoader2.a(placeholder, imageView.getScaleType()))
                .into(imageView);
    }

    public static void loadCircleImage(ImageView imageView, Object model, int placeholder) {
        // The placeholder is also the error picture, and DiskCacheStrategy.ALL keeps both the
        // fetched data and the cropped result on disk.
        GlideAccess.c(imageView.getContext()).load(model)
                .circleCrop()
                .placeholder(placeholder)
                .error(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Extends the other library's BitmapCallback, so an instance can be handed to its loaders, as
     * ImageUtils.loadBitmap does.
     */
    public interface BitmapCallback extends app.imageload.ImageLoader2.BitmapCallback {
        void onBitmapReady(Bitmap bitmap);

        void onFailure();
    }
}
