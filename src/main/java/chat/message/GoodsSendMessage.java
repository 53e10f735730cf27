/*
 * Serializes a goods sending payload, goods id and count plus the sender's id and name, onto a
 * base chat message's JSON, and parses the same keys back from JSON text.
 */
package chat.message;

import app.util.Logger;

import com.telvavan.renvalor.bussinessModel.api.message.chat.BaseChatMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsSendMessage {

    public static final String KEY_GOODS_ID = "goodsId";
    public static final String KEY_GOODS_NUM = "goodsNum";
    public static final String KEY_SEND_USER_ID = "sendUserId";
    public static final String KEY_SEND_USER_NAME = "sendUserName";
    public int       goodsId;
    public int       goodsNum;
    public String    sendUserName;
    /**
     * Held as a string and read with optString, so a numeric sendUserId in the JSON arrives as its
     * text, e.g. 42 becomes "42".
     */
    public String    sendUserId;

    public GoodsSendMessage() {}

    public String toJsonString(BaseChatMessage message) {
        JSONObject jsonObject = message.toJsonObject();
        // A null sendUserName or sendUserId drops that key from the output; keys with these names
        // already in the base object are replaced.
        try {
            jsonObject.put(KEY_GOODS_ID,goodsId);
            jsonObject.put(KEY_GOODS_NUM,goodsNum);
            jsonObject.put(KEY_SEND_USER_NAME,sendUserName);
            jsonObject.put(KEY_SEND_USER_ID,sendUserId);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * Absent keys keep null or 0; invalid JSON is logged and leaves all fields unset.
     */
    public GoodsSendMessage(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);

            if (jsonObject.has(KEY_GOODS_ID)) {
                goodsId = jsonObject.optInt(KEY_GOODS_ID);
            }

            if (jsonObject.has(KEY_GOODS_NUM)) {
                goodsNum = jsonObject.optInt(KEY_GOODS_NUM);
            }

            if (jsonObject.has(KEY_SEND_USER_ID)) {
                sendUserId = jsonObject.optString(KEY_SEND_USER_ID);
            }

            if (jsonObject.has(KEY_SEND_USER_NAME)) {
                sendUserName = jsonObject.optString(KEY_SEND_USER_NAME);
            }
        } catch (JSONException e) {
            Logger.d("AppRongYun", "创建消息失败：" + e.getMessage());
        }
    }
}
