/*
 * Reads a topic id and topic name from the JSON string, after UserInfoMessage receives the same
 * string.
 */
package im.message2;

import app.util.Logger;
import im.message.UserInfoMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话题消息
 */
public class TalkMessage extends UserInfoMessage {

    public static final String ID_KEY = "id";
    public static final String TALK_NAME_KEY = "talkName";

    public int id;
    public String talkName;

    public TalkMessage(String data) {
        super(data);
        try {
            // Malformed JSON is logged; id then stays 0 and talkName stays null.
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has(ID_KEY))
                id = jsonObject.optInt(ID_KEY);
            if (jsonObject.has(TALK_NAME_KEY))
                talkName = jsonObject.optString(TALK_NAME_KEY);
        } catch (JSONException e) {
            Logger.d("PaoJiaoRongYun", "创建消息失败：" + e.getMessage());
        }
    }
}
