package app.util;

import android.os.SystemClock;

/** Holds the calling thread for a moment (e.g. lets the match result show before entering the room). */
public class DelayHelper {

    private static DelayHelper instance;

    public static synchronized DelayHelper getInstance() {
        if (instance == null) {
            instance = new DelayHelper();
        }
        return instance;
    }

    public void delay(long millis) {
        SystemClock.sleep(millis);
    }
}
