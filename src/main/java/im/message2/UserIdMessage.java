/*
 * Reads a single user id from the message JSON, after UserInfoMessage receives the same string.
 */
package im.message2;

import app.util.Logger;
import im.message.UserInfoMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户id消息
 */
public class UserIdMessage extends UserInfoMessage {

    //extra key:
    public static final String USER_ID_KEY = "userId";

    public int userId;

    public UserIdMessage(String data) {
        super(data);
        try {
            // The id stays 0 when the key is absent or the JSON is malformed; a malformed string
            // is only logged.
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has(USER_ID_KEY))
                userId = jsonObject.optInt(USER_ID_KEY);
        } catch (JSONException e) {
            Logger.d("PaoJiaoRongYun", "创建消息失败：" + e.getMessage());
        }
    }
}
