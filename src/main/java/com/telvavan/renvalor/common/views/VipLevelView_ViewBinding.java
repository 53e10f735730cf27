/*
 * Butter Knife binding that finds one TextView in the source view, stores it in the target's
 * tvVipLevel field, and clears that field again on unbind.
 */
package com.telvavan.renvalor.common.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class VipLevelView_ViewBinding implements Unbinder {
    public VipLevelView target;

    @UiThread
    public VipLevelView_ViewBinding(VipLevelView target) {
        // The view itself serves as the source, so the lookup searches the view's own children.
        this(target, target);
    }

    @UiThread
    public VipLevelView_ViewBinding(VipLevelView target, View source) {
        this.target = target;

        // Throws if the source has no view with this id or if the view is not a TextView, so a
        // layout mismatch fails at bind time.
        target.tvVipLevel = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tvVipLevel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipLevelView target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvVipLevel = null;
    }
}
