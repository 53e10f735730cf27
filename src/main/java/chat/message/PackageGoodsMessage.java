/*
 * Parses a package goods notice from JSON text into a text body, a long handleTime and three goods
 * integers; it has no serializer.
 */
package chat.message;

import app.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class PackageGoodsMessage {
    public static final String KEY_PACKAGE_GOOD = "new_packagegood";
    public static final String KEY_CONTEXTS     = "contexts";
    public static final String KEY_HANDLE_TIME     = "handleTime";
    public static final String KEY_GOODS_ID     = "goodsId";
    public static final String KEY_GOODS_NUM     = "goodsNum";
    public static final String KEY_GOODS_TYPE     = "goodsType";
    public String contexts;
    /**
     * Read with optLong, so values beyond the int range, such as 5000000000, are kept whole.
     */
    public long handleTime;
    public int   goodsId;
    public int   goodsNum;
    public int   goodsType;

    /**
     * Absent keys leave null or 0; only the JSONObject constructor can throw, so malformed text is
     * logged and leaves every field at its default.
     */
    public PackageGoodsMessage(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);

            if (jsonObject.has(KEY_CONTEXTS)) {
                contexts = jsonObject.optString(KEY_CONTEXTS);
            }

            if (jsonObject.has(KEY_HANDLE_TIME)) {
                handleTime = jsonObject.optLong(KEY_HANDLE_TIME);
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
        } catch (JSONException e) {
            Logger.d("AppRongYun", "创建消息失败：" + e.getMessage());
        }
    }
}
