/*
 * Converts a goods purchase payload of three integers, id, count and type, to and from JSON,
 * layered on a base chat message's JSON object when writing.
 */
package chat.message;

import app.util.Logger;

import com.telvavan.renvalor.bussinessModel.api.message.chat.BaseChatMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsPurchaseMessage {

    public static final String KEY_GOODS_ID = "goodsId";
    public static final String KEY_GOODS_NUM = "goodsNum";
    public static final String KEY_GOODS_TYPE = "goodsType";
    public int goodsId;
    public int goodsNum;
    public int goodsType;

    public GoodsPurchaseMessage() {}

    public String toJsonString(BaseChatMessage message) {
        JSONObject jsonObject = message.toJsonObject();
        // Integer puts replace same-named keys from the base object; an empty string is returned
        // if the JSON library throws.
        try {
            jsonObject.put(KEY_GOODS_ID,goodsId);
            jsonObject.put(KEY_GOODS_NUM,goodsNum);
            jsonObject.put(KEY_GOODS_TYPE,goodsType);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A missing key leaves its field at 0, so a sent 0 cannot be told apart from an absent key;
     * malformed text is logged and leaves all three at 0.
     */
    public GoodsPurchaseMessage(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);

            if (jsonObject.has(KEY_GOODS_ID)) {
                goodsId = jsonObject.optInt(KEY_GOODS_ID);
            }

            if (jsonObject.has(KEY_GOODS_NUM)) {
                goodsNum = jsonObject.optInt(KEY_GOODS_NUM);
            }

            if (jsonObject.has(KEY_GOODS_TYPE)) {
                goodsType = jsonObject.optInt(KEY_GOODS_TYPE);
            }

        } catch (JSONException e) {
            Logger.d("AppRongYun", "创建消息失败：" + e.getMessage());
        }
    }
}
