/*
 * Pairs a CustomChatHistoryBean with an int position in public mutable fields; the constructor
 * stores both as given, with no range check on position.
 */
package app.chat.model;

import com.telvavan.renvalor.chat.bean.CustomChatHistoryBean;

public class ChatHistoryPositionHolder {
    public CustomChatHistoryBean chatHistory;
    public int position;

    public ChatHistoryPositionHolder(CustomChatHistoryBean chatHistory, int position) {
        this.chatHistory = chatHistory;
        this.position = position;
    }
}
