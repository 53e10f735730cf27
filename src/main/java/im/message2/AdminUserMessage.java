/*
 * Reads a sender id, a target id and an admin flag from a JSON message string. The parent
 * UserInfoMessage constructor receives the same string first. Each field is set only when its key
 * is present, so an absent key leaves 0 or false.
 */
package im.message2;

import app.util.Logger;
import im.message.UserInfoMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 带管理员标记的用户消息
 */
public class AdminUserMessage extends UserInfoMessage {

    // key
    public static final String USER_ID_KEY = "userId";
    public static final String TO_USER_ID_KEY = "toUserId";
    public static final String ADMIN_KEY = "admin";

    public int userId;
    public int toUserId;
    public boolean admin;

    public AdminUserMessage(String data) {
        super(data);
        try {
            // The string is parsed again here. Invalid JSON is only logged, so the caller gets an
            // object whose three fields keep their defaults.
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has(USER_ID_KEY))
                userId = jsonObject.optInt(USER_ID_KEY);
            if (jsonObject.has(TO_USER_ID_KEY))
                toUserId = jsonObject.optInt(TO_USER_ID_KEY);
            if (jsonObject.has(ADMIN_KEY))
                admin = jsonObject.optBoolean(ADMIN_KEY);
        } catch (JSONException e) {
            Logger.d("PaoJiaoRongYun", "创建消息失败：" + e.getMessage());
        }
    }
}
