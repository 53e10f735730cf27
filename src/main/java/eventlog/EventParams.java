package eventlog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Key/value fields of one analytics event, in insertion order.
 */
public class EventParams {

    public final Map<String, String> values = new LinkedHashMap<>();

    public EventParams put(String key, String value) {
        values.put(key, value);
        return this;
    }

    public EventParams put(String key, Object value) {
        values.put(key, String.valueOf(value));
        return this;
    }
}
