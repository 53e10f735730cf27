package com.telvavan.renvalor.chat.activity;

import com.telvavan.renvalor.chat.bean.CustomChatHistoryBean;

/**
 * Refuses a close-friend invitation shown in a chat row: ChatActivity$OtherMessageHolder$h asks to
 * confirm and sends the refusal through the chat's RemarkPresenter.
 */
public class InviteDepthRefuseListener extends ChatActivity$OtherMessageHolder$h {

    public InviteDepthRefuseListener(ChatActivity.OtherMessageHolder holder, CustomChatHistoryBean data) {
        super(holder, data);
    }
}
