/*
 * Parses the JSON text of a system command into public fields in a single constructor pass:
 * org.json reads the numbers and texts, Gson reads the nested goods object, and UserInfoMessage
 * reads the two user objects.
 */
package app.chat.command;

import app.util.Logger;

import com.google.gson.Gson;
import com.telvavan.renvalor.common.bean.GoodsItemBean;
import com.telvavan.renvalor.login.bean.UserInfo;

import im.message.UserInfoMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * System command 10001, parsed from BaseSystemMessage.jsonStr and posted on EventBus.
 * commandType tells the subscribers (friend apply/accept/remove, goods, ...) what happened.
 * sentTime is not in the JSON: the receiver copies the IM send time in.
 */
public class SystemCommandParser {

    public int commandType;
    public int type;
    public int status;
    public int userId;
    public int toUserId;
    public int otherUserId;
    public int friendState;
    public long sendTime;
    public long sentTime;
    public String title;
    public String content;
    public String applyMessage;
    public UserInfo user;
    public UserInfo userInfo;
    public GoodsItemBean goods;

    public SystemCommandParser(String json) {
        try {
            // A missing key does not throw: each number stays 0 and each text gets optString's
            // default. Only JSON that cannot be parsed reaches the catch.
            JSONObject object = new JSONObject(json);
            commandType = object.optInt("commandType");
            type = object.optInt("type");
            status = object.optInt("status");
            userId = object.optInt("userId");
            toUserId = object.optInt("toUserId");
            otherUserId = object.optInt("otherUserId");
            friendState = object.optInt("friendState");
            sendTime = object.optLong("sendTime");
            title = object.optString("title");
            content = object.optString("content");
            applyMessage = object.optString("applyMessage");
            // goods stays null when the key is absent. When it is present, its value is handed to
            // Gson as text.
            if (object.has("goods")) {
                goods = new Gson().fromJson(object.optString("goods"), GoodsItemBean.class);
            }
        } catch (JSONException e) {
            // A parse failure is only logged. Fields set before the failure keep their values, the
            // rest keep their defaults, and the object is still built.
            Logger.d("AppRongYun", "SystemCommandParser: " + e.getMessage());
        }
        // This sits outside the try, so both users are read even when the JSON above failed to
        // parse. Each call gets the whole JSON and the key to read.
        user = new UserInfoMessage(json, "user").userInfo;
        userInfo = new UserInfoMessage(json, "userInfo").userInfo;
    }
}
