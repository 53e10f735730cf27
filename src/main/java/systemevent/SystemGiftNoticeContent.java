/*
 * Reads one JSON string twice: the numeric fields here, and the two users through UserInfoMessage.
 */
package systemevent;

import app.util.Logger;

import com.telvavan.renvalor.login.bean.UserInfo;

import im.message.UserInfoMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gift notice pushed as system command 30001: who sent which gift, and how many.
 */
public class SystemGiftNoticeContent {

    public int giftId;
    public int count;
    public int giftNum;
    public UserInfo sender;
    public UserInfo userInfo;

    public SystemGiftNoticeContent(String json) {
        try {
            JSONObject object = new JSONObject(json);
            giftId = object.optInt("giftId");
            count = object.optInt("count");
            giftNum = object.optInt("giftNum");
        } catch (JSONException e) {
            Logger.d("AppRongYun", "SystemGiftNoticeContent: " + e.getMessage());
        }
        // Runs even when the parse above failed, so the users depend on UserInfoMessage's own
        // handling of the same text. sender is read under the "sender" key, and userInfo through
        // the one-argument form.
        sender = new UserInfoMessage(json, "sender").userInfo;
        userInfo = new UserInfoMessage(json).userInfo;
    }
}
