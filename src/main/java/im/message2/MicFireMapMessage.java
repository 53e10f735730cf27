/*
 * Turns the nested microphoneIndexFireMap object into a map from mic index to an integer fire
 * value. The same data string is also passed to UserInfoMessage.
 */
package im.message2;

import im.message.UserInfoMessage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 麦位序号与 fire 值的映射消息
 */
public class MicFireMapMessage extends UserInfoMessage {

    // extra key ：
    public static final String MICROPHONE_INDEX_FIRE_MAP_KEY = "microphoneIndexFireMap";

    public Map<Integer, Integer> microphoneIndexFireMap = new HashMap<>();

    public MicFireMapMessage(String data) {
        super(data);

        try {
            JSONObject jsonObject = new JSONObject(data);
            // The map stays empty when the key is missing or its value is not an object.
            if (jsonObject.has(MICROPHONE_INDEX_FIRE_MAP_KEY) && jsonObject.optJSONObject(MICROPHONE_INDEX_FIRE_MAP_KEY) != null) {
                JSONObject microObject = jsonObject.optJSONObject(MICROPHONE_INDEX_FIRE_MAP_KEY);
                Iterator<String> iterator = microObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Keys are parsed by Integer.valueOf, so they must be decimal text; values go
                    // through optInt. For example, {"2":150,"5":"x"} gives 2→150 and 5→0.
                    microphoneIndexFireMap.put(Integer.valueOf(key), microObject.optInt(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
