/*
 * Attaches the header row's level text, star view and marker view to a HeaderHolder by resource id
 * when constructed, and detaches them again when unbind is called.
 */
package com.telvavan.renvalor.shop.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.StarsLevelView;

public class PackageHeadgearFragment$HeaderHolder_ViewBinding implements Unbinder {
    public PackageHeadgearFragment.HeaderHolder target;

    @UiThread
    public PackageHeadgearFragment$HeaderHolder_ViewBinding(PackageHeadgearFragment.HeaderHolder target, View source) {
        this.target = target;
        // Utils.findRequiredViewAsType throws if the id is absent from the row layout or the view
        // is not of the requested class, so a layout change fails here rather than at first use.
        target.tvLevelDesc = Utils.findRequiredViewAsType(source, R.id.tv_level_desc, "field 'tvLevelDesc'", TextView.class);
        target.slvHeadStars = Utils.findRequiredViewAsType(source, R.id.slv_head_stars, "field 'slvHeadStars'", StarsLevelView.class);
        target.vMarker = Utils.findRequiredView(source, R.id.v_marker, "field 'vMarker'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PackageHeadgearFragment.HeaderHolder target = this.target;
        // A binding can be cleared once; the target is nulled before the fields so a second unbind
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the holder's view references so the holder no longer points at the row's views.
        target.tvLevelDesc = null;
        target.slvHeadStars = null;
        target.vMarker = null;
    }
}
