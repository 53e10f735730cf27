/*
 * Parses a ban notice from a JSON string. The superclass gets the raw content first; this
 * constructor then reads the user id, ban time and first flag from the top level, and jt and jn
 * from a second JSON document stored as text under message_extern. Missing keys leave fields at
 * their defaults, and a parse error is logged, not thrown.
 */
package im.message2;

import app.util.Logger;

import im.message.UserInfoMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class BanMessage extends UserInfoMessage {

    public static final String KEY_USER_ID2 = "userId";
    public static final String KEY_BAN_TIME = "banTime";
    public static final String KEY_FIRST = "first";

    public static final String KEY_JT = "jt";
    public static final String KEY_JN = "jn";

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    public int userId;
    public long banTime;
    public boolean first;

    public int jt;
    public String extraName = "";

    public BanMessage(String content) {
        super(content);
        try {
            JSONObject jsonObject = new JSONObject(content);
            if (jsonObject.has(KEY_USER_ID2)) {
                userId = jsonObject.optInt(KEY_USER_ID2);
            }
            if (jsonObject.has(KEY_BAN_TIME)) {
                banTime = jsonObject.optLong(KEY_BAN_TIME);
            }
            if (jsonObject.has(KEY_FIRST)) {
                first = jsonObject.optBoolean(KEY_FIRST);
            }

            // For example, message_extern holding the text {"jt":2,"jn":"a"} sets jt to 2 and
            // extraName to a; if the nested text is invalid, JSONException keeps the top-level
            // fields already read.
            if (jsonObject.has("message_extern")) {
                String externString = jsonObject.optString("message_extern");
                JSONObject jsonObjectExtern = new JSONObject(externString);
                if (jsonObjectExtern.has(KEY_JT)) {
                    jt = jsonObjectExtern.optInt(KEY_JT);
                }
                if (jsonObjectExtern.has(KEY_JN)) {
                    extraName = jsonObjectExtern.optString(KEY_JN);
                }
            }
        } catch (JSONException e) {
            Logger.d("DemoRongYun", "创建消息失败：" + e.getMessage());
        }
    }
}
