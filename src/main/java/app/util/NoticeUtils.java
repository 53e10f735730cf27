package app.util;

/** The notice bar of BaseActivity is the network-error banner, so it is not shown while online. */
public class NoticeUtils {

    public static boolean isNoticeSuppressed() {
        return NetworkUtils.isConnected();
    }
}
