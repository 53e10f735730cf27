/*
 * Binds the ViewPager and tab layout of RollPrizePreviewActivity to their layout views, and unbind
 * clears them again. The one-argument constructor searches the activity's decor view.
 */
package com.telvavan.renvalor.shop.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.tabLayout.CustomTabLayout;

public class RollPrizePreviewActivity_ViewBinding implements Unbinder {
    private RollPrizePreviewActivity target;

    @UiThread
    public RollPrizePreviewActivity_ViewBinding(RollPrizePreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RollPrizePreviewActivity_ViewBinding(RollPrizePreviewActivity target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name if its id is missing or has another type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CustomTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RollPrizePreviewActivity target = this.target;
        // unbind can run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
