/*
 * Parses a user id and an apply flag from the JSON string that UserInfoMessage also receives. A
 * missing key leaves 0 or false.
 */
package im.message2;

import app.util.Logger;
import im.message.UserInfoMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请消息
 */
public class ApplyMessage extends UserInfoMessage {

    public static final String USER_ID_KEY = "userId";
    public static final String APPLY_KEY = "apply";

    public int userId;
    public boolean apply;

    public ApplyMessage(String data) {
        super(data);
        try {
            // Malformed JSON is only logged rather than rethrown, so construction never fails on
            // bad input and the fields stay at their defaults.
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has(USER_ID_KEY))
                userId = jsonObject.optInt(USER_ID_KEY);
            if (jsonObject.has(APPLY_KEY))
                apply = jsonObject.optBoolean(APPLY_KEY);
        } catch (JSONException e) {
            Logger.d("PaoJiaoRongYun", "创建消息失败：" + e.getMessage());
        }
    }
}
