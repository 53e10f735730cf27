/*
 * Binds three views of ConveneFansDialog by id into its fields and clears them in unbind. The
 * one-argument constructor searches the dialog window's decor view, and the other takes any root.
 */
package com.telvavan.renvalor.lantaren.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class ConveneFansDialog_ViewBinding implements Unbinder {
    public ConveneFansDialog target;

    @UiThread
    public ConveneFansDialog_ViewBinding(ConveneFansDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConveneFansDialog_ViewBinding(ConveneFansDialog target, View source) {
        this.target = target;

        target.tvRemainTimes = Utils.findRequiredViewAsType(source, R.id.id_tv_remain_times, "field 'tvRemainTimes'", TextView.class);
        target.llConfirm = Utils.findRequiredViewAsType(source, R.id.id_ll_confirm, "field 'llConfirm'", LinearLayout.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.id_tv_confirm, "field 'tvConfirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConveneFansDialog target = this.target;
        // A second unbind throws; target is nulled before the fields so the binding keeps no link
        // to the dialog.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvRemainTimes = null;
        target.llConfirm = null;
        target.tvConfirm = null;
    }
}
