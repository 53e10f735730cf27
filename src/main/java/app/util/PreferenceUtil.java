/*
 * Wraps one SharedPreferences file, app_config, behind a lazily created singleton built from the
 * application context. The typed put methods write with apply, so each change is applied in memory
 * at once and saved to disk in the background. put dispatches on the runtime type of its value,
 * and get and getObject parse a stored string with Gson. An object saved by put or saveObject must
 * be read back with get or getObject and the same class.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.telvavan.renvalor.base.application.App;

/**
 * The app's SharedPreferences store. Strings and primitives are stored as such; any other object
 * is stored as its JSON text and read back with Gson.
 */
public class PreferenceUtil {

    private static final String PREFS_NAME = "app_config";
    private static PreferenceUtil instance;

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private PreferenceUtil(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads can't create two instances; the first call passes
     * App.appContext, so it must already be set.
     */
    public static synchronized PreferenceUtil getInstance() {
        if (instance == null) {
            instance = new PreferenceUtil(App.appContext);
        }
        return instance;
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // A missing key reads as an empty string, not null.
        return prefs.getString(key, "");
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public int readInt(String key) {
        return getInt(key, 0);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    /**
     * Double, Float and a null value match no branch and are stored as Gson text: 1.5 is stored as
     * the string "1.5", and null as "null".
     */
    public void put(String key, Object value) {
        if (value instanceof String) {
            putString(key, (String) value);
        } else if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            putLong(key, (Long) value);
        } else {
            putString(key, gson.toJson(value));
        }
    }

    public <T> T get(String key, Class<T> clazz) {
        // Unlike getString, a missing key gives null here; a key written by putBoolean or putInt
        // makes SharedPreferences.getString throw ClassCastException.
        String json = prefs.getString(key, null);
        if (json == null || json.isEmpty()) {
            return null;
        }
        return gson.fromJson(json, clazz);
    }

    public void saveObject(String key, Object value) {
        putString(key, gson.toJson(value));
    }

    public <T> T getObject(String key, Class<T> clazz) {
        return get(key, clazz);
    }
}
