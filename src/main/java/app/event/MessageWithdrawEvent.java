package app.event;

import com.telvavan.renvalor.chat.bean.CustomChatHistoryBean;

public class MessageWithdrawEvent {
    public CustomChatHistoryBean chatHistory;
    public int position;
}
