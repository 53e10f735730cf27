package app.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Key/value builder for the JSON text that the settings and attribute calls post: put adds one
 * string value under its key, toString gives the JSON object text.
 */
public class JsonParams {
    public final JSONObject object = new JSONObject();

    public void put(String key, String value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return object.toString();
    }
}
