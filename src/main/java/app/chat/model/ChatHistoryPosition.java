/*
 * Pairs a CustomChatHistoryBean with an int position; neither is validated, so the position may be
 * negative or out of range.
 */
package app.chat.model;

import com.telvavan.renvalor.chat.bean.CustomChatHistoryBean;

public class ChatHistoryPosition {
    public CustomChatHistoryBean chatHistory;
    public int position;

    public ChatHistoryPosition(CustomChatHistoryBean chatHistory, int position) {
        this.chatHistory = chatHistory;
        this.position = position;
    }
}
