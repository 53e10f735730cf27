/*
 * Shows a one-button alert: a message and an OK button whose text is set through chained setters
 * that each return the dialog. A throttled press on OK reaches accept, which dismisses the dialog
 * first and then runs the OkListener if one is set.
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
 * 警告对话框
 */
public class AlertDialog extends BaseDialog implements Consumer<View> {

    @BindView(R.id.id_tv_alert_text)
    public TextView tvAlertText;
    @BindView(R.id.id_tv_ok)
    public TextView tvOk;

    public OkListener okListener;

    public AlertDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public View createContentView(ViewGroup parent) {
        View view = getLayoutInflater().inflate(R.layout.dialog_common_alert, parent, false);
        return view;
    }

    @Override
    public void initViews() {
        // Presses on tvOk go through ViewClickUtils.setThrottledClick with this dialog as the handler.
        ViewClickUtils.setThrottledClick(tvOk,this);
    }

    /**
     * Writes straight into the bound TextView, so it works only once the view fields are bound; it
     * returns this so calls can be chained.
     */
    public AlertDialog setAlertText(String alertText) {
        this.tvAlertText.setText(alertText);
        return this;
    }

    public AlertDialog setAlertText(int textRes) {
        this.tvAlertText.setText(textRes);
        return this;
    }

    public AlertDialog setOkText(String okText) {
        this.tvOk.setText(okText);
        return this;
    }

    public AlertDialog setOkListener(OkListener okListener) {
        this.okListener = okListener;
        return this;
    }

    @Override
    public void accept(View v) throws Exception {
        dismiss();
        if (okListener != null) {
            okListener.onOk();
        }
    }

    public interface OkListener {
        void onOk();
    }
}
