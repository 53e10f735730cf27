/*
 * Fills the two view fields of ShopHeaderHolder from views found by id under a given root, and
 * nulls them again in unbind. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.telvavan.renvalor.shop.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.StarsLevelView;

import butterknife.internal.Utils;

public class ShopHeaderHolder_ViewBinding implements Unbinder {

    public ShopHeaderHolder target;

    @UiThread
    public ShopHeaderHolder_ViewBinding(ShopHeaderHolder target, View source) {
        this.target = target;

        // Each lookup throws at once, with the field name in the message, if the id is missing
        // under source or the view has another type.
        target.tvLevelDesc = Utils.findRequiredViewAsType(source, R.id.tv_level_desc, "field 'tvLevelDesc'", TextView.class);
        target.slvHeadStars = Utils.findRequiredViewAsType(source, R.id.slv_head_stars, "field 'slvHeadStars'", StarsLevelView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopHeaderHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLevelDesc = null;
        target.slvHeadStars = null;
    }
}
