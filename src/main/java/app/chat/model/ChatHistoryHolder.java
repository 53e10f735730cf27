/*
 * Holds one CustomChatHistoryBean reference in a public mutable field; the constructor stores it
 * as given, even null.
 */
package app.chat.model;

import com.telvavan.renvalor.chat.bean.CustomChatHistoryBean;

public class ChatHistoryHolder {
    public CustomChatHistoryBean chatHistory;

    public ChatHistoryHolder(CustomChatHistoryBean chatHistory) {
        this.chatHistory = chatHistory;
    }
}
