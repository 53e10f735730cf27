package app.event;

import app.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Verify result of a profile or room text change (system command 600). changeType: 1 nickname,
 * 2 user intro, 3 room name, 4 room intro. verifyState 1 passed, 2 rejected.
 */
public class UserNameChangeEvent {

    public static final String KEY_CHANGE_TYPE = "changeType";
    public static final String KEY_VERIFY_STATE = "verifyState";
    public static final String KEY_NEW_VALUE = "newValue";
    public static final String KEY_NEED_REFRESH = "needRefresh";

    public int changeType;
    /**
     * Same value as changeType; the profile pages read it under this name.
     */
    public int type;
    public int verifyState;
    public String newValue;
    public boolean needRefresh;

    public UserNameChangeEvent(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            changeType = jsonObject.optInt(KEY_CHANGE_TYPE);
            type = changeType;
            verifyState = jsonObject.optInt(KEY_VERIFY_STATE);
            newValue = jsonObject.optString(KEY_NEW_VALUE);
            needRefresh = jsonObject.optBoolean(KEY_NEED_REFRESH);
        } catch (JSONException e) {
            Logger.d("UserNameChangeEvent", e.getMessage());
        }
    }
}
