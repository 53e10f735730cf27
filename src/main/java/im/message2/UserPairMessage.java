/*
 * Parses the own and other user ids from a JSON string by itself, with no parent class.
 */
package im.message2;

import app.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class UserPairMessage {

    // key
    public final static String USER_ID_KEY = "userId";
    public final static String TO_USER_ID_KEY = "toUserId";

    // userId本身
    public int userId;
    // 对方 toUserId
    public int toUserId;

    public UserPairMessage(String data) {
        try {
            // Either id stays 0 when its key is missing. Malformed JSON is logged, and both ids
            // stay 0.
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has(USER_ID_KEY))
                userId = jsonObject.optInt(USER_ID_KEY);
            if (jsonObject.has(TO_USER_ID_KEY))
                toUserId = jsonObject.optInt(TO_USER_ID_KEY);
        } catch (JSONException e) {
            Logger.d("PaoJiaoRongYun", "创建消息失败：" + e.getMessage());
        }
    }
}
