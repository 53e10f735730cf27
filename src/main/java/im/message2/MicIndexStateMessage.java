/*
 * Parses a mic-slot state change: acting user, target user, slot index, state and type. Each field
 * stays 0 when its key is missing. The STATE_ constants give the expected state values 1 through
 * 4.
 */
package im.message2;

import app.util.Logger;
import im.message.UserInfoMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MicIndexStateMessage extends UserInfoMessage {

    public static final String USER_ID_KEY = "userId";
    public static final String TO_USER_ID_KEY = "toUserId";
    public static final String INDEX_KEY = "index";
    public static final String STATE_KEY = "state";
    public static final String TYPE_KEY = "type";

    //state：
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;
    public static final int STATE_4 = 4;

    public int userId;
    public int toUserId;
    public int index;
    /**
     * A missing or non-numeric state leaves 0, which matches none of STATE_1 to STATE_4, so every
     * comparison against those constants fails.
     */
    public int state;
    public int type;

    public MicIndexStateMessage(String data) {
        super(data);

        try {
            // Malformed JSON is only logged, and every field stays 0.
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has(USER_ID_KEY)) {
                userId = jsonObject.optInt(USER_ID_KEY);
            }
            if (jsonObject.has(TO_USER_ID_KEY)) {
                toUserId = jsonObject.optInt(TO_USER_ID_KEY);
            }
            if (jsonObject.has(INDEX_KEY)) {
                index = jsonObject.optInt(INDEX_KEY);
            }
            if (jsonObject.has(STATE_KEY)) {
                state = jsonObject.optInt(STATE_KEY);
            }
            if (jsonObject.has(TYPE_KEY)) {
                type = jsonObject.optInt(TYPE_KEY);
            }
        } catch (JSONException e) {
            Logger.d("PaoJiaoRongYun", "创建消息失败：" + e.getMessage());
        }
    }
}
