/*
 * Rolls back one chat message by passing the user id and RongCloud message id, both strings, to
 * ChatApi.rollbackUserMessage.
 */
package app.chat3;

import api.request.ChatApi;

import app.callback.ApiObserver;

import mvp.chat.MessageRollbackContract;

public class MessageRollbackImpl implements MessageRollbackContract.Model {
    @Override
    public void rollbackMessage(String userId, String rongCloudMessageId, ApiObserver callback) {
        ChatApi.rollbackUserMessage(userId, rongCloudMessageId, callback);
    }
}
