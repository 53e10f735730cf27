/*
 * Finds the ViewPager with id view_pager in the activity's window and stores it in viewPager;
 * unbind sets it back to null. A missing view, or one that is not a ViewPager, makes construction
 * throw, and a second unbind throws because target is already null.
 */
package com.telvavan.renvalor.login.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class BasePhoneLoginActivity_ViewBinding implements Unbinder {

    public BasePhoneLoginActivity target;

    @UiThread
    public BasePhoneLoginActivity_ViewBinding(BasePhoneLoginActivity target) {
        // Searches the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BasePhoneLoginActivity_ViewBinding(BasePhoneLoginActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BasePhoneLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
    }
}
