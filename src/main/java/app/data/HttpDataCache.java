/*
 * Stores string values under string keys in one private SharedPreferences file; the database
 * upgrade path also wipes it.
 */
package app.data;

import android.content.Context;

import com.telvavan.renvalor.base.application.App;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpDataCache {
    public final static String PREF_NAME = "http_data_cache";

    public static void putString2(String key, String value) {
        App.appContext
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .edit().putString(key, value).apply();
    }

    /**
     * A missing key reads as an empty string, so absent and empty values look the same; getValues
     * gives the same result for each key it is asked for.
     */
    public static String getString3(String key) {
        return App.appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getString(key, "");
    }

    public static void clearAll() {
        App.appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }

    public static Map<String,String> getValues(List<String> keys) {
        Map<String,String>dataMap = new HashMap<>();
        for(String key:keys) {
            dataMap.put(key,getString3(key));
        }
        return dataMap;
    }

    /**
     * A null or empty map does nothing; otherwise each entry is written with its own apply.
     */
    public static void saveAll(Map<String, String> data) {
        if(data == null || data.isEmpty())
            return;

        for(String key:data.keySet()) {
            putString2(key,data.get(key));
        }
    }
}
