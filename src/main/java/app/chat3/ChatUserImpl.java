/*
 * Fetches chat user info by passing the RongCloud token to ChatApi.getCachedUser, whose observer
 * receives a ChatUserInfoBean.
 */
package app.chat3;

import api.request.ChatApi;

import app.callback.ApiObserver;

import com.telvavan.renvalor.chat.bean.ChatUserInfoBean;

import mvp.chat.ChatUserContract;

public class ChatUserImpl implements ChatUserContract.Model {
    @Override
    public void fetchChatUser(String rongCloudToken, ApiObserver<ChatUserInfoBean> callback) {
        ChatApi.getCachedUser(rongCloudToken, callback);
    }
}
