/*
 * Runs when the remove dialog is confirmed: it asks the activity's presenter, through
 * onMuteChanged, to act on the captured user and position for the current room, then shows the
 * shared loading dialog.
 */
package com.telvavan.renvalor.lantaren.activity;

import app.dialog.LoadingDialog;
import app.social.RoomController;

import com.telvavan.renvalor.common.dialog.ConfirmDialog;

public class RemoveConfirmListener implements ConfirmDialog.ConfirmListener {
    public final RemoveClickListener removeListener;

    public RemoveConfirmListener(RemoveClickListener removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        removeListener.holder.activity.presenter.onMuteChanged(
                RoomController.getInstance().getRoomIdValue(),
                RoomController.getInstance().getRoomType2(),
                removeListener.info, removeListener.position);
        // The loading dialog is shown after the request is started;
        // RoomManagerActivity.showMuteTime dismisses it when the row is removed.
        LoadingDialog.getInstance(removeListener.holder.activity).show();
    }
}
