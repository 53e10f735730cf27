package app.event;

import com.telvavan.renvalor.chat.bean.CustomChatHistoryBean;

public class MessageUpdateEvent {
    public CustomChatHistoryBean chatHistory;
}
