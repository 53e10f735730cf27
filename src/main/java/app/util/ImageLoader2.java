/*
 * Most load, display and loadX overloads end in one of the loadImage forms, which hand the view,
 * its context (or the one given) and the model to app.imageload.ImageLoader2. loadCircle and the
 * two-argument loadGif build Glide requests themselves. The other helpers keep no state: setBitmap
 * draws a desaturated copy, the compress methods lower JPEG quality step by step, and the
 * cache-size methods walk Glide's photo cache directory on disk.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.text.format.Formatter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.application.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import app.imageload.GlideAccess;
import gif.GifLoader;

/**
 * Static image-loading facade used by the screens. Network/file/resource models go through
 * Glide (app.imageload.ImageLoader2 and GlideAccess); the rest are small bitmap helpers.
 */
public class ImageLoader2 {

    public static void loadImage(ImageView imageView, String url) {
        app.imageload.ImageLoader2.a(imageView.getContext(), imageView, url);
    }

    public static void loadImage(ImageView imageView, Object model) {
        app.imageload.ImageLoader2.a(imageView.getContext(), imageView, model);
    }

    public static void loadImage(ImageView imageView, Object model, int placeholder) {
        // The context is taken from the view, and placeholder is a resource id such as
        // R.mipmap.ic_pic_default_oval.
        app.imageload.ImageLoader2.d(imageView.getContext(), imageView, model, placeholder);
    }

    public static void loadImage(Context context, ImageView imageView, Object model) {
        app.imageload.ImageLoader2.a(context, imageView, model);
    }

    public static void loadImage(Context context, ImageView imageView, Object model, int placeholder) {
        app.imageload.ImageLoader2.d(context, imageView, model, placeholder);
    }

    public static void load(ImageView imageView, Object model) {
        loadImage(imageView, model);
    }

    public static void load(ImageView imageView, Object model, int placeholder) {
        loadImage(imageView, model, placeholder);
    }

    public static void load(Context context, ImageView imageView, Object model) {
        loadImage(context, imageView, model);
    }

    public static void load(Context context, ImageView imageView, Object model, int placeholder) {
        loadImage(context, imageView, model, placeholder);
    }

    public static void loadWithPlaceholder(ImageView imageView, String url, int placeholder) {
        // The String url is passed where an Object is expected, so this call resolves to
        // loadImage(ImageView, Object, int).
        loadImage(imageView, url, placeholder);
    }

    public static void loadImageWithPlaceholder(ImageView imageView, Object model, int placeholder) {
        loadImage(imageView, model, placeholder);
    }

    public static void loadUrlWithPlaceholder(ImageView imageView, Object model, int placeholder) {
        loadImage(imageView, model, placeholder);
    }

    public static void loadImageWithActivity(Activity activity, ImageView imageView, Object model, int placeholder) {
        // An Activity is a Context, so this is the Context-taking form with the activity as the
        // load context.
        loadImage(activity, imageView, model, placeholder);
    }

    public static void loadResImage(Context context, ImageView imageView, int resId, int placeholder) {
        // resId is boxed to an Integer and sent as the model, on the same path as urls, with
        // placeholder passed along.
        loadImage(context, imageView, resId, placeholder);
    }

    public static void loadWithContext(Context context, ImageView imageView, Object model) {
        loadImage(context, imageView, model);
    }

    public static void display(ImageView imageView, Object model) {
        loadImage(imageView, model);
    }

    public static void display(ImageView imageView, Object model, int placeholder) {
        loadImage(imageView, model, placeholder);
    }

    public static void displayImage(ImageView imageView, Object model, int placeholder) {
        loadImage(imageView, model, placeholder);
    }

    public static void loadUrl(ImageView imageView, Object model) {
        loadImage(imageView, model);
    }

    public static void loadUrlImage(ImageView imageView, Object model) {
        loadImage(imageView, model);
    }

    public static void loadPicture(ImageView imageView, Object model) {
        loadImage(imageView, model);
    }

    public static void loadObject(ImageView imageView, Object model) {
        loadImage(imageView, model);
    }

    public static void loadFile(ImageView imageView, File file) {
        // A File is just another model for the same call.
        loadImage(imageView, file);
    }

    /** Shows only the given resource, replacing any request still pending on the view. */
    public static void loadPlaceholder(ImageView imageView, int resId) {
        // resId is boxed to an Integer and sent as the model, with no placeholder.
        loadImage(imageView, resId);
    }

    public static void loadAvatar(ImageView imageView, Object model) {
        // Unlike loadCircle, no crop is requested here; the default oval picture is only passed as
        // the placeholder.
        loadImage(imageView, model, R.mipmap.ic_pic_default_oval);
    }

    public static void loadCircle(ImageView imageView, Object model) {
        // Same request as ImageLoader.loadCircleImage, but with the default oval picture fixed as
        // both the placeholder and the error image.
        GlideAccess.c(imageView.getContext()).load(model)
                .circleCrop()
                .placeholder(R.mipmap.ic_pic_default_oval)
                .error(R.mipmap.ic_pic_default_oval)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /** Animated GIF (the model is usually a .gif url). */
    public static void loadGif(ImageView imageView, Object model) {
        // asGif decodes the model as an animated GIF, and RESOURCE caches the decoded result on
        // disk rather than the source data.
        GlideAccess.c(imageView.getContext()).asGif().load(model)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    public static void loadModel(ImageView imageView, Object model) {
        // Loads any model through the GIF request above.
        loadGif(imageView, model);
    }

    /** GIF whose load failure is reported to callback (the caller cancels it itself). */
    public static void loadGif(ImageView imageView, String path, final GifLoader.CancelableCallback callback) {
        // The adapter forwards both onFailure and onCancel to the gif library's callback, so
        // callers deal with only that one callback type.
        app.imageload.ImageLoader2.a(imageView.getContext(), imageView, path, new app.imageload.ImageLoader2.CancelableCallback() {
            @Override
            public void onFailure() {
                callback.onFailure();
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });
    }

    /** Shows the bitmap greyed out (items the user does not own yet). */
    public static void setBitmap(Bitmap bitmap, ImageView imageView) {
        // A new ARGB_8888 bitmap of the same size is drawn into, so the source bitmap stays in
        // colour and can still be shown elsewhere.
        Bitmap grey = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 maps every pixel to its grey level.
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(grey).drawBitmap(bitmap, 0, 0, paint);
        imageView.setImageBitmap(grey);
    }

    public static void loadBitmap(Bitmap bitmap, ImageView imageView) {
        // Same as setBitmap, so the view also gets the greyed copy.
        setBitmap(bitmap, imageView);
    }

    /** JPEG bytes of bitmap, lowering the quality until they fit in maxKb kilobytes (or quality 10). */
    public static byte[] compressToBytes(Bitmap bitmap, int maxKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps 100, 90, and so on down to 10, at most nine retries. A photo still above
        // maxKb * 1024 bytes at quality 10 is returned at that size.
        while (out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            // reset empties the stream, so each pass measures only the new encoding.
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    /** Re-encodes the image at srcPath into destPath, at most maxKb kilobytes; false if it fails. */
    public static boolean compressImage(String srcPath, long maxKb, String destPath) {
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        // decodeFile gives null for a missing or undecodable file, which returns false here before
        // anything is written.
        if (bitmap == null) {
            return false;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Same step-down loop as compressToBytes; maxKb is a long here, so maxKb * 1024 is
        // computed in long.
        while (out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // The decoded bitmap is freed once it is encoded; the JPEG bytes stay in out.
        bitmap.recycle();
        // try-with-resources closes the file even when the write fails, and any exception, such as
        // an unwritable destPath, gives false.
        try (FileOutputStream fos = new FileOutputStream(destPath)) {
            out.writeTo(fos);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Bytes used by Glide's disk cache. */
    public static long getCacheSize() {
        // Glide.getPhotoCacheDir gives Glide's default cache directory under the app cache, summed
        // recursively by dirSize.
        return dirSize(Glide.getPhotoCacheDir(App.appContext));
    }

    public static String getCacheSizeText() {
        // Formatter turns the byte count into readable text in a unit suited to its size.
        return Formatter.formatFileSize(App.appContext, getCacheSize());
    }

    private static long dirSize(File file) {
        // A missing directory counts as 0, for example before Glide has cached anything.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null on an I/O error, and that directory then adds 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += dirSize(child);
            }
        }
        return size;
    }
}
