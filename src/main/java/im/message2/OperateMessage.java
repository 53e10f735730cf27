/*
 * Parses an operation notice from JSON. After the superclass handles the content, the constructor
 * reads the acting user id, target user id, operation type and time, leaves any missing field at
 * zero, and logs a parse error instead of throwing it. The two lookup methods then match those ids
 * against the userList inherited from UserListMessage.
 */
package im.message2;

import com.telvavan.renvalor.login.bean.UserInfo;

import app.util.Logger;

import im.message.UserListMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class OperateMessage extends UserListMessage {

    public static final String KEY_USER_ID3 = "userId";
    public static final String KEY_TO_USER_ID = "toUserId";
    public static final String KEY_OPERATE_TYPE = "operateType";
    public static final String KEY_TIME = "time";

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    public int userId;
    public int toUserId;
    public int operateType;
    public long time;

    public OperateMessage(String content) {
        super(content);
        try {
            JSONObject jsonObject = new JSONObject(content);
            if (jsonObject.has(KEY_USER_ID3)) {
                userId = jsonObject.optInt(KEY_USER_ID3);
            }
            if (jsonObject.has(KEY_TO_USER_ID)) {
                toUserId = jsonObject.optInt(KEY_TO_USER_ID);
            }
            if (jsonObject.has(KEY_OPERATE_TYPE)) {
                operateType = jsonObject.optInt(KEY_OPERATE_TYPE);
            }
            if (jsonObject.has(KEY_TIME)) {
                time = jsonObject.optLong(KEY_TIME);
            }
        } catch (JSONException e) {
            Logger.d("DemoRongYun", "创建消息失败：" + e.getMessage());
        }
    }

    /**
     * A linear scan returns the first user whose id equals toUserId, or null when none matches; a
     * toUserId left at zero by a missing key matches only a user with id zero.
     */
    public UserInfo getToUser() {
        for (UserInfo user : userList) {
            if (user.getUserId() == this.toUserId) {
                return user;
            }
        }
        return null;
    }

    public UserInfo getOperateUser() {
        for (UserInfo user : userList) {
            if (user.getUserId() == this.userId) {
                return user;
            }
        }
        return null;
    }

}
