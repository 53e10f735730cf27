/*
 * Represents a link card payload with a title, picture URL, link URL and two integer type codes;
 * toJsonString writes them onto a base chat message's JSON object and the String constructor reads
 * them back.
 */
package chat.message;

import app.util.Logger;

import com.telvavan.renvalor.bussinessModel.api.message.chat.BaseChatMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkMessage {

    public static final String KEY_TITLE             = "title";
    public static final String KEY_PIC_URL           = "picUrl";
    public static final String KEY_LINK_URL          = "linkUrl";
    public static final String KEY_MESSAGE_TYPE      = "messageType";
    public static final String KEY_MESSAGE_ITEM_TYPE = "messageItemType";

    public String title;
    public String picUrl;
    public String linkUrl;
    public int    messageType;
    public int messageItemType;

    public LinkMessage() {}

    public String toJsonString(BaseChatMessage msg) {
        JSONObject jsonObject = msg.toJsonObject();
        // The messageType and messageItemType key names match ChatTextMessage, so both payloads
        // carry the type codes under the same keys. Null strings remove their key, and same-named
        // keys from the base object are replaced.
        try {
            jsonObject.put(KEY_TITLE, title);
            jsonObject.put(KEY_PIC_URL, picUrl);
            jsonObject.put(KEY_LINK_URL, linkUrl);
            jsonObject.put(KEY_MESSAGE_TYPE, messageType);
            jsonObject.put(KEY_MESSAGE_ITEM_TYPE, messageItemType);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Each key is read on its own, e.g. {"title":"x","messageType":2} sets title to "x" and
     * messageType to 2 while picUrl and linkUrl stay null. Malformed text leaves everything at its
     * default.
     */
    public LinkMessage(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);

            if (jsonObject.has(KEY_TITLE)) {
                title = jsonObject.optString(KEY_TITLE);
            }

            if (jsonObject.has(KEY_PIC_URL)) {
                picUrl = jsonObject.optString(KEY_PIC_URL);
            }

            if (jsonObject.has(KEY_LINK_URL)) {
                linkUrl = jsonObject.optString(KEY_LINK_URL);
            }

            if (jsonObject.has(KEY_MESSAGE_TYPE)) {
                messageType = jsonObject.optInt(KEY_MESSAGE_TYPE);
            }

            if (jsonObject.has(KEY_MESSAGE_ITEM_TYPE)) {
                messageItemType = jsonObject.optInt(KEY_MESSAGE_ITEM_TYPE);
            }

        } catch (JSONException e) {
            Logger.d("AppRongYun", "创建消息失败：" + e.getMessage());
        }
    }
}
