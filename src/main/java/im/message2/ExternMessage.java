/*
 * Keeps the message_extern value as raw text and does not parse the nested JSON inside it.
 */
package im.message2;

import app.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ExternMessage {

    public static final String MESSAGE_EXTERN_KEY = "message_extern";

    public String messageExtern;

    public ExternMessage(String data) {

        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has(MESSAGE_EXTERN_KEY)) {
                // A nested object or array under this key comes back as its JSON text through
                // optString.
                messageExtern = jsonObject.optString(MESSAGE_EXTERN_KEY);
            }
        } catch (JSONException e) {
            Logger.d("PaoJiaoRongYun", "创建消息失败：" + e.getMessage());
        }
    }
}
