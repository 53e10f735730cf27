/*
 * Reads a single microphone index from the message JSON, after UserInfoMessage receives the same
 * string.
 */
package im.message2;

import im.message.UserInfoMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 麦位序号消息
 */
public class MicIndexMessage extends UserInfoMessage {

    // extra key ：
    public static final String MICROPHONE_INDEX_KEY = "microphoneIndex";

    public int microphoneIndex;

    public MicIndexMessage(String data) {
        super(data);

        try {
            JSONObject jsonObject = new JSONObject(data);
            // Stays 0 when the key is absent or the JSON is malformed, so 0 cannot be told apart
            // from a sent index of 0.
            if (jsonObject.has(MICROPHONE_INDEX_KEY)) {
                microphoneIndex = jsonObject.optInt(MICROPHONE_INDEX_KEY);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
