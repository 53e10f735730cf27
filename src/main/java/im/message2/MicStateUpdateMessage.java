/*
 * Parses a user id, a mic index and a microphone state from the JSON that UserInfoMessage also
 * receives.
 */
package im.message2;

import app.util.Logger;
import im.message.UserInfoMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 麦位状态 im 消息
 */
public class MicStateUpdateMessage extends UserInfoMessage {

    // extract key 值
    public static final String USER_ID_KEY = "userId";
    public static final String INDEX_KEY = "index";
    public static final String MICROPHONE_STATE_KEY = "microphoneState";

    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;
    public static final int STATE_4 = 4;

    public int userId;
    public int index;
    /**
     * Meant to be compared against STATE_1 to STATE_4. An absent or non-numeric value leaves 0,
     * which is outside that range.
     */
    public int microphoneState;

    public MicStateUpdateMessage(String data) {
        super(data);

        try {
            // Malformed JSON is logged, and all three fields stay 0.
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has(USER_ID_KEY)) {
                userId = jsonObject.optInt(USER_ID_KEY);
            }
            if (jsonObject.has(INDEX_KEY)) {
                index = jsonObject.optInt(INDEX_KEY);
            }
            if (jsonObject.has(MICROPHONE_STATE_KEY)) {
                microphoneState = jsonObject.optInt(MICROPHONE_STATE_KEY);
            }
        } catch (JSONException e) {
            Logger.d("PaoJiaoRongYun", "创建消息失败：" + e.getMessage());
        }
    }
}
