/*
 * Binds four views of one row to a UserDetailActivity.Simple_HoldView, searching only below the
 * row's root view, and nulls them on unbind. A second unbind throws IllegalStateException.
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

public class UserDetailActivity$Simple_HoldView_ViewBinding implements Unbinder {
    public UserDetailActivity.Simple_HoldView target;

    @UiThread
    public UserDetailActivity$Simple_HoldView_ViewBinding(UserDetailActivity.Simple_HoldView target, View source) {
        this.target = target;

        target.ivIconBaby = Utils.findRequiredViewAsType(source, R.id.iv_icon_baby, "field 'ivIconBaby'", ImageView.class);
        // The field ivIconLabel is looked up as a TextView, so the view under this id must be a
        // TextView or a subclass of it, not an ImageView.
        target.ivIconLabel = Utils.findRequiredViewAsType(source, R.id.iv_icon_label, "field 'ivIconLabel'", TextView.class);
        // The id tv_No is spelled with a capital N, and it must match the layout's id exactly.
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_No, "field 'tvNo'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserDetailActivity.Simple_HoldView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIconBaby = null;
        target.ivIconLabel = null;
        target.tvNo = null;
        target.tvName = null;
    }
}
