/*
 * Reads a red packet id as text, a room id and a time value from the message JSON.
 */
package im.message2;

import app.util.Logger;
import im.message.UserInfoMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class RedPacketMessage extends UserInfoMessage {

    public static final String RED_ID_KEY = "redId";
    public static final String ROOM_ID_KEY = "roomId";
    public static final String TIME_KEY = "time";

    public String redId;
    public int roomId;
    public long time;

    public RedPacketMessage(String data) {
        // Unlike the other UserInfoMessage subclasses here, this calls the two-argument parent
        // constructor, passing "user" as the extra argument.
        super(data, "user");

        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has(RED_ID_KEY)) {
                redId = jsonObject.optString(RED_ID_KEY);
            }
            if (jsonObject.has(ROOM_ID_KEY)) {
                roomId = jsonObject.optInt(ROOM_ID_KEY);
            }
            if (jsonObject.has(TIME_KEY)) {
                // optLong keeps values that exceed the int range; time stays 0 when the key is
                // absent.
                time = jsonObject.optLong(TIME_KEY);
            }
        } catch (JSONException e) {
            Logger.d("PaoJiaoRongYun", "创建消息失败：" + e.getMessage());
        }
    }
}
