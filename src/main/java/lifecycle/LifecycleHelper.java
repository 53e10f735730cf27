/*
 * Hands out one helper per activity from a static map, created on the first request and returned
 * again on later requests until release removes it.
 */
package lifecycle;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

/** One helper per activity; release() (from onDestroy) drops the activity's helper. */
public class LifecycleHelper {

    private static final Map<Activity, LifecycleHelper> HELPERS = new WeakHashMap<>();

    private final Activity activity;

    private LifecycleHelper(Activity activity) {
        this.activity = activity;
    }

    public static synchronized LifecycleHelper getInstance(Activity activity) {
        LifecycleHelper helper = HELPERS.get(activity);
        if (helper == null) {
            helper = new LifecycleHelper(activity);
            HELPERS.put(activity, helper);
        }
        return helper;
    }

    public void release() {
        // Locks the class monitor, which is the same lock the static synchronized getInstance
        // holds, so a removal never interleaves with a lookup and put.
        synchronized (LifecycleHelper.class) {
            HELPERS.remove(activity);
        }
    }
}
