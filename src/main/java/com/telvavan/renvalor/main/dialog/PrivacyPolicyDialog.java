/*
 * Shows privacy policy text in an AlertDialog subclass, taking the text from
 * StaticResourceManager's policy item. Tapping the link opens the full policy page in a titled web
 * view. initViews runs the parent's setup before filling this dialog's own fields.
 */
package com.telvavan.renvalor.main.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.AppUtils;
import app.util.RoomRouter;
import app.util.ViewClickUtils;

import butterknife.BindView;

import app.config2.StaticResourceManager;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.dialog.AlertDialog;

import app.net.AppConfig;

import app.listener.OnViewClickListener;

public class PrivacyPolicyDialog extends AlertDialog {

    @BindView(R.id.id_tv_link)
    public TextView tvLink;
    @BindView(R.id.id_tv_alert_text)
    public TextView tvAlertText;

    public PrivacyPolicyDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public View createContentView(ViewGroup parent) {
        return getLayoutInflater().inflate(R.layout.dialog_privacy_policy, parent, false);
    }

    @Override
    public void initViews() {
        // The parent's initViews runs first; this class only adds the text and the link handler.
        super.initViews();
        tvAlertText.setText(StaticResourceManager.getInstance().getPolicyItem().contents);

        ViewClickUtils.setThrottledClick(tvLink, new OnViewClickListener<View>() {
            @Override
            public void onViewClick(View v) throws Exception {
                // The URL is read from AppConfig's cache under the key held in key_privacy_policy,
                // and text_privacy_policy supplies the page title. This click does not dismiss the
                // dialog.
                RoomRouter.openWebViewTitled(getContext(),
                        AppConfig.getCachedValue(AppUtils.getString2(R.string.key_privacy_policy)),
                        AppUtils.getString2(R.string.text_privacy_policy));
            }
        });
    }
}
