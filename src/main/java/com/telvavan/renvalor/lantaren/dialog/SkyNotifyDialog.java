/*
 * A one-button notice that cannot be closed by touching outside it and closes when its button is
 * tapped. showIfRedPackage opens it only for a gift panel entry flagged as a red package. show()
 * counts each display in preferences under TAG, so once the limit is reached later calls do
 * nothing.
 */
package com.telvavan.renvalor.lantaren.dialog;

import app.dialog.BaseDialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.PreferenceUtil;
import app.util.ViewClickUtils;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.gift.bean.GiftPanelBean;

import app.listener.OnViewClickListener;

public class SkyNotifyDialog extends BaseDialog implements OnViewClickListener<View> {
    public static final String TAG = "SkyNotifyDialog";

    @BindView(R.id.know)
    public TextView know;

    public SkyNotifyDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public View createContentView(ViewGroup parent) {
        return getLayoutInflater().inflate(R.layout.dialog_sky_notify, parent, false);
    }

    @Override
    public void initViews() {
        setCanceledOnTouchOutside(false);
        // Taps on the button are throttled and routed to onClick below, which only dismisses.
        ViewClickUtils.setThrottledClick(know, this);
    }

    @Override
    public void show() {
        // The notice is shown at most three times
        int saved = PreferenceUtil.getInstance().getInt(TAG, 0);
        if (saved >= 3) {
            return;
        }
        // The new count is stored before super.show(), so a stored 2 becomes 3 and this is the
        // last display.
        saved++;
        PreferenceUtil.getInstance().putInt(TAG, saved);
        super.show();
    }

    @Override
    public void onClick(View v) throws Exception {
        dismiss();
    }

    public static void showIfRedPackage(@NonNull Context ctx, GiftPanelBean bean) {
        // A null bean is ignored rather than rejected.
        if (bean == null || !bean.isRedPackage()) return;
        new SkyNotifyDialog(ctx).show();
    }
}
