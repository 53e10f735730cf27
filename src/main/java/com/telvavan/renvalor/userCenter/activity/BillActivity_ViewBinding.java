/*
 * Sets the tab layout and pager fields of BillActivity from views found by id and type, and clears
 * them in unbind, which throws IllegalStateException if it is called twice.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.tabLayout.CustomTabLayout;

import butterknife.internal.Utils;

public class BillActivity_ViewBinding implements Unbinder {

    public BillActivity target;

    @UiThread
    public BillActivity_ViewBinding(BillActivity target) {
        // With no explicit root, this searches the window's decor view, so the activity's content
        // view must be set before it runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillActivity_ViewBinding(BillActivity target, View source) {
        this.target = target;

        // Throws with the field name in the message if either id is missing or belongs to a view
        // of another type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CustomTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
