/*
 * Carries a text chat payload in both directions: toJsonString adds its fields on top of the JSON
 * object supplied by a chat message, and the String constructor reads them back from JSON text.
 */
package chat.message;

import app.util.Logger;

import com.telvavan.renvalor.bussinessModel.api.message.chat.BaseChatMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatTextMessage {

    public static final String KEY_MESSAGE           = "message";
    public static final String KEY_MESSAGE_TYPE      = "messageType";
    public static final String KEY_MESSAGE_ITEM_TYPE = "messageItemType";
    public static final String KEY_MESSAGE_STATE    = "messageState";

    public String message;
    public int   messageType;
    public int messageItemType;
    public int   messageState;

    public ChatTextMessage() {}

    public String toJsonString(BaseChatMessage msg) {
        JSONObject jsonObject = msg.toJsonObject();
        // put replaces any same-named key already in the base object, and a null message removes
        // that key instead of writing it; messageState is not written here.
        try {
            jsonObject.put(KEY_MESSAGE_TYPE, messageType);
            jsonObject.put(KEY_MESSAGE, message);
            jsonObject.put(KEY_MESSAGE_ITEM_TYPE, messageItemType);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Each field is set only when its key is present, so missing keys keep null or 0; text that is
     * not valid JSON is logged and leaves every field at its default.
     */
    public ChatTextMessage(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);

            if (jsonObject.has(KEY_MESSAGE)) {
                message = jsonObject.optString(KEY_MESSAGE);
            }

            if (jsonObject.has(KEY_MESSAGE_TYPE)) {
                messageType = jsonObject.optInt(KEY_MESSAGE_TYPE);
            }

            if (jsonObject.has(KEY_MESSAGE_ITEM_TYPE)) {
                messageItemType = jsonObject.optInt(KEY_MESSAGE_ITEM_TYPE);
            }

            if (jsonObject.has(KEY_MESSAGE_STATE)) {
                messageState = jsonObject.optInt(KEY_MESSAGE_STATE);
            }

        } catch (JSONException e) {
            Logger.d("AppRongYun", "创建消息失败：" + e.getMessage());
        }
    }
}
