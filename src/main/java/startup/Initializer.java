package startup;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Holds the application context for the monitors and runs their work on the main thread.
 */
public class Initializer {

    public static Context appContext;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
