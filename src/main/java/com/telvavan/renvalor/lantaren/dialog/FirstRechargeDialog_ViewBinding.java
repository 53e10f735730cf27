/*
 * Binds the three image views of FirstRechargeDialog by id into its public fields, and unbind sets
 * them back to null. The one-argument constructor searches the dialog window's decor view, so the
 * content must already be in the window. A missing or mistyped view fails at binding time, and the
 * quoted field name appears in the failure message.
 */
package com.telvavan.renvalor.lantaren.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class FirstRechargeDialog_ViewBinding implements Unbinder {
    public FirstRechargeDialog target;

    @UiThread
    public FirstRechargeDialog_ViewBinding(FirstRechargeDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FirstRechargeDialog_ViewBinding(FirstRechargeDialog target, View source) {
        this.target = target;

        target.ivDescPic = Utils.findRequiredViewAsType(source, R.id.iv_desc_pic, "field 'ivDescPic'", ImageView.class);
        target.ivRechargeGo = Utils.findRequiredViewAsType(source, R.id.iv_recharge_go, "field 'ivRechargeGo'", ImageView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FirstRechargeDialog target = this.target;
        // The target is cleared on the first call, so a second unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivDescPic = null;
        target.ivRechargeGo = null;
        target.ivClose = null;
    }
}
