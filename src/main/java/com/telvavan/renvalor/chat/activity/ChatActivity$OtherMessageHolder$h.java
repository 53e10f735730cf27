/*
 * Click handler for a view in an other-party message row. It opens a choice dialog in the holder's
 * ChatActivity with a confirm prompt and button text. It passes itself to the selection listener,
 * which uses it to reach the holder and the clicked message bean.
 */
package com.telvavan.renvalor.chat.activity;

import android.view.View;

import app.util.AppUtils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.chat.bean.CustomChatHistoryBean;

import app.listener.OnViewClickListener;

public class ChatActivity$OtherMessageHolder$h implements OnViewClickListener<View> {
    public final ChatActivity.OtherMessageHolder holder;
    public final CustomChatHistoryBean bean;

    public ChatActivity$OtherMessageHolder$h(ChatActivity.OtherMessageHolder holder, CustomChatHistoryBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void accept(View view) throws Exception {
        AppUtils.showChoiceDialog(holder.chatActivity, holder.chatActivity
                .getString(R.string.refuse_depth_friend_confirm), holder.chatActivity
                .getString(R.string.text_confirm), new ChatActivity$OtherMessageHolder$h$a(this));
    }
}
