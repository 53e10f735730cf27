/*
 * Carries a RoomInfo inside a chat message as a nested JSON string: the object is encoded by
 * JsonUtils and stored under "room", and decoding reverses both steps.
 */
package chat.message;

import app.util.JsonUtils;
import app.util.Logger;

import com.telvavan.renvalor.bussinessModel.api.message.chat.BaseChatMessage;
import com.telvavan.renvalor.lantaren.bean.RoomInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomMessage2 {

    public static final String KEY_ROOM = "room";

    public RoomInfo room;

    public RoomMessage2() {}

    public String toJsonString(BaseChatMessage msg) {
        JSONObject jsonObject = msg.toJsonObject();
        try {
            // The stored value is the encoded text, so the room appears as a quoted string rather
            // than a nested object; the constructor reads it back with optString and decodes it
            // with JsonUtils.fromJson.
            jsonObject.put(KEY_ROOM, JsonUtils.toJson(room));
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public RoomMessage2(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);

            if (jsonObject.has(KEY_ROOM)) {
                room = JsonUtils.fromJson(jsonObject.optString(KEY_ROOM), RoomInfo.class);
            }
        } catch (JSONException e) {
            Logger.d("AppRongYun", "创建消息失败：" + e.getMessage());
        }
    }
}
