/*
 * Reads a mic index and a time value from the message JSON, after UserInfoMessage receives the
 * same string.
 */
package im.message2;

import app.util.Logger;
import im.message.UserInfoMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 麦位序号与时间消息
 */
public class TimedIndexMessage extends UserInfoMessage {

    public static final String INDEX_KEY = "index";
    public static final String TIME_KEY = "time";

    public int index;
    /**
     * Read with optLong, so values beyond the int range survive; 0 when the key is absent.
     */
    public long time;

    public TimedIndexMessage(String data) {
        super(data);
        try {
            // Malformed JSON is only logged, and both fields keep their defaults.
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has(INDEX_KEY))
                index = jsonObject.optInt(INDEX_KEY);
            if (jsonObject.has(TIME_KEY))
                time = jsonObject.optLong(TIME_KEY);
        } catch (JSONException e) {
            Logger.d("PaoJiaoRongYun", "创建消息失败：" + e.getMessage());
        }
    }
}
