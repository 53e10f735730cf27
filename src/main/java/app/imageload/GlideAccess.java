package app.imageload;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerRetriever;

/**
 * Entry point like Glide's generated GlideApp: hands out GlideRequests (typed request builders)
 * through a RequestManagerRetriever whose factory builds GlideRequests.
 */
public final class GlideAccess {

    private static final RequestManagerRetriever RETRIEVER = new RequestManagerRetriever(GlideRequests::new);

    private GlideAccess() {
    }

    public static Glide getInstance(Context context) {
        return Glide.get(context);
    }

    public static GlideRequests c(Context context) {
        return (GlideRequests) RETRIEVER.get(context);
    }

    public static GlideRequests with(Context context) {
        return c(context);
    }
}
