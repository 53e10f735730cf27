package com.telvavan.renvalor.chat.activity;

import app.dialog.ListDialog;
import app.dialog.LoadingDialog;

import app.util.ToastHelper;

import com.telvavan.renvalor.R;

/**
 * Reacts to a pick in the list dialog opened by ChatActivity$OtherMessageHolder$h, reaching the
 * activity through that handler's holder.
 */
public class ChatActivity$OtherMessageHolder$h$a implements ListDialog.OnItemSelectListener {
    public final ChatActivity$OtherMessageHolder$h parent;

    public ChatActivity$OtherMessageHolder$h$a(ChatActivity$OtherMessageHolder$h parent) {
        this.parent = parent;
    }

    @Override
    public void onItemSelected(ListDialog.Item t, int position) {
        // Every item behaves alike, since t and position are unused; when the friend state is 4,
        // only a toast is shown and nothing is requested.
        if (parent.holder.chatActivity.friendInfo.getFriendState() == 4) {
            ToastHelper.showShortResource(R.string.you_already_select);
            return;
        }
        LoadingDialog.getInstance(parent.holder.chatActivity).show();
        parent.holder.chatActivity.groupPresenter
                .onGroupMembers(parent.holder.chatActivity.userId);
        // This is stored after the request starts, and holds the bean of the message whose click
        // opened the dialog.
        parent.holder.chatActivity.pendingMessage = parent.bean;
    }

    @Override
    public void onCancel() {

    }
}
