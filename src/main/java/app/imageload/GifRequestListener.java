/*
 * Glide listener for GIF loads that passes failures to an optional CancelableCallback. Once a GIF
 * is ready, it limits playback to one loop and calls the same onFailure method when that loop
 * ends.
 */
package app.imageload;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.target.Target;

/**
 * 加载gif图的监听器
 */
public final class GifRequestListener implements com.bumptech.glide.request.RequestListener<com.bumptech.glide.load.resource.gif.GifDrawable> {

    public final ImageLoader2.CancelableCallback callback;

    public GifRequestListener(ImageLoader2.CancelableCallback cb) {
        callback = cb;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model,
                                     Target<com.bumptech.glide.load.resource.gif.GifDrawable> target, boolean isFirstResource) {
        if (callback != null) {
            callback.onFailure();
        }
        // Returning false lets Glide carry on with its own failure handling, such as showing the
        // error drawable.
        return false;
    }

    @Override
    public boolean onResourceReady(final com.bumptech.glide.load.resource.gif.GifDrawable gifDrawable, Object model,
                                   Target<com.bumptech.glide.load.resource.gif.GifDrawable> target, com.bumptech.glide.load.DataSource dataSource,
                                   boolean isFirstResource) {
        // A loop count of 1 plays the animation once, so onAnimationEnd fires after the first
        // pass.
        gifDrawable.setLoopCount(1);

        gifDrawable.registerAnimationCallback(new androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback() {
            @Override
            public void onAnimationEnd(Drawable drawable) {
                // The callback removes itself first, so it cannot fire again if the drawable is
                // restarted.
                gifDrawable.unregisterAnimationCallback(this);
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
        // Returning false lets Glide set the drawable on the target, and the target starts the
        // animation.
        return false;
    }
}
