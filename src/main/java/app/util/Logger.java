/*
 * Every method ends in print or, for the Throwable form of c, in Log.e, and both check the one
 * static enabled flag first. CONFIG is only a handle for setting that flag. Varargs are joined
 * with spaces, an empty or null tag becomes "Logger", and a null message prints as "null".
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * Static logging facade over android.util.Log; getConfig().setEnabled(false) silences it.
 */
public class Logger {

    private static final String DEFAULT_TAG = "Logger";
    private static final Logger CONFIG = new Logger();
    /**
     * Shared by all methods and all threads; logging is on until setEnabled(false).
     */
    private static boolean enabled = true;

    public static Logger getConfig() {
        return CONFIG;
    }

    public void setEnabled(boolean enable) {
        enabled = enable;
    }

    private static String join(Object... msgs) {
        // A null array, as in d((Object[]) null), logs "null"; null items inside the array print
        // as "null" through StringBuilder.append.
        if (msgs == null) return "null";
        StringBuilder sb = new StringBuilder();
        for (Object msg : msgs) {
            // The space goes only between items, so d("a", 1) gives "a 1".
            if (sb.length() > 0) sb.append(' ');
            sb.append(msg);
        }
        return sb.toString();
    }

    private static String tag(String tag) {
        return TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag;
    }

    private static void print(int priority, String tag, String msg) {
        // A null message is printed as the text "null" instead of being passed on to Log.
        if (enabled) Log.println(priority, tag(tag), msg == null ? "null" : msg);
    }

    public static void d(Object... msgs) {
        print(Log.DEBUG, DEFAULT_TAG, join(msgs));
    }

    public static void d(String tag, Object... msgs) {
        print(Log.DEBUG, tag, join(msgs));
    }

    public static void debug(String msg) {
        print(Log.DEBUG, DEFAULT_TAG, msg);
    }

    public static void debug(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void log(String msg) {
        print(Log.DEBUG, DEFAULT_TAG, msg);
    }

    public static void log(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void logText(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void logObject(String tag, Object obj) {
        print(Log.DEBUG, tag, String.valueOf(obj));
    }

    public static void logTagged(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void logValues(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void info(String tag, String msg) {
        print(Log.INFO, tag, msg);
    }

    public static void b(String tag, String msg) {
        print(Log.INFO, tag, msg);
    }

    public static void e(Object msg) {
        print(Log.ERROR, DEFAULT_TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        print(Log.ERROR, tag, msg);
    }

    public static void error(Object msg) {
        print(Log.ERROR, DEFAULT_TAG, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        print(Log.ERROR, tag, msg);
    }

    public static void logError(int code) {
        // Logs, for example, "error code:404" at error level under the default tag.
        print(Log.ERROR, DEFAULT_TAG, "error code:" + code);
    }

    public static void c(String tag, String msg, Throwable tr) {
        // Log.e with a Throwable also prints its stack trace. This is the only path that bypasses
        // print, so it repeats the enabled and tag checks itself.
        if (enabled) Log.e(tag(tag), msg, tr);
    }

    public static void c(String tag, String... msgs) {
        print(Log.ERROR, tag, join((Object[]) msgs));
    }
}
