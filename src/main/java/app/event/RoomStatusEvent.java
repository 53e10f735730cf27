/*
 * Reads the integer status out of a room status JSON payload when constructed. A missing key
 * leaves status at 0, and malformed JSON is logged and also leaves 0.
 */
package app.event;

import app.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Room status notice (system command 40001). Only statuses 2 and 3 are posted.
 */
public class RoomStatusEvent {

    public static final String KEY_STATUS = "status";

    public int status;

    public RoomStatusEvent(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            status = jsonObject.optInt(KEY_STATUS);
        } catch (JSONException e) {
            Logger.d("RoomStatusEvent", e.getMessage());
        }
    }
}
