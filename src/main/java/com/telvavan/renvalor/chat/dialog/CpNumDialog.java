/*
 * A confirm-only dialog that shows a cp value with a background and a status label, both picked by
 * comparing the value against the first configured cp limit. Callers construct it, call
 * updateCpState, then show it. The confirm button only dismisses it. Its view fields are filled by
 * CpNumDialog_ViewBinding.
 */
package com.telvavan.renvalor.chat.dialog;

import app.config2.StaticResourceManager;
import app.dialog.BaseDialog;
import app.util.AppUtils;
import app.util.NumberFormatUtil;
import app.util.ViewClickUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.telvavan.renvalor.R;

import app.listener.OnViewClickListener;

public class CpNumDialog extends BaseDialog implements OnViewClickListener<View> {
    public CpNumDialog(@NonNull Context context) {
        super(context);
    }

    @BindView(R.id.iv_bg)
    public ImageView ivBg;
    @BindView(R.id.tv_cp_num)
    public TextView tvCpNum;
    @BindView(R.id.tv_cp_state)
    public TextView tvCpState;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;

    @Override
    public View createContentView(ViewGroup container) {
        return getLayoutInflater().inflate(R.layout.dialog_cp_num, container, false);
    }

    @Override
    public void initViews() {
        // Only the confirm button is wired. Its taps pass through the throttling helper to onClick
        // below.
        ViewClickUtils.setThrottledClick(tvConfirm, this);
    }

    @Override
    public void onClick(View view) throws Exception {
        if (view.getId() == R.id.tv_confirm) {
            dismiss();
        }
    }

    public void updateCpState(int num) {
        // The limit array is read fresh from StaticResourceManager on every call and must have at
        // least one element. Example: with a first limit of 100, num 100 gets the high background
        // and the soul_mate label, and 99 gets the normal ones.
        if (num >= StaticResourceManager.getInstance().getGlobalItem().getCpLimit()[0]) {
            ivBg.setImageResource(R.mipmap.bg_cp_num_dialog_high);
            tvCpState.setText(AppUtils.getString2(R.string.soul_mate));
        } else {
            ivBg.setImageResource(R.mipmap.bg_cp_num_dialog_normal);
            tvCpState.setText(AppUtils.getString2(R.string.normal_cp));
        }
        // The number is formatted the same way whichever tier was chosen above.
        tvCpNum.setText(NumberFormatUtil.format(num, 0));
    }
}
