/*
 * Assigns the pager and indicator container of a GifPanelView from the given source by id, failing
 * if either is missing, and clears both fields on unbind.
 */
package com.telvavan.renvalor.lantaren.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;

import butterknife.internal.Utils;

public class GifPanelView_ViewBinding implements Unbinder {
    public GifPanelView target;

    @UiThread
    public GifPanelView_ViewBinding(GifPanelView target) {
        // The panel inflates its layout into itself, so it is passed as both the target and the
        // source of the lookup.
        this(target, target);
    }

    @UiThread
    public GifPanelView_ViewBinding(GifPanelView target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GifPanelView target = this.target;
        // Unbinding twice throws because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.llIndicator = null;
    }
}
