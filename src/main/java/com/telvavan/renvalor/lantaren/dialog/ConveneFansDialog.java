/*
 * Dialog that shows how many convene sends remain, with a confirm button. setRemainTimes stores
 * the count and redraws the views, so every change to the count goes through it. initViews starts
 * the count at 1, and each throttled confirm click lowers it by one.
 */
package com.telvavan.renvalor.lantaren.dialog;

import app.dialog.BaseDialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.ViewClickUtils;

import butterknife.BindView;

import com.telvavan.renvalor.R;

import app.listener.OnViewClickListener;

public class ConveneFansDialog extends BaseDialog implements OnViewClickListener<View> {

    @BindView(R.id.id_tv_remain_times)
    public TextView tvRemainTimes;
    @BindView(R.id.id_ll_confirm)
    public LinearLayout llConfirm;
    @BindView(R.id.id_tv_confirm)
    public TextView tvConfirm;

    public int remainTimes;

    public ConveneFansDialog(@NonNull Context context) {
        super(context);
    }

    private void refreshViews() {
        tvRemainTimes.setText(String.format(this.getContext().getResources().getString(R.string.text_convene_times_remain), "" + remainTimes));
        // A positive count enables the button and shows the send label; zero or below disables it
        // and shows the tomorrow label.
        if (remainTimes > 0) {
            llConfirm.setEnabled(true);
            tvConfirm.setText(R.string.text_convene_send);
        } else {
            llConfirm.setEnabled(false);
            tvConfirm.setText(R.string.text_convene_tomorow);
        }
    }

    public void setRemainTimes(int remainTimes) {
        this.remainTimes = remainTimes;
        refreshViews();
    }

    @Override
    public void initViews() {
        setCanceledOnTouchOutside(true);
        ViewClickUtils.setThrottledClick(llConfirm, this);
        setRemainTimes(1);
    }

    @Override
    public View createContentView(ViewGroup parent) {
        return getLayoutInflater().inflate(R.layout.dialog_convene_fans, parent, false);
    }


    @Override
    public void onClick(View v) throws Exception {
        // Starting from 1, one click sets the count to 0, which disables llConfirm, so the
        // disabled layout delivers no further clicks.
        setRemainTimes(--remainTimes);
    }
}
