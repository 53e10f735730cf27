/*
 * Binds the activity's single view_pager field to its layout view and clears that field again on
 * unbind.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class HealthyModelResetPasswordActivity_ViewBinding implements Unbinder {

    public HealthyModelResetPasswordActivity target;

    @UiThread
    public HealthyModelResetPasswordActivity_ViewBinding(HealthyModelResetPasswordActivity target) {
        // Without an explicit root, the activity's window decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HealthyModelResetPasswordActivity_ViewBinding(HealthyModelResetPasswordActivity target, View source) {
        this.target = target;

        // Throws if no ViewPager with id view_pager exists under source, so initView never sees a
        // missing pager.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthyModelResetPasswordActivity target = this.target;
        // A second unbind fails rather than silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, the activity's delayed keyboard runnable finds viewPager null and returns
        // early.
        target.viewPager = null;
    }
}
