/*
 * Static helpers that load a model into an ImageView, preload it, or fetch a Bitmap. Each one
 * builds a Glide request chain, mostly starting from GlideAccess.c(context), adds cache,
 * placeholder and transformation options, and ends in into, preload or submit. Several loaders
 * take their shared option presets from a(int) or a(int, ScaleType). The rounded-corner loader
 * keeps one transformation in a static field shared by all its calls. One GIF loader reports
 * progress to a CancelableCallback through GifRequestListener.
 */
package app.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.bumptech.glide.request.target.Target;

public class ImageLoader2 {
    /**
     * Plain load with DiskCacheStrategy.ALL, which keeps both the source data and the transformed
     * result on disk.
     */
    public static void a(Context context, ImageView imageView, Object obj) {
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        GlideAccess.c(context).load(obj)
                .apply(requestOptions).into(imageView);
    }

    /**
     * The presets from a(placeholderResId) supply the placeholder, error and fallback images.
     * RoundedCorners then rounds the image by cornerSize pixels.
     */
    public static void b(Context context, ImageView imageView, Object obj, int cornerSize, int placeholderResId) {
        GlideAccess.c(context).load(obj)
                .apply(a(placeholderResId).transform(new RoundedCorners(cornerSize)))
                .into(imageView);
    }

    // 以gif加载，先居中裁剪再应用ShapeTransform
    public static void c(Context context, ImageView imageView, Object obj, int size) {
        // Passing both transforms in one array makes them run in array order. RESOURCE caches only
        // the transformed result on disk, not the source bytes.
        GlideAccess.c(context)
                .asGif()
                .load(obj)
                .format(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888)
                .transform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new ShapeTransform(size, 0, ShapeTransform.Sides.ALL)})
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    /**
     * Placeholder and error use the same resource, so a failed load keeps showing the placeholder
     * image.
     */
    public static void d(Context context, ImageView imageView, Object obj, int placeholderResId) {
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        GlideAccess.c(context).load(obj).placeholder(placeholderResId)
                .apply(requestOptions)
                .error(placeholderResId)
                .into(imageView);
    }

    /**
     * No transformation is set here, so Glide picks an optional one from the ImageView's scale
     * type when into is called.
     */
    public static void f(Context context, ImageView imageView, Object obj, int placeholderResId) {
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        GlideAccess.c(context).load(obj).placeholder(placeholderResId)
                .apply(requestOptions)
                .error(placeholderResId)
                .into(imageView);
    }

    // 先居中裁剪再应用ShapeTransform
    public static void e(Context context, ImageView imageView, Object obj, int size) {
        // Goes through the default Drawable path, so non-GIF images load too. No cache strategy is
        // set, so the manager's defaults apply.
        GlideAccess.c(context).load(obj)
                .transform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new ShapeTransform(size, 0, ShapeTransform.Sides.ALL)})
                .into(imageView);
    }

    /**
     * The listener sees each outcome before the view does. Returning true from it stops Glide from
     * setting the image or the error drawable.
     */
    public static void a(Context context, ImageView imageView, Object obj, int placeholderResId,
                         com.bumptech.glide.request.RequestListener<Drawable> listener) {
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        GlideAccess.c(context)
                .load(obj)
                .placeholder(placeholderResId)
                .apply(requestOptions)
                .listener(listener)
                .error(placeholderResId)
                .into(imageView);
    }


    /**
     * 以gif加载
     */
    public static void b(Context context, ImageView imageView, Object obj, int placeholderResId) {
        // fitCenter, coming after a(placeholderResId), takes the place of the centre crop set by
        // a, because a later bitmap transform replaces an earlier one.
        GlideAccess.c(context)
                .asGif()
                .load(obj)
                .format(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888)
                .apply(a(placeholderResId))
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    /**
     * preload runs the request without a view, at original size, to fill the caches. The listener
     * is the only way to learn the outcome.
     */
    public static void a(Context context, Object obj, com.bumptech.glide.request.RequestListener<Drawable> listener) {
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        GlideAccess.c(context).load(obj)
                .apply(requestOptions)
                .listener(listener)
                .preload();
    }

    /**
     * 加载gif图
     */
    public static void a(final Context context, final ImageView imageView, final Object path,
                         final CancelableCallback cb) {

        // RESOURCE keeps only the decoded result on disk. GifRequestListener makes the GIF play
        // once and signals cb on failure and at the end of that loop.
        GlideAccess.c(context)
                .asGif()
                .load(path)
                .format(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .listener(new GifRequestListener(cb))
                .into(imageView);

    }

    /**
     * Transition options that cross-fade from the placeholder to the loaded image. They suit
     * transition on a Drawable request.
     */
    public static com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions a(){
        return new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade();
    }
    /**
     * Uses centre crop as the scale for these presets.
     */
    public static com.bumptech.glide.request.RequestOptions a(int placeholderResId){
        return a(placeholderResId,ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * Uses one resource id for the placeholder, the error image and the fallback shown when the
     * model is null.
     */
    public static com.bumptech.glide.request.RequestOptions a(int placeholderResId, ImageView.ScaleType scaleType){
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .fallback(placeholderResId)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The options are changed in place and the return values are dropped. This works because a
        // new RequestOptions is not auto-cloning. Scale types other than the three listed, such as
        // FIT_XY, also get centerCrop.
        if (scaleType==ImageView.ScaleType.CENTER_INSIDE){
            requestOptions.centerInside();
        }else if (scaleType==ImageView.ScaleType.CENTER_CROP){
            requestOptions.centerCrop();
        }else if (scaleType==ImageView.ScaleType.FIT_CENTER){
            requestOptions.fitCenter();
        }else {
            requestOptions.centerCrop();
        }
        return requestOptions;
    }
    /**
     * The scale comes from the scaleType argument, not from the view's own scale type.
     */
    public static void a(Context context, ImageView imageView, Object obj, int placeholderResId,
                         ImageView.ScaleType scaleType){
        GlideAccess.c(context).load(obj).apply(a(placeholderResId,scaleType)).into(imageView);
    }

    /**
     * The int argument is the placeholder, with 50 and 3 as the corner image width and height.
     */
    public static void a(Context context, ImageView imageView, Object path, int placeholder) {
        a(context, imageView, path, placeholder, 50, 3);
    }

    /**
     * 按ImageView的缩放类型选择变换，再叠加圆角变换
     */
    public static void a(Context context, ImageView imageView, Object obj, int placeholderResId,
                         int cornerImageWidth, int cornerImageHeight) {
        // The view's current image becomes the placeholder, so it stays visible while loading. If
        // the view is empty and the model is an Integer, that resource is loaded as the
        // placeholder instead.
        Drawable drawable = imageView.getDrawable();
        if (drawable == null && obj instanceof Integer) {
            drawable = context.getResources().getDrawable((Integer) obj);
        }

        // The transform is static and built only once. Later calls reuse the first call's corner
        // sizes, whatever they pass.
        if (roundedCornersTransform == null) {
            roundedCornersTransform = new jp.wasabeef.glide.transformations.RoundedCornersTransformation(cornerImageWidth, cornerImageHeight);
        }
        // A fresh RequestOptions, so the placeholder calls below set the field on it directly.
        // Both branches show placeholderResId on failure.
        com.bumptech.glide.request.BaseRequestOptions options =
                new com.bumptech.glide.request.RequestOptions().error(placeholderResId);
        com.bumptech.glide.load.resource.bitmap.BitmapTransformation fitTransform;
        // The fit transform follows the view's scale type. The array places it before the corners,
        // so it is applied first.
        if (imageView.getScaleType() == ImageView.ScaleType.CENTER_INSIDE) {
            fitTransform = new CenterInside();
        } else if (imageView.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
            fitTransform = new com.bumptech.glide.load.resource.bitmap.CenterCrop();
        } else if (imageView.getScaleType() == ImageView.ScaleType.FIT_CENTER) {
            fitTransform = new FitCenter();
        } else {
            // fall back to center crop
            fitTransform = new com.bumptech.glide.load.resource.bitmap.CenterCrop();
        }
        // The two branches pass the same transform array and differ only in where the placeholder
        // comes from.
        if (drawable != null) {
            GlideAccess.c(context).load(obj).apply(options.placeholder(drawable))
                    .transform(new Transformation[]{fitTransform, roundedCornersTransform}).into(imageView);
        } else {
            GlideAccess.c(context).load(obj).apply(options.placeholder(placeholderResId))
                    .transform(new Transformation[]{fitTransform, roundedCornersTransform}).into(imageView);
        }
    }

    /**
     * Fetches the model as a Bitmap at original size through preload, with no view attached.
     */
    public static void a(Context context, final Object path, final BitmapCallback callback) {
        GlideAccess.c(context)
                .asBitmap()
                .load(path).listener(new com.bumptech.glide.request.RequestListener<Bitmap>() {

            @Override
            public boolean onLoadFailed(@Nullable GlideException e,
                                             Object model,
                                             Target<Bitmap> target,
                                             boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model,
                                           Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource,
                                           boolean isFirstResource) {
                // onBitmapReady fires only when both the bitmap and the callback are non-null.
                // Returning false lets Glide finish delivering to its own target.
                if (resource != null) {
                    if (callback != null) {
                        callback.onBitmapReady(resource);
                    }
                }
                return false;
            }
        }).preload();
    }

    public static void a(Context context, final Object path,
                         final int width, final int height,
                         final BitmapCallback callback) {
        // Decodes at the given size without a view: 300 and 200 yield a bitmap scaled for 300x200.
        // Results reach the caller only through the listener.
        GlideAccess.c(context)
                .asBitmap()
                .load(path).listener(new com.bumptech.glide.request.RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e,
                                             Object model,
                                             Target<Bitmap> target,
                                             boolean isFirstResource) {
                // Reports the failure to the callback. Returning false keeps Glide's default
                // failure handling.
                if (callback != null) {
                    callback.onFailure();
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model,
                                           Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource,
                                           boolean isFirstResource) {
                if (callback != null) {
                    callback.onBitmapReady(resource);
                }
                return false;
            }
        }).submit(width, height);
    }

    /**
     * The ShapeTransform is set after the a(resId) presets, so it takes the place of their centre
     * crop.
     */
    public static void a(Context context, ImageView imageView, Object obj, int cornerSize,
                         ShapeTransform.Sides roundedCorners, int resId) {
        GlideAccess.c(context).load(obj)
                .apply(a(resId))
                .transform(new ShapeTransform(cornerSize, 0, roundedCorners))
                .into(imageView);
    }


    /**
     * Public and static, so any code can replace it, and every later rounded-corner load uses the
     * replacement.
     */
    public static jp.wasabeef.glide.transformations.BitmapTransformation roundedCornersTransform =null;

    public static void a(Context context, ImageView imageView,
                         Object path, int cornerSize, int resId){
        // bitmapTransform builds options whose only transformation is RoundedCorners. This method
        // calls Glide.with directly instead of GlideAccess.c.
        com.bumptech.glide.request.RequestOptions requestOptions = com.bumptech.glide.request.RequestOptions.bitmapTransform(new RoundedCorners(cornerSize)).placeholder(resId);
        com.bumptech.glide.Glide.with(context).load(path).apply(requestOptions).into(imageView);
    }

    /**
     * Callback used by GifRequestListener. It invokes onFailure both when a load fails and when
     * the single loop ends.
     */
    public interface CancelableCallback {
        void onFailure();

        void onCancel();
    }

    /**
     * Receiver for the Bitmap fetch methods above. onBitmapReady gets the decoded bitmap and
     * onFailure is called by the sized fetch.
     */
    public interface BitmapCallback {
        void onFailure();

        void onBitmapReady(Bitmap bitmap);
    }
}
