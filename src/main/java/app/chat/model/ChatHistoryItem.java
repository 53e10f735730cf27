/*
 * Boxes a single CustomChatHistoryBean reference; the public field can be reassigned after
 * construction and may hold null.
 */
package app.chat.model;

import com.telvavan.renvalor.chat.bean.CustomChatHistoryBean;

public class ChatHistoryItem {
    public CustomChatHistoryBean chatHistory;

    public ChatHistoryItem(CustomChatHistoryBean chatHistory) {
        this.chatHistory = chatHistory;
    }
}
