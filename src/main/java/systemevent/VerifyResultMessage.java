package systemevent;

import app.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of a picture/background review (commands 301-309): result, the reviewed picUrl and the
 * index of the local message it belongs to.
 */
public class VerifyResultMessage {

    public int result;
    public String picUrl;
    public int index;

    public VerifyResultMessage(String json) {
        try {
            JSONObject object = new JSONObject(json);
            result = object.optInt("result");
            picUrl = object.optString("picUrl");
            index = object.optInt("index");
        } catch (JSONException e) {
            Logger.d("AppRongYun", "VerifyResultMessage: " + e.getMessage());
        }
    }
}
