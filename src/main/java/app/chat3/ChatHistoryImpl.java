/*
 * Sends chat messages through ChatApi after copying the caller's CustomChatHistoryBean into a flat
 * ChatHistory record. Text and file messages share that conversion. They differ only in the
 * ChatApi method called and the observer type passed along.
 */
package app.chat3;

import api.request.ChatApi;

import app.callback.ApiObserver;
import app.callback.ErrorHandlingObserver;

import com.telvavan.renvalor.chat.bean.CustomChatHistoryBean;

import app.chat.contract.ChatHistoryContract;

public class ChatHistoryImpl implements ChatHistoryContract.Model {

    /**
     * Non-static inner class, so each instance holds a reference to the enclosing ChatHistoryImpl.
     */
    public class ChatHistory {
        public String userId;
        public int rongCloudMessageId;
        public int messageType;
        public String message;
        public String messageExtern;
    }

    @Override
    public void sendMessage(String rongCloudToken, CustomChatHistoryBean customChatHistoryBean, ApiObserver callback) {
        ChatApi.sendMessage(toHistory(rongCloudToken, customChatHistoryBean), callback);
    }

    @Override
    public void sendFileMessage(String rongCloudToken, CustomChatHistoryBean customChatHistoryBean, ErrorHandlingObserver callback) {
        ChatApi.sendFileMessage(toHistory(rongCloudToken, customChatHistoryBean), callback);
    }

    private ChatHistory toHistory(String rongCloudToken, CustomChatHistoryBean customChatHistoryBean) {
        ChatHistory chatHistory = new ChatHistory();
        // userId is filled from the rongCloudToken argument, not from the bean.
        chatHistory.userId = rongCloudToken;
        chatHistory.rongCloudMessageId = customChatHistoryBean.rongCloudMessageId;
        chatHistory.messageType = customChatHistoryBean.messageType;
        chatHistory.message = customChatHistoryBean.message;
        // The bean's snake-case message_extern becomes messageExtern.
        chatHistory.messageExtern = customChatHistoryBean.message_extern;
        return chatHistory;
    }
}
