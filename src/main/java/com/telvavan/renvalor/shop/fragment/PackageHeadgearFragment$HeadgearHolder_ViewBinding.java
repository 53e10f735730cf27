/*
 * Attaches the icon, count text, container and expiry-day text of a HeadgearHolder row to its
 * fields by resource id when constructed, and releases them on unbind. The constructor must run
 * with the row layout inflated, since every lookup is required and throws on a missing or mistyped
 * view.
 */
package com.telvavan.renvalor.shop.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class PackageHeadgearFragment$HeadgearHolder_ViewBinding implements Unbinder {
    public PackageHeadgearFragment.HeadgearHolder target;

    @UiThread
    public PackageHeadgearFragment$HeadgearHolder_ViewBinding(PackageHeadgearFragment.HeadgearHolder target, View source) {
        this.target = target;
        target.ivHeadgearIcon = Utils.findRequiredViewAsType(source, R.id.iv_headgear_icon, "field 'ivHeadgearIcon'", ImageView.class);
        target.tvHeadgearCount = Utils.findRequiredViewAsType(source, R.id.tv_headgear_count, "field 'tvHeadgearCount'", TextView.class);
        // The container is cast to RelativeLayout even though the field name reads as a linear
        // layout, so the row layout's root under this id must really be a RelativeLayout.
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", RelativeLayout.class);
        target.tvGoodDay = Utils.findRequiredViewAsType(source, R.id.tv_good_day, "field 'tvGoodDay'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PackageHeadgearFragment.HeadgearHolder target = this.target;
        // Guards against a repeated unbind; the target reference is cleared first so this binding
        // cannot be reused.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHeadgearIcon = null;
        target.tvHeadgearCount = null;
        target.llContainer = null;
        target.tvGoodDay = null;
    }
}
