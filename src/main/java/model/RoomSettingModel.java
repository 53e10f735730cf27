/*
 * Saves a batch of room settings: the caller's JSON object goes with tagId and the current user to
 * LantaRenApi.updateAdmin, and the outcome is relayed to the ApiCallback.
 */
package model;

import api.request.LantaRenApi;
import app.callback.ApiObserver;

import callback.ApiCallback;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.login.bean.UserInfo;

import contract.RoomSettingContract;

import org.json.JSONObject;

public class RoomSettingModel implements RoomSettingContract.Model {

    @Override
    public void updateRoomSettings(String tagId, JSONObject settings, ApiCallback callback) {
        // settings is sent as given; unlike RoomEditModel, no JSON is built here, so there is no
        // -9 failure path.
        LantaRenApi.updateAdmin(tagId, UserInfo.BuildSelf(), settings, new ApiObserver<Object>() {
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
