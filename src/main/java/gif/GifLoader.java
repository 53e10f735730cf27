package gif;

/** Holder of the callback type used when a GIF is played once through app.util.ImageLoader2.loadGif. */
public interface GifLoader {

    interface CancelableCallback {
        void onFailure();

        void onCancel();
    }
}
