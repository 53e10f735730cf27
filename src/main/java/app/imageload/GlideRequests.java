/*
 * RequestManager subclass whose request-building methods return TypedRequestBuilder, so option
 * chains started here keep that type. Each cast holds because as is overridden to create a
 * TypedRequestBuilder. Glide's RequestManager sends asBitmap, asDrawable, asGif, asFile,
 * downloadOnly and every load overload through as. Default options are converted to
 * CrossFadeOptions as they are set, and the other overrides only narrow return types.
 */
package app.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.CheckResult;
import androidx.annotation.RawRes;
import androidx.annotation.DrawableRes;

import java.io.File;
import java.net.URL;

import com.bumptech.glide.manager.RequestManagerTreeNode;

import com.bumptech.glide.RequestManager;

public class GlideRequests extends RequestManager {

    public GlideRequests(@NonNull com.bumptech.glide.Glide glide, @NonNull com.bumptech.glide.manager.Lifecycle lifecycle,
                         @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Glide builds this through as(Bitmap.class) and then adds bitmap decode options, so the
     * object really is a TypedRequestBuilder.
     */
    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<Bitmap> asBitmap() {
        return (TypedRequestBuilder<Bitmap>) super.asBitmap();
    }

    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<Drawable> asDrawable() {
        return (TypedRequestBuilder<Drawable>) super.asDrawable();
    }

    /**
     * Glide's File requests also skip the memory cache.
     */
    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<File> asFile() {
        return (TypedRequestBuilder<File>) super.asFile();
    }

    /**
     * Used by the GIF loaders in ImageLoader2. Glide adds GIF decode options on top of
     * as(GifDrawable.class).
     */
    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> asGif() {
        return (TypedRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable>) super.asGif();
    }

    /**
     * Returns a File builder carrying Glide's download-only options: source data kept on disk, low
     * priority, memory cache skipped.
     */
    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<File> downloadOnly() {
        return (TypedRequestBuilder<File>) super.downloadOnly();
    }

    /**
     * Synchronized like a(com.bumptech.glide.request.RequestOptions) below, so these two calls on one manager never interleave. The
     * cast keeps chains on GlideRequests.
     */
    @NonNull
    @Override
    public synchronized GlideRequests setDefaultRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions options) {
        return (GlideRequests) super.setDefaultRequestOptions(options);
    }

    // 不是CrossFadeOptions时先转换再设置
    @Override
    public void setRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions options) {
        // Glide's RequestManager stores its defaults through this method, including those read in
        // its constructor, so the stored defaults end up as CrossFadeOptions.
        if (options instanceof CrossFadeOptions) {
            super.setRequestOptions(options);
        } else {
            // A plain RequestOptions is applied onto a new CrossFadeOptions, and the result is
            // what gets stored.
            super.setRequestOptions(new CrossFadeOptions().apply(options));
        }
    }

    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<Drawable> load(@Nullable Drawable resourceId) {
        return (TypedRequestBuilder<Drawable>) super.load(resourceId);
    }

    /**
     * Equivalent to downloadOnly().load(model). The result is the cached source File, not a
     * decoded image.
     */
    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<File> download(@Nullable Object model) {
        return (TypedRequestBuilder<File>) super.download(model);
    }

    /**
     * Every as, load and download path in this class reaches this method by virtual dispatch. It
     * alone decides the builder class, and each cast above relies on it.
     */
    @NonNull
    @Override
    @CheckResult
    public <ResourceType> TypedRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Create the TypedRequestBuilder here so that we can preserve our subclass type.
        return new TypedRequestBuilder<>(glide, this, resourceClass, context);
    }

    /**
     * Merges the given options into the stored defaults, whereas setDefaultRequestOptions replaces
     * them.
     */
    @Override
    @NonNull
    public synchronized GlideRequests applyDefaultRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions requestOptions) {
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    /**
     * The listener runs for every request this manager starts, alongside any per-request listener.
     */
    @NonNull
    @Override
    public GlideRequests addDefaultRequestListener(com.bumptech.glide.request.RequestListener<Object> userRequestListener) {
        return (GlideRequests) super.addDefaultRequestListener(userRequestListener);
    }

    /**
     * Glide turns off disk caching for Bitmap models, since the data is already in memory.
     */
    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        return (TypedRequestBuilder<Drawable>) super.load(bitmap);
    }

    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<Drawable> load(@Nullable String string) {
        return (TypedRequestBuilder<Drawable>) super.load(string);
    }

    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (TypedRequestBuilder<Drawable>) super.load(uri);
    }

    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<Drawable> load(@Nullable File file) {
        return (TypedRequestBuilder<Drawable>) super.load(file);
    }

    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<Drawable> load(@Nullable @RawRes @DrawableRes Integer resourceId) {
        return (TypedRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Override
    @Deprecated
    @CheckResult
    public TypedRequestBuilder<Drawable> load(@Nullable URL url) {
        return (TypedRequestBuilder<Drawable>) super.load(url);
    }

    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<Drawable> load(@Nullable byte[] model) {
        return (TypedRequestBuilder<Drawable>) super.load(model);
    }

    /**
     * ImageLoader2 passes models typed as Object, so its calls resolve to this overload. Glide
     * then chooses a model loader from the model's runtime class.
     */
    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<Drawable> load(@Nullable Object model) {
        return (TypedRequestBuilder<Drawable>) super.load(model);
    }

}
