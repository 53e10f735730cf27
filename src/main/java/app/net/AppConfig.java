/*
 * Holds server-supplied configuration as a static string map guarded by a single lock and answers
 * lookups from it. It also builds full image URLs from the map's image base entry. An empty map
 * counts as not loaded.
 */
package app.net;

import android.content.Intent;
import android.text.TextUtils;

import app.activity.ActivityTracker;

import com.telvavan.renvalor.base.application.App;
import com.telvavan.renvalor.login.activity.SplashActivity;

import java.util.HashMap;
import java.util.Map;

public class AppConfig {
    public static Object lock = new Object();
    public static Map<String, String> cache = new HashMap<>();

    public static void putAll(Map<String, String> map) {
        synchronized (lock) {
            cache.putAll(map);
        }
    }

    /**
     * A loaded key returns its value; a missing key, or any lookup before loading, returns the key
     * itself. An empty cache also closes every activity and relaunches the splash screen, with
     * NEW_TASK because it is started from the application context.
     */
    public static String getCachedValue(String key) {
        synchronized (lock) {
            if (isCacheLoaded()) {
                if (cache.containsKey(key)) {
                    return cache.get(key);
                }
            } else {
                ActivityTracker.getInstance().finishAllActivities();
                Intent intent = new Intent(App.appContext, SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.appContext.startActivity(intent);
            }
            return key;
        }
    }

    public static String getUrl(String key) {
        return getCachedValue(key);
    }

    /**
     * Null or empty input gives "". http, https, /storage, file and package-local paths pass
     * through unchanged. Anything else gets the image_url entry as a prefix, so base B and "a.png"
     * give "Ba.png"; without that entry the result is null.
     */
    public static String resolveImageUrl(String relativeUrl) {
        if (TextUtils.isEmpty(relativeUrl)) {
            return "";
        }
        synchronized (lock) {
            if (relativeUrl.startsWith("http://")
                    || relativeUrl.startsWith("https://")
                    || relativeUrl.startsWith("/storage")
                    || relativeUrl.startsWith("file")
                    || relativeUrl.contains("com.telvavan.renvalor")) {
                return relativeUrl;
            }
            String imgUrl = cache.get("image_url");
            if (!TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(relativeUrl)) {
                return imgUrl + relativeUrl;
            }
        }
        return null;
    }

    public static boolean isCacheLoaded() {
        synchronized (lock) {
            return cache != null && cache.size() > 0;
        }
    }
}
