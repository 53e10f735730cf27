/*
 * Fills and clears HealthyModelDialog's three button fields by id. The one-argument constructor
 * searches the dialog window's decor view, so the dialog's content must be set before binding.
 * findRequiredViewAsType throws when an id is missing or the view has another type, using the
 * description string to name the field. unbind nulls all three fields and throws if called a
 * second time.
 */
package com.telvavan.renvalor.main.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;

import butterknife.internal.Utils;

public class HealthyModelDialog_ViewBinding implements Unbinder {
    public HealthyModelDialog target;

    @UiThread
    public HealthyModelDialog_ViewBinding(HealthyModelDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HealthyModelDialog_ViewBinding(HealthyModelDialog target, View source) {
        this.target = target;

        target.tvOpenHealthyModel = Utils.findRequiredViewAsType(source, R.id.tv_open_healthy_model, "field 'tvOpenHealthyModel'", TextView.class);
        target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
        target.tvKnow = Utils.findRequiredViewAsType(source, R.id.tv_know, "field 'tvKnow'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthyModelDialog target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOpenHealthyModel = null;
        target.tvClear = null;
        target.tvKnow = null;
    }
}
