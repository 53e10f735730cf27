/*
 * Maps a goods draw payload to and from JSON: toJsonString merges seven fields into the base chat
 * message's JSON object, and the String constructor reads the same seven keys back.
 */
package chat.message;

import app.util.Logger;

import com.telvavan.renvalor.bussinessModel.api.message.chat.BaseChatMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDrawMessage {

    public static final String KEY_DRAW_KEY   = "drawKey";
    public static final String KEY_GOODS_NAME = "goodsName";
    public static final String KEY_GOODS_PIC  = "goodsPic";
    public static final String KEY_GOODS_ID   = "goodsId";
    public static final String KEY_GOODS_NUM  = "goodsNum";
    public static final String KEY_GOODS_TYPE = "goodsType";
    public static final String KEY_USER_ID    = "userId";
    public String drawKey;
    public String goodsName;
    public String goodsPic;
    public int    goodsId;
    public int    goodsNum;
    public int    goodsType;
    public int    userId;

    public GoodsDrawMessage() {}

    public String toJsonString(BaseChatMessage msg) {
        JSONObject jsonObject = msg.toJsonObject();
        // Any key already in msg.toJsonObject() with one of these names is overwritten; null
        // string fields such as goodsPic are dropped from the output rather than written as null.
        // On JSONException the result is an empty string.
        try {
            jsonObject.put(KEY_DRAW_KEY, drawKey);
            jsonObject.put(KEY_GOODS_NAME, goodsName);
            jsonObject.put(KEY_GOODS_PIC, goodsPic);
            jsonObject.put(KEY_GOODS_ID, goodsId);
            jsonObject.put(KEY_GOODS_NUM, goodsNum);
            jsonObject.put(KEY_GOODS_TYPE, goodsType);
            jsonObject.put(KEY_USER_ID, userId);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Fields whose keys are absent keep their defaults, null for strings and 0 for numbers, and
     * optInt yields 0 for a value that cannot be read as a number, e.g. "goodsNum":"abc" gives 0.
     */
    public GoodsDrawMessage(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);

            if (jsonObject.has(KEY_DRAW_KEY)) {
                drawKey = jsonObject.optString(KEY_DRAW_KEY);
            }

            if (jsonObject.has(KEY_GOODS_NAME)) {
                goodsName = jsonObject.optString(KEY_GOODS_NAME);
            }

            if (jsonObject.has(KEY_GOODS_PIC)) {
                goodsPic = jsonObject.optString(KEY_GOODS_PIC);
            }

            if (jsonObject.has(KEY_GOODS_ID)) {
                goodsId = jsonObject.optInt(KEY_GOODS_ID);
            }

            if (jsonObject.has(KEY_GOODS_NUM)) {
                goodsNum = jsonObject.optInt(KEY_GOODS_NUM);
            }

            if (jsonObject.has(KEY_GOODS_TYPE)) {
                goodsType = jsonObject.optInt(KEY_GOODS_TYPE);
            }

            if (jsonObject.has(KEY_USER_ID)) {
                userId = jsonObject.optInt(KEY_USER_ID);
            }

        } catch (JSONException e) {
            // Only the JSONObject constructor throws here, so malformed text leaves every field at
            // its default and is just logged.
            Logger.d("AppRongYun", "创建消息失败：" + e.getMessage());
        }
    }
}
