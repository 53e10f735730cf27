/*
 * Parses the room id and type plus the microphone object, whose keys are slot indexes and whose
 * values hold a name and picture for the user on that slot. Each key becomes one MicrophoneUser in
 * the microphones list.
 */
package im.message2;

import app.util.Logger;
import im.message.UserInfoMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房间-麦上用户
 */
public class RoomMicMessage extends UserInfoMessage {

    // key
    public final static String ROOM_ID_KEY = "roomId";
    public final static String ROOM_TYPE_KEY = "roomType";
    public final static String MICROPHONE_KEY = "microphone";
    public final static String NAME_KEY = "name";
    public final static String PIC_KEY = "pic";

    public int roomId;
    public int roomType;
    public List<MicrophoneUser> microphones = new ArrayList<>();

    public RoomMicMessage(String data) {
        super(data);

        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has(ROOM_ID_KEY))
                roomId = jsonObject.optInt(ROOM_ID_KEY);
            if (jsonObject.has(ROOM_TYPE_KEY))
                roomType = jsonObject.optInt(ROOM_TYPE_KEY);
            if (jsonObject.has(MICROPHONE_KEY)) {
                // Read as text and then parsed again, so the microphone value may be a nested
                // object or object text.
                String microphoneJson = jsonObject.optString(MICROPHONE_KEY);
                JSONObject micObject = new JSONObject(microphoneJson);
                Iterator<String> iterator = micObject.keys();
                while (iterator.hasNext()) {
                    MicrophoneUser microphoneUser = new MicrophoneUser();
                    String key = iterator.next();
                    // Keys are parsed by parseInt and must be decimal integers. For example,
                    // {"1":{"name":"a","pic":"p"}} becomes index 1, name "a" and pic "p".
                    microphoneUser.index = Integer.parseInt(key);
                    // A slot whose value is not an object is still added, with name and pic left
                    // null.
                    JSONObject micObj = micObject.optJSONObject(key);
                    if (micObj != null && micObj.has(PIC_KEY)) {
                        microphoneUser.pic = micObj.optString(PIC_KEY);
                    }
                    if (micObj != null && micObj.has(NAME_KEY)) {
                        microphoneUser.name = micObj.optString(NAME_KEY);
                    }
                    // List order follows the JSON object's key iteration and is not sorted by slot
                    // index.
                    microphones.add(microphoneUser);
                }
            }
        } catch (JSONException e) {
            // A JSONException here is logged. MicrophoneUser entries already added stay in the
            // list, and roomId and roomType keep any values they were given.
            Logger.d("PaoJiaoRongYun", "创建消息失败：" + e.getMessage());
        }
    }

    /**
     * One mic slot: the index comes from the key, and name and pic come from the key's value
     * object.
     */
    public static class MicrophoneUser {
        public int index;
        public String name;
        public String pic;
    }
}
