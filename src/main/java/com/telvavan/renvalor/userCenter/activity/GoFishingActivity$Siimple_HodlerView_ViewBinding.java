/*
 * Binds four views of a GoFishingActivity.Siimple_HodlerView row into its fields and clears them
 * in unbind(), which throws if it is called a second time. Each lookup fails at bind time if the
 * id is missing or the view has another class. ivIconLabel is bound as a TextView, so the layout
 * must hold a TextView under that id.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class GoFishingActivity$Siimple_HodlerView_ViewBinding implements Unbinder {
    public GoFishingActivity.Siimple_HodlerView target;

    @UiThread
    public GoFishingActivity$Siimple_HodlerView_ViewBinding(GoFishingActivity.Siimple_HodlerView target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_No, "field 'tvNo'", TextView.class);
        target.ivIconBaby = Utils.findRequiredViewAsType(source, R.id.iv_icon_baby, "field 'ivIconBaby'", ImageView.class);
        target.ivIconLabel = Utils.findRequiredViewAsType(source, R.id.iv_icon_label, "field 'ivIconLabel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoFishingActivity.Siimple_HodlerView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping target first makes any repeated unbind() fail the null check above.
        this.target = null;

        target.tvName = null;
        target.tvNo = null;
        target.ivIconBaby = null;
        target.ivIconLabel = null;
    }
}
