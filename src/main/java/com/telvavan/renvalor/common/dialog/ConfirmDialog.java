/*
 * Shows a two-button confirm dialog with a message, a cancel button and a confirm button,
 * configured through setters that return the dialog for chaining. Both buttons share one throttled
 * handler, accept, which tells them apart by view id, calls the matching listener with the dialog
 * and then dismisses. The getters hand out the bound TextViews for styling that the setters do not
 * cover.
 */
package com.telvavan.renvalor.common.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dialog.BaseDialog;

import app.util.ViewClickUtils;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.telvavan.renvalor.R;

import io.reactivex.functions.Consumer;

/**
 * 确认对话框
 */
public class ConfirmDialog extends BaseDialog implements Consumer<View> {

    @BindView(R.id.id_tv_confirm_text)
    public TextView tvConfirmText;
    @BindView(R.id.id_tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.id_tv_confirm)
    public TextView tvConfirm;

    public ConfirmListener confirmListener;
    public CancelListener cancelListener;

    public ConfirmDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public View createContentView(ViewGroup parent) {
        View view = getLayoutInflater().inflate(R.layout.dialog_common_confirm, parent, false);
        return view;
    }

    @Override
    public void initViews() {
        // Both buttons use this dialog as their handler, so accept has to branch on the clicked
        // view's id.
        ViewClickUtils.setThrottledClick(tvCancel,this);
        ViewClickUtils.setThrottledClick(tvConfirm,this);
    }


    public TextView getCancelView() {
        return tvCancel;
    }

    public TextView getConfirmView() {
        return tvConfirm;
    }

    public TextView getConfirmTextView() {
        return tvConfirmText;
    }

    public ConfirmDialog setCancelText(String str) {
        this.tvCancel.setText(str);
        return this;
    }

    public ConfirmDialog setCancelText(int textRes) {
        this.tvCancel.setText(textRes);
        return this;
    }

    public ConfirmDialog setConfirmButtonText(int textRedId) {
        this.tvConfirm.setText(textRedId);
        return this;
    }

    public ConfirmDialog setConfirmButtonText(String text) {
        this.tvConfirm.setText(text);
        return this;
    }

    public ConfirmDialog setConfirmText(String confirmText) {
        this.tvConfirmText.setText(confirmText);
        return this;
    }

    public ConfirmDialog setConfirmText(int textRes) {
        this.tvConfirmText.setText(textRes);
        return this;
    }

    public ConfirmDialog setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public ConfirmDialog setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    @Override
    public void accept(View v) throws Exception {
        // The listener runs before dismiss, while the dialog is still shown, and receives the
        // dialog itself. A null listener is skipped, and a click from any other id calls nothing.
        switch (v.getId()) {
            case R.id.id_tv_cancel:
                if (cancelListener != null) {
                    cancelListener.onCancel(this);
                }
                break;
            case R.id.id_tv_confirm:
                if (confirmListener != null) {
                    confirmListener.onConfirm(this);
                }
                break;
        }
        // Reached after either button, whatever the listener did, so a listener cannot keep the
        // dialog open just by returning.
        dismiss();
    }

    public interface ConfirmListener {
        void onConfirm(ConfirmDialog dialog);
    }

    public interface CancelListener {
        void onCancel(ConfirmDialog dialog);
    }

}
