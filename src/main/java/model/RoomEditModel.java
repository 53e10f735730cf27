/*
 * Edits one room attribute. It builds a one-key JSON object mapping type to content, sends it
 * through LantaRenApi.updateAdmin as the current user, and turns the observer's success or error
 * into the ApiCallback.
 */
package model;

import api.request.LantaRenApi;
import app.callback.ApiObserver;

import callback.ApiCallback;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.login.bean.UserInfo;

import contract.RoomEditContract;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The attribute goes as room_attr {type: content} of the current room (updateAdmin reads the room
 * id from RoomController).
 */
public class RoomEditModel implements RoomEditContract.Model {

    @Override
    public void edit(int id, String type, String content, ApiCallback callback) {
        JSONObject json = new JSONObject();
        try {
            json.put(type, content);
        } catch (JSONException e) {
            // On a JSONException the caller gets an ApiException with code -9, and the method
            // returns before any request is made.
            callback.onFailure(new ApiException(-9, e.getMessage()));
            return;
        }
        LantaRenApi.updateAdmin("", UserInfo.BuildSelf(), json, new ApiObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ApiException e) {
                callback.onFailure(e);
            }
        });
    }
}
