/*
 * Shows a success dialog with a name and a count, both given as plain strings before the dialog is
 * shown. onPreShow copies the two strings into the text views only once, so calling the setters
 * after showing does not change the display. Only the confirm button has a click handler, and it
 * dismisses the dialog.
 */
package com.telvavan.renvalor.shop.dialog;

import app.dialog.ContentDialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.listener.OnViewClickListener;
import app.util.ViewClickUtils;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.telvavan.renvalor.R;

/**
 * @desic 分解成功
 */
public class DecomposeSuccessDialog extends ContentDialog implements OnViewClickListener<View> {
    @BindView(R.id.tv_id_name)
    public TextView tvIdName;
    @BindView(R.id.tv_decompose_num)
    public TextView tvDecomposeNum;
    @BindView(R.id.id_tv_confirm)
    public TextView idTvConfirm;
    /**
     * Both values are stored until onPreShow reads them. A null value leaves its text view empty,
     * since TextView treats null text as empty.
     */
    public String name;
    public String decomposeNum;

    public void setDecomposeNum(String decomposeNum) {
        this.decomposeNum = decomposeNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DecomposeSuccessDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onPreShow() {
        setCanceledOnTouchOutside(false);
        tvIdName.setText(name);
        tvDecomposeNum.setText(decomposeNum);
        ViewClickUtils.setThrottledClick(idTvConfirm, this);
    }

    public String getDecomposeNum() {
        return decomposeNum;
    }

    public String getName() {
        return name;
    }

    public static DecomposeSuccessDialog newInstance(Activity activity) {
        return new DecomposeSuccessDialog(activity);
    }

    @Override
    public View createContentView(ViewGroup parent) {
        return getLayoutInflater().inflate(R.layout.dialog_decompose_success, parent, false);
    }

    @Override
    public void onViewClick(View v) throws Exception {
        // Only the confirm button is registered, so any click that arrives here closes the dialog.
        dismiss();
    }
}
