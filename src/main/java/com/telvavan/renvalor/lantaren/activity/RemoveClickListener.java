/*
 * Handles a tap on a manager row's remove button by opening a confirm dialog. The dialog's confirm
 * and cancel handlers both receive this listener, so they can reach the row's holder, its
 * activity, the user and the row position captured when the row was bound.
 */
package com.telvavan.renvalor.lantaren.activity;

import android.view.View;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.dialog.ConfirmDialog;
import com.telvavan.renvalor.login.bean.UserInfo;

import app.listener.OnViewClickListener;

public class RemoveClickListener implements OnViewClickListener<View> {
    public final RoomManagerActivity.Simple_HolderView holder;
    public final UserInfo info;
    /**
     * Adapter position at the time the row was bound; it is passed to the presenter and later used
     * to remove the row.
     */
    public final int position;

    public RemoveClickListener(RoomManagerActivity.Simple_HolderView holder, UserInfo info, int position) {
        this.holder = holder;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onViewClick(View view) throws Exception {
        new ConfirmDialog(holder.activity)
                .setConfirmText("要移除TA的房间管理员吗")
                .setConfirmButtonText(R.string.text_confirm)
                .setCancelText(R.string.text_cancel)
                .setConfirmListener(new RemoveConfirmListener(this))
                .setCancelListener(new CancelListener(this))
                .show();

    }
}
