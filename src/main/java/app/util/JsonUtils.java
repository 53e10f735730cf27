/*
 * Wraps one shared Gson instance. fromJson(String, Class) parses the text first to see whether it
 * is an array; if so and the target is neither an array type nor a List, each element is converted
 * to cls and an ArrayList is returned.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson helpers. A JSON array read with fromJson(json, Class) gives a list of that class.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    @SuppressWarnings("unchecked")
    public static <T> T fromJson(String json, Class<?> cls) {
        if (json == null) return null;
        JsonElement element = JsonParser.parseString(json);
        // For example, "[{...},{...}]" with User.class gives a List of two Users, while
        // int[].class or List.class go to Gson as is.
        if (element.isJsonArray() && !cls.isArray() && !List.class.isAssignableFrom(cls)) {
            return (T) fromJsonList(json, cls);
        }
        return (T) GSON.fromJson(element, cls);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        // A null json gives an empty list, whereas fromJson gives null.
        if (json == null) return list;
        for (JsonElement item : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(GSON.fromJson(item, cls));
        }
        return list;
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }
}
