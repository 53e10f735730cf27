/*
 * Handles topic actions for a room: listing selectable topics, applying and selecting a talk, and
 * switching topic display on or off. Each goes to LantaRenApi, with the current user where the
 * call needs one, and one generic wrap adapts every observer to the caller's ApiCallback.
 */
package model;

import api.request.LantaRenApi;
import app.callback.ApiObserver;

import callback.ApiCallback;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.lantaren.bean.resp.RoomSelectTopicBean;
import com.telvavan.renvalor.login.bean.UserInfo;

import contract.RoomTopicContract;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Same LantaRenApi calls as app.data.remote.TopicApiAdapter; the topic switch is room_attr "62".
 */
public class RoomTopicModel implements RoomTopicContract.Model {
    /**
     * This is the setting id under which updateAdmin stores whether topics are shown;
     * RoomSettingsMessage carries the same id.
     */
    public static final String KEY_SHOW_TALK = "62";

    @Override
    public void getTopicList(int roomId, int roomType, ApiCallback<List<RoomSelectTopicBean>> callback) {
        LantaRenApi.getSelectTalkList(roomId, roomType, wrap(callback));
    }

    @Override
    public void switchTopic(int roomId, int roomType, int talkId, ApiCallback callback) {
        LantaRenApi.applyTalk(roomId, roomType, talkId, UserInfo.BuildSelf(), wrap(callback));
    }

    @Override
    public void setTopicEnabled(int roomId, int roomType, boolean enabled, ApiCallback callback) {
        JSONObject json = new JSONObject();
        try {
            // The flag is sent as text: "" + enabled yields "true" or "false", so when enabled the
            // JSON is {"62": "true"}.
            json.put(KEY_SHOW_TALK, "" + enabled);
        } catch (JSONException e) {
            // On a JSONException the caller gets code -9, and no request goes out.
            callback.onFailure(new ApiException(-9, e.getMessage()));
            return;
        }
        LantaRenApi.updateAdmin("", UserInfo.BuildSelf(), json, wrap(callback));
    }

    @Override
    public void selectTopic(int roomId, int roomType, int talkId, ApiCallback callback) {
        LantaRenApi.selectTalk(roomId, roomType, talkId, UserInfo.BuildSelf(), wrap(callback));
    }

    /**
     * It is generic so the topic list keeps its List<RoomSelectTopicBean> type all the way to the
     * callback.
     */
    private static <T> ApiObserver<T> wrap(ApiCallback<T> callback) {
        return new ApiObserver<T>() {
            @Override
            public void onSuccess(T data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(ApiException e) {
                callback.onFailure(e);
            }
        };
    }
}
