/*
 * Forwards each chat request unchanged to its ChatApi method, which reports to the given callback;
 * no argument is checked or changed here.
 */
package app.chat3;

import api.request.ChatApi;

import app.callback.ApiObserver;

import mvp.chat.ChatRequestContract;

public class ChatRequestImpl implements ChatRequestContract.Model {
    @Override
    public void setFriendIntegralState(int isFollowing, ApiObserver callback) {
        ChatApi.setFriendIntegralState(isFollowing, callback);
    }

    @Override
    public void requestGoodsDraw(String userToken, ApiObserver callback) {
        ChatApi.requestGoodsDraw(userToken, callback);
    }

    @Override
    public void getCachedUserVoice(String rongCloudToken, ApiObserver<Integer> callback) {
        // Only this call types its observer, to Integer.
        ChatApi.getCachedUserVoice(rongCloudToken, callback);
    }
}
