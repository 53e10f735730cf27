/*
 * Shows a screen with a subscribe text view; a click on it opens the automatic renewal dialog
 * through AutomaticRenewalDialog.showDialog.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.ViewClickUtils;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.userCenter.dialog.AutomaticRenewalDialog;

import app.listener.OnViewClickListener;

public class SubscribeToCatchActivity extends BaseActivity implements OnViewClickListener<View> {


    /**
     * This field is filled by view binding, so it must stay non-private, and it is null until the
     * binding has run.
     */
    @BindView(R.id.tv_subscribe)
    public TextView tvSubscribe;

    @Override
    public int getLayoutId() {
        return R.layout.activity_subscribe_to_catch;
    }

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {

        // Hands the text view and this activity to the throttled click helper, so onClick below is
        // the handler it calls.
        ViewClickUtils.setThrottledClick(tvSubscribe, this);


    }

    @Override
    public void onClick(View view) throws Exception {
        AutomaticRenewalDialog.showDialog(this);
    }
}
