/*
 * Fills its public fields from one JSON string. sender and receiver come from UserInfoMessage,
 * which reads the sender and receiver keys of that string. The other fields come from a separate
 * JSONObject parse.
 */
package app.event;

import app.util.Logger;
import im.message.UserInfoMessage;

import com.telvavan.renvalor.login.bean.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Global broadcast notice (system command 30002), parsed from the message's JSON. type 1 goes to
 * the low notify bar, type 2 to the high one.
 */
public class GlobalNotifyEvent {

    public static final String KEY_TYPE = "type";
    public static final String KEY_ID = "id";
    public static final String KEY_GIFT_ID = "giftId";
    public static final String KEY_GIFT_NUM = "giftNum";
    public static final String KEY_COUNT = "count";
    public static final String KEY_SENDER = "sender";
    public static final String KEY_RECEIVER = "receiver";

    public int type;
    public int id;
    public int giftId;
    public String giftNum;
    public int count;
    public UserInfo sender;
    public UserInfo receiver;

    public GlobalNotifyEvent(String jsonStr) {
        sender = new UserInfoMessage(jsonStr, KEY_SENDER).userInfo;
        receiver = new UserInfoMessage(jsonStr, KEY_RECEIVER).userInfo;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // optInt and optString return 0 and an empty string for missing keys, so an absent
            // field never throws here.
            type = jsonObject.optInt(KEY_TYPE);
            id = jsonObject.optInt(KEY_ID);
            giftId = jsonObject.optInt(KEY_GIFT_ID);
            giftNum = jsonObject.optString(KEY_GIFT_NUM);
            count = jsonObject.optInt(KEY_COUNT);
        } catch (JSONException e) {
            Logger.d("GlobalNotifyEvent", e.getMessage());
        }
    }
}
