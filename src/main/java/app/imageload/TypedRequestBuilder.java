/*
 * RequestBuilder subclass that re-declares Glide's fluent option and load methods with this class
 * as the return type, so chains started from GlideRequests keep it at every step. Each override
 * calls the superclass method and casts the result. The cast holds because those methods return
 * either this builder or, when auto-cloning is on, a clone made with Object.clone, which keeps the
 * runtime class. GlideRequests.as uses the four-argument constructor, while getDownloadOnlyRequest
 * uses the copying one to switch the result type to File. TranscodeType is what targets and
 * listeners receive, such as Drawable or GifDrawable.
 */
package app.imageload;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.CheckResult;
import androidx.annotation.RawRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;

import com.bumptech.glide.load.Transformation;

import java.io.File;
import java.net.URL;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

/**
 * 继承n_2，链式调用都返回本类型。
 */
public class TypedRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Takes the other builder's state under a new transcode class. Used below to derive a File
     * request from this one.
     */
    public TypedRequestBuilder(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * GlideRequests.as calls this for each new request. The options start from the manager's
     * defaults.
     */
    public TypedRequestBuilder(@NonNull com.bumptech.glide.Glide glide, @NonNull RequestManager requestManager,
                               @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Optional transforms are skipped for resource types they cannot handle. The plain centerCrop,
     * centerInside, fitCenter and circleCrop below make the load fail on such types instead.
     */
    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (TypedRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> optionalCenterInside() {
        return (TypedRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }
    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (TypedRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> optionalFitCenter() {
        return (TypedRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    /**
     * Unlike the others, R() does not call super. It wraps this builder in a new
     * TypedRequestBuilder typed to File and applies RequestBuilder.DOWNLOAD_ONLY_OPTIONS to it, so the result type is File
     * whatever TranscodeType is.
     */
    @NonNull
    @Override
    @CheckResult
    protected TypedRequestBuilder<File> getDownloadOnlyRequest() {
        return (TypedRequestBuilder<File>) new TypedRequestBuilder<>(File.class,
                this).apply(RequestBuilder.DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * Removes every transformation set so far, and also stops Glide from picking one from an
     * ImageView's scale type.
     */
    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> dontTransform() {
        return (TypedRequestBuilder<TranscodeType>) super.dontTransform();
    }

    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> fitCenter() {
        return (TypedRequestBuilder<TranscodeType>) super.fitCenter();
    }

    /**
     * A placeholder resource id and a placeholder Drawable replace each other, so the latest call
     * wins.
     */
    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return (TypedRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    /**
     * Milliseconds allowed for Glide's HTTP connect and read. The annotation requires zero or
     * more.
     */
    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> timeout(@IntRange(from = 0) int timeoutMs) {
        return (TypedRequestBuilder<TranscodeType>) super.timeout(timeoutMs);
    }

    /**
     * Most setters change this builder itself, so clone a shared base builder before branching it
     * into several requests.
     */
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> clone() {
        return (TypedRequestBuilder<TranscodeType>) super.clone();
    }

    /**
     * Forces software bitmaps, which are needed when pixels are read back or drawn on a software
     * canvas.
     */
    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> disallowHardwareConfig() {
        return (TypedRequestBuilder<TranscodeType>) super.disallowHardwareConfig();
    }

    /**
     * Asks Glide not to animate: GIFs and other animated images decode as still images.
     */
    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> dontAnimate() {
        return (TypedRequestBuilder<TranscodeType>) super.dontAnimate();
    }

    /**
     * When true, decodes run on Glide's animation executor instead of the source pool.
     */
    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> useAnimationPool(boolean isAutoCloneEnabled) {
        return (TypedRequestBuilder<TranscodeType>) super.useAnimationPool(isAutoCloneEnabled);
    }

    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (TypedRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    /**
     * When true, source loads run on an unbounded thread pool instead of the fixed source pool.
     */
    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean isLocalOnly) {
        return (TypedRequestBuilder<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(isLocalOnly);
    }

    /**
     * Shown when the model is null. ImageLoader2.a(int, ScaleType) sets it to the placeholder id.
     */
    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> fallback(@DrawableRes int resourceId) {
        return (TypedRequestBuilder<TranscodeType>) super.fallback(resourceId);
    }

    /**
     * Square size: 200 requests a 200x200 load, the same as override(200, 200) below.
     */
    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> override(int retries) {
        return (TypedRequestBuilder<TranscodeType>) super.override(retries);
    }

    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> centerInside() {
        return (TypedRequestBuilder<TranscodeType>) super.centerInside();
    }

    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> circleCrop() {
        return (TypedRequestBuilder<TranscodeType>) super.circleCrop();
    }

    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> load(@Nullable Drawable drawable) {
        return (TypedRequestBuilder<TranscodeType>) super.load(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> fallback(@Nullable Drawable placeholder) {
        return (TypedRequestBuilder<TranscodeType>) super.fallback(placeholder);
    }

    /**
     * Shown when the load fails. If no fallback is set, a null model shows it as well.
     */
    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        return (TypedRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    /**
     * When true, the request neither reads from nor writes to the memory cache.
     */
    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> skipMemoryCache(boolean isAutoCloneEnabled) {
        return (TypedRequestBuilder<TranscodeType>) super.skipMemoryCache(isAutoCloneEnabled);
    }

    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> centerCrop() {
        return (TypedRequestBuilder<TranscodeType>) super.centerCrop();
    }

    /**
     * Replaces any earlier bitmap transformation, so a centerCrop applied before it no longer
     * runs.
     */
    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        return (TypedRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    /**
     * Deprecated varargs form that leads to the same handling as transform with several
     * transformations.
     */
    @NonNull
    @Override
    @Deprecated
    @CheckResult
    public TypedRequestBuilder<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transformations) {
        return (TypedRequestBuilder<TranscodeType>) super.transforms(transformations);
    }

    /**
     * Registers a transformation for one resource class only, such as GifDrawable, and leaves
     * other classes as they are.
     */
    @NonNull
    @Override
    @CheckResult
    public <Y> TypedRequestBuilder<TranscodeType> transform(@NonNull Class<Y> resourceClass,
                                                    @NonNull Transformation<Y> transformation) {
        return (TypedRequestBuilder<TranscodeType>) super.transform(resourceClass, transformation);
    }

    /**
     * Replaces every listener set before. addListener below appends instead.
     */
    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> listener(@Nullable com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        return (TypedRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    /**
     * The thumbnail request runs in parallel and is shown until the full image arrives.
     */
    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> thumbRequest) {
        return (TypedRequestBuilder<TranscodeType>) super.thumbnail(thumbRequest);
    }

    /**
     * Loads the same model at a fraction of the size first: 0.25 on a 400x400 view loads 100x100.
     */
    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> thumbnail(float thumbSizeMultiplier) {
        return (TypedRequestBuilder<TranscodeType>) super.thumbnail(thumbSizeMultiplier);
    }

    /**
     * Scales the target size before decoding: 0.5 on a 400x300 view loads 200x150. Glide rejects
     * values outside 0 to 1.
     */
    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (TypedRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * When true, the load fails if the result is not already cached, instead of fetching it.
     */
    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean skipMemoryCache) {
        return (TypedRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(skipMemoryCache);
    }

    /**
     * ImageLoader2 uses ALL, which caches the source and the result, and RESOURCE, which caches
     * only the result.
     */
    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        return (TypedRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> priority(@NonNull com.bumptech.glide.Priority priority) {
        return (TypedRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> error(@Nullable Drawable drawable) {
        return (TypedRequestBuilder<TranscodeType>) super.error(drawable);
    }

    /**
     * Theme used to resolve resource-id drawables such as the placeholder and error images.
     */
    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return (TypedRequestBuilder<TranscodeType>) super.theme(theme);
    }

    /**
     * Decodes at exactly this size instead of the target's measured size.
     */
    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> override(int overrideWidth, int overrideHeight) {
        return (TypedRequestBuilder<TranscodeType>) super.override(overrideWidth, overrideHeight);
    }

    /**
     * Mixed into the cache key. Changing it makes Glide treat the same model as a new cache entry.
     */
    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> signature(@NonNull com.bumptech.glide.load.Key strategy) {
        return (TypedRequestBuilder<TranscodeType>) super.signature(strategy);
    }

    /**
     * Sets one decode or encode option by key. A later value for the same option overwrites this
     * one.
     */
    @NonNull
    @Override
    @CheckResult
    public <Y> TypedRequestBuilder<TranscodeType> set(@NonNull com.bumptech.glide.load.Option<Y> option,
                                                    @NonNull Y value) {
        return (TypedRequestBuilder<TranscodeType>) super.set(option, value);
    }

    /**
     * Sets the resource class Glide decodes to before transcoding to TranscodeType.
     */
    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> decode(@NonNull Class<?> decodeClass) {
        return (TypedRequestBuilder<TranscodeType>) super.decode(decodeClass);
    }

    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (TypedRequestBuilder<TranscodeType>) super.encodeFormat(format);
    }

    /**
     * Quality from 0 to 100, used when bitmaps are written to the disk cache in a lossy format.
     */
    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> encodeQuality(@IntRange(from =  0L, to =  100L) int value) {
        return (TypedRequestBuilder<TranscodeType>) super.encodeQuality(value);
    }

    /**
     * Time in microseconds of the video frame to decode as a still image.
     */
    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> frame(@IntRange(from = 0L) long value) {
        return (TypedRequestBuilder<TranscodeType>) super.frame(value);
    }

    /**
     * PREFER_ARGB_8888, which the GIF loaders use, asks for full 32-bit colour instead of leaving
     * the choice to Glide.
     */
    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> format(@NonNull com.bumptech.glide.load.DecodeFormat decodeFormat) {
        return (TypedRequestBuilder<TranscodeType>) super.format(decodeFormat);
    }

    /**
     * Controls how the source is scaled down while decoding, before any transformation runs.
     */
    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> downsample(@NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy optimizedTransform) {
        return (TypedRequestBuilder<TranscodeType>) super.downsample(optimizedTransform);
    }

    /**
     * A single transformation binds to the non-varargs a(Transformation<Bitmap>) below. This overload gets
     * two or more transformations, or an explicit array.
     */
    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
        // With two or more transformations, Glide wraps them into one that applies them in array
        // order. In ImageLoader2, CenterCrop therefore runs before the shape or corner transform.
        return (TypedRequestBuilder<TranscodeType>) super.transform(transformations);
    }

    /**
     * Like transform, but skipped instead of failing for resource types it cannot handle.
     */
    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> o) {
        return (TypedRequestBuilder<TranscodeType>) super.optionalTransform(o);
    }

    @NonNull
    @Override
    @CheckResult
    public <Y> TypedRequestBuilder<TranscodeType> optionalTransform(@NonNull Class<Y> resourceClass,
                                                    @NonNull Transformation<Y> transformation) {
        return (TypedRequestBuilder<TranscodeType>) super.optionalTransform(resourceClass, transformation);
    }

    /**
     * Merges other into this builder: options set in other overwrite the same options here, and
     * the rest stay.
     */
    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> other) {
        return (TypedRequestBuilder<TranscodeType>) super.apply(other);
    }

    /**
     * Sets how the image replaces the placeholder, such as the cross-fade options from
     * ImageLoader2.a().
     */
    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (TypedRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> addListener(@Nullable com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        return (TypedRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    /**
     * A whole request that runs only if this one fails. Its result goes to the same target.
     */
    @NonNull
    @Override
    public TypedRequestBuilder<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> requestBuilder) {
        return (TypedRequestBuilder<TranscodeType>) super.error(requestBuilder);
    }

    @SafeVarargs
    @NonNull
    @Override
    @CheckResult
    public final TypedRequestBuilder<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType>... requestBuilders) {
        return (TypedRequestBuilder<TranscodeType>) super.thumbnail(requestBuilders);
    }

    /**
     * ImageLoader2's models are typed Object, so its calls reach this overload whatever the
     * runtime class is.
     */
    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> load(@Nullable Object object) {
        return (TypedRequestBuilder<TranscodeType>) super.load(object);
    }

    /**
     * Glide disables disk caching for Bitmap and Drawable models, since they are already in
     * memory.
     */
    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (TypedRequestBuilder<TranscodeType>) super.load(bitmap);
    }

    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (TypedRequestBuilder<TranscodeType>) super.load(string);
    }

    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        return (TypedRequestBuilder<TranscodeType>) super.load(uri);
    }

    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> load(@Nullable File file) {
        return (TypedRequestBuilder<TranscodeType>) super.load(file);
    }

    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> load(@Nullable @RawRes @DrawableRes Integer resourceId) {
        return (TypedRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @Override
    @Deprecated
    @CheckResult
    public TypedRequestBuilder<TranscodeType> load(@Nullable URL url) {
        return (TypedRequestBuilder<TranscodeType>) super.load(url);
    }

    /**
     * Unless caching was set earlier, Glide turns off disk and memory caching for byte-array
     * models.
     */
    @NonNull
    @Override
    @CheckResult
    public TypedRequestBuilder<TranscodeType> load(@Nullable byte[] model) {
        return (TypedRequestBuilder<TranscodeType>) super.load(model);
    }
}
