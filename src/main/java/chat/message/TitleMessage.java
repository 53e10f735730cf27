/*
 * Reads a single title string from JSON text; when the key is missing or the text is not valid
 * JSON, title stays null and the failure is only logged.
 */
package chat.message;

import app.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class TitleMessage {
    public static final String KEY_TITLE = "title";

    public String title;

    public TitleMessage(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);

            if (jsonObject.has(KEY_TITLE)) {
                title = jsonObject.optString(KEY_TITLE);
            }
        } catch (JSONException e) {
            Logger.d("AppRongYun", "创建消息失败：" + e.getMessage());
        }
    }
}
