/*
 * Handles topic operations through LantaRenApi. Three pass their ints through and add
 * UserInfo.BuildSelf(), while toggleTopic builds a one-entry JSON body and sends it through
 * updateAdmin.
 */
package app.data.remote;

import app.callback.ApiObserver;
import app.lantaren.contract.TopicContract;

import api.request.LantaRenApi;

import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.lantaren.bean.resp.RoomSelectTopicBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapts LantaRenApi to TopicContract.TopicOps.
 * Maps 4 API methods (1 with JSON construction) to 4 operations.
 */
public class TopicApiAdapter implements TopicContract.TopicOps {
    /**
     * Key of the single entry that toggleTopic writes into its JSON body.
     */
    public static final String KEY_FLAG = "62";

    @Override
    public void toggleTopic(int enabled, int index, boolean topicId, ApiObserver callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Concatenating with "" turns the boolean into the string "true" or "false" before it
            // is stored.
            jsonObject.put(KEY_FLAG, "" + topicId);
            LantaRenApi.updateAdmin("", UserInfo.BuildSelf(), jsonObject, callback);
        } catch (JSONException e) {
            // If put throws, updateAdmin is skipped because it comes after put in the try block,
            // and the caller learns of it through onError.
            callback.onError(e);
            e.printStackTrace();
        }
    }

    @Override
    public void deleteTopic(int userId, int channelLevel, int topicId, ApiObserver callback) {
        LantaRenApi.applyTalk(userId, channelLevel, topicId, UserInfo.BuildSelf(), callback);
    }

    @Override
    public void loadTopics(int gatewayId, int channelLevel, ApiObserver<List<RoomSelectTopicBean>> callback) {
        LantaRenApi.getSelectTalkList(gatewayId, channelLevel, callback);
    }

    @Override
    public void submitTopic(int gatewayId, int userId, int topicId, ApiObserver callback) {
        LantaRenApi.selectTalk(gatewayId, userId, topicId, UserInfo.BuildSelf(), callback);
    }
}
