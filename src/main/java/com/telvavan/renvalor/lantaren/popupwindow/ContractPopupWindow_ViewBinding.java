/*
 * Looks up the six views of ContractPopupWindow by id inside a given root view and stores them in
 * its fields, and unbind sets them to null again. The popup's constructor supplies its contentView
 * as that root through ButterKnife.bind.
 */
package com.telvavan.renvalor.lantaren.popupwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.telvavan.renvalor.R;

public class ContractPopupWindow_ViewBinding implements Unbinder {
    public ContractPopupWindow target;

    /**
     * This class has only a constructor that takes an explicit root. Each lookup fails with an
     * exception naming the field if an id is absent or has another view type.
     */
    @UiThread
    public ContractPopupWindow_ViewBinding(ContractPopupWindow target, View source) {
        this.target = target;

        target.animView = Utils.findRequiredViewAsType(source, R.id.anim_view, "field 'animView'", SVGAImageView.class);
        target.rlDesc = Utils.findRequiredViewAsType(source, R.id.id_rl_desc, "field 'rlDesc'", RelativeLayout.class);
        target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.id_iv_user_head, "field 'ivUserHead'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.id_tv_user_name, "field 'tvUserName'", TextView.class);
        target.ivToUserHead = Utils.findRequiredViewAsType(source, R.id.id_iv_to_user_head, "field 'ivToUserHead'", ImageView.class);
        target.tvToUserName = Utils.findRequiredViewAsType(source, R.id.id_tv_to_user_name, "field 'tvToUserName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContractPopupWindow target = this.target;
        // A second unbind throws, because the first one clears target before touching the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With every field set to null, calls such as bindData or showAt made after unbind throw
        // NullPointerException.
        target.animView = null;
        target.rlDesc = null;
        target.ivUserHead = null;
        target.tvUserName = null;
        target.ivToUserHead = null;
        target.tvToUserName = null;
    }
}
