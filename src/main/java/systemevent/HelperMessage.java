/*
 * Parses the helper-account JSON into three fields, and keys that are missing get the defaults of
 * optInt and optString.
 */
package systemevent;

import app.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper-account system message (command 100): type 1 new message, 2 show content from senderId,
 * 3 clear notifications.
 */
public class HelperMessage {

    public int type;
    public String senderId;
    public String content;

    public HelperMessage(String json) {
        try {
            JSONObject object = new JSONObject(json);
            type = object.optInt("type");
            senderId = object.optString("senderId");
            content = object.optString("content");
        } catch (JSONException e) {
            // Malformed JSON is only logged; the object still exists, with type 0 and a null
            // senderId and content.
            Logger.d("AppRongYun", "HelperMessage: " + e.getMessage());
        }
    }
}
