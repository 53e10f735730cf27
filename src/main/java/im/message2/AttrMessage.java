/*
 * Copies every entry of the nested "attr" JSON object into a string-to-string map, after the
 * parent UserInfoMessage constructor takes the same data. The ATTR_ constants are the keys used to
 * look up that map.
 */
package im.message2;

import im.message.UserInfoMessage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 属性消息
 */
public class AttrMessage extends UserInfoMessage {

    // key
    public final static String ATTR_KEY = "attr";

    public final static String ATTR_1 = "1";
    public final static String ATTR_8 = "8";
    public final static String ATTR_9 = "9";
    public final static String ATTR_50 = "50";
    public final static String ATTR_54 = "54";
    public final static String ATTR_55 = "55";
    public final static String ATTR_56 = "56";
    public final static String ATTR_61 = "61";
    public final static String ATTR_62 = "62";
    public final static String ATTR_63 = "63";
    public final static String ATTR_68 = "68";
    public final static String ATTR_2 = "2";
    public final static String ATTR_3 = "3";

    /**
     * Values are stored as text through optString, so {"attr":{"8":12}} gives attr.get(ATTR_8)
     * equal to "12". The map stays empty when attr is absent or is not an object.
     */
    public Map<String, String> attr = new HashMap<>();

    public AttrMessage(String data) {
        super(data);

        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has(ATTR_KEY) && jsonObject.optJSONObject(ATTR_KEY) != null) {
                JSONObject attrObject = jsonObject.optJSONObject(ATTR_KEY);
                Iterator<String> iterator = attrObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    attr.put(key, attrObject.optString(key));
                }
            }
        } catch (JSONException e) {
            // Only new JSONObject can throw here. A malformed string therefore prints a stack
            // trace and leaves the map empty.
            e.printStackTrace();
        }
    }
}
