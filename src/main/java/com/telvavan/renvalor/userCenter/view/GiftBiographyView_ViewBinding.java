/*
 * Connects GiftBiographyView's annotated fields to the views of its inflated layout, and clears
 * them again later. ButterKnife.bind locates this class by its name. The constructor looks up each
 * id in the source view and casts the result to the field's type. unbind drops every reference, so
 * the target's fields are null afterwards.
 */
package com.telvavan.renvalor.userCenter.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.font.FontTextView;
import com.telvavan.renvalor.userCenter.view.font.fade.FadeTextView;

public class GiftBiographyView_ViewBinding implements Unbinder {
    public GiftBiographyView target;

    @UiThread
    public GiftBiographyView_ViewBinding(GiftBiographyView target) {
        // The target is also its own source because its layout is inflated into itself.
        this(target, target);
    }

    @UiThread
    public GiftBiographyView_ViewBinding(GiftBiographyView target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has
        // another type.
        target.tvTitleLock = Utils.findRequiredViewAsType(source, R.id.tv_title_lock, "field 'tvTitleLock'", FontTextView.class);
        target.tvTitleUnlock = Utils.findRequiredViewAsType(source, R.id.tv_title_unlock, "field 'tvTitleUnlock'", FontTextView.class);
        target.tvNumDesc = Utils.findRequiredViewAsType(source, R.id.tv_num_desc, "field 'tvNumDesc'", TextView.class);
        target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
        target.animBiographyView = Utils.findRequiredViewAsType(source, R.id.anim_biography_view, "field 'animBiographyView'", FadeTextView.class);
        target.tvBiographyText = Utils.findRequiredViewAsType(source, R.id.tv_biography_text, "field 'tvBiographyText'", FontTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftBiographyView target = this.target;
        // A second unbind call throws, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleLock = null;
        target.tvTitleUnlock = null;
        target.tvNumDesc = null;
        target.ivState = null;
        target.animBiographyView = null;
        target.tvBiographyText = null;
    }
}
