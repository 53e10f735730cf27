/*
 * Shows a one-button alert that reuses the common alert layout and fills it with the room
 * long-click tip. An OK tap goes to the stored listener when one is set; otherwise it only closes
 * the dialog.
 */
package com.telvavan.renvalor.lantaren.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dialog.BaseDialog;
import app.util.ViewClickUtils;

import androidx.annotation.NonNull;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.dialog.AlertDialog;

/**
 * Hint shown on the first long press in a room: holding the screen leaves the room. The OK button
 * calls the listener set with isCancelOnOutside.
 */
public class RoomLongClickDialog extends BaseDialog {

    public TextView tvAlertText;
    public TextView tvOk;
    /**
     * Null until isCancelOnOutside is called, and while it is null OK just dismisses. A listener
     * that is set replaces the dismissal, so it must close the dialog itself if that is wanted.
     */
    public AlertDialog.OkListener okListener;

    public RoomLongClickDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public View createContentView(ViewGroup parent) {
        return getLayoutInflater().inflate(R.layout.dialog_common_alert, parent, false);
    }

    @Override
    public void initViews() {
        tvAlertText = contentView.findViewById(R.id.id_tv_alert_text);
        tvOk = contentView.findViewById(R.id.id_tv_ok);
        tvAlertText.setText(R.string.room_long_click_tip);
        tvOk.setText(R.string.ok);
        ViewClickUtils.setThrottledClick(tvOk, v -> {
            if (okListener != null) {
                okListener.onOk();
            } else {
                dismiss();
            }
        });
    }

    /**
     * Only stores the listener that the OK tap reads; nothing else about the dialog changes here.
     */
    public void isCancelOnOutside(AlertDialog.OkListener okListener) {
        this.okListener = okListener;
    }
}
