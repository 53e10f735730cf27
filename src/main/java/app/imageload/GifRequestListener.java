package app.imageload;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.GlideException;

import w5.p_2;

/**
 * 加载gif图的监听器
 */
public final class GifRequestListener implements v5.g_2<q5.c_2> {

    /**
     * May be null. Every use checks it before calling.
     */
    public final ImageLoader2.CancelableCallback callback;

    public GifRequestListener(ImageLoader2.CancelableCallback cb) {
        callback = cb;
    }

    @Override
    public boolean a(GlideException e, Object model,
                                     p_2<q5.c_2> target, boolean isFirstResource) {
        if (callback != null) {
            callback.onFailure();
        }
        return false;
    }

    @Override
    public boolean a(final q5.c_2 gifDrawable, Object model,
                                   p_2<q5.c_2> target, b5.a_2 dataSource,
                                   boolean isFirstResource) {
        gifDrawable.a(1);

        // The callback unregisters itself the first time it runs, so it reports at most once per
        // registration. It reports through onFailure, the only callback method this class calls.
        gifDrawable.a(new o2.b_2.a_2() {
            @Override
            public void a(Drawable drawable) {
                gifDrawable.b(this);
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
        return false;
    }
}
