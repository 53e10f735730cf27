/*
 * Parses a JSON text payload into a text body, a long handleTime and an integer type; the empty
 * constructor leaves all three at their defaults.
 */
package chat.message;

import app.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class TimedContextMessage {

    public static final String KEY_CONTEXTS = "contexts";
    public static final String KEY_HANDLE_TIME = "handleTime";
    public static final String KEY_TYPE = "type";

    public String contexts;
    public long   handleTime;
    public int    type;

    public TimedContextMessage() {}

    /**
     * Absent keys leave null or 0, and handleTime uses optLong so large values keep their full
     * range; malformed JSON is logged and leaves all defaults.
     */
    public TimedContextMessage(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);

            if (jsonObject.has(KEY_CONTEXTS)) {
                contexts = jsonObject.optString(KEY_CONTEXTS);
            }

            if (jsonObject.has(KEY_HANDLE_TIME)) {
                handleTime = jsonObject.optLong(KEY_HANDLE_TIME);
            }

            if (jsonObject.has(KEY_TYPE)) {
                type = jsonObject.optInt(KEY_TYPE);
            }

        } catch (JSONException e) {
            Logger.d("AppRongYun", "创建消息失败：" + e.getMessage());
        }
    }
}
