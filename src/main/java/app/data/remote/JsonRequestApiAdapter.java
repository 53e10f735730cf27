/*
 * Sends a JSON object through LantaRenApi.updateAdmin, inserting the result of
 * UserInfo.BuildSelf() as the second argument on every call, between topicId and the object.
 */
package app.data.remote;

import app.callback.ApiObserver;
import app.lantaren.contract.JsonCommandContract;

import api.request.LantaRenApi;

import com.telvavan.renvalor.login.bean.UserInfo;

import org.json.JSONObject;

/**
 * Adapts LantaRenApi to JsonCommandContract.JsonCommandOps.
 */
public class JsonRequestApiAdapter implements JsonCommandContract.JsonCommandOps {

    @Override
    public void sendJsonRequest(String topicId, JSONObject serverId, ApiObserver callback) {
        LantaRenApi.updateAdmin(topicId, UserInfo.BuildSelf(), serverId, callback);
    }
}
