/*
 * Turns a mute switch into a room attribute update. The flag becomes the string true or false
 * under KEY_CLOSE_MESSAGE in a JSON object, which is sent through LantaRenApi.updateAdmin as the
 * current user.
 */
package app.data.remote;

import api.request.LantaRenApi;
import app.callback.ApiObserver;
import app.lantaren.contract.MicControlContract;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.login.bean.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapts LantaRenApi to MicControlContract.MicControlOps: closing the room's public messages is
 * room_attr "63" (the key RoomController reads into RoomInfo.setCloseMessage).
 */
public class MessageSwitchApiAdapter implements MicControlContract.MicControlOps {
    public static final String KEY_CLOSE_MESSAGE = "63";

    @Override
    public void setMute(int roomId, int roomType, boolean enabled, ApiObserver callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(KEY_CLOSE_MESSAGE, "" + enabled);
        } catch (JSONException e) {
            // If the JSON cannot be built, the observer gets an ApiException with code -9 and no
            // update is sent.
            callback.onError(new ApiException(-9, e.getMessage()));
            return;
        }
        LantaRenApi.updateAdmin("", UserInfo.BuildSelf(), jsonObject, callback);
    }
}
