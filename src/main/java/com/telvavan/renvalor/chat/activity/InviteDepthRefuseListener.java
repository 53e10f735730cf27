package com.telvavan.renvalor.chat.activity;

import android.view.View;

import chat.ImManager;

import com.telvavan.renvalor.chat.bean.CustomChatHistoryBean;

import io.reactivex.functions.Consumer;
import io.rong.imlib.model.Message;

/**
 * Refuses a close-friend invitation shown in a chat row: the message is marked as handled (333)
 * and the row's confirm/refuse buttons are hidden.
 */
public class InviteDepthRefuseListener implements Consumer<View> {

    public final ChatActivity.OtherMessageHolder holder;
    public final CustomChatHistoryBean data;

    public InviteDepthRefuseListener(ChatActivity.OtherMessageHolder holder, CustomChatHistoryBean data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void accept(View view) throws Exception {
        data.receiveState = 333;
        ImManager.getInstance().setMessageReceivedStatus2(data.rongCloudMessageId, new Message.ReceivedStatus(333), null);
        holder.llInviteDepthController.setVisibility(View.GONE);
        holder.viewInviteDepthLine.setVisibility(View.GONE);
    }
}
