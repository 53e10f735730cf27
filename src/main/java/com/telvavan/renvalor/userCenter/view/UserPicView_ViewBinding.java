/*
 * Assigns UserPicView's six annotated fields from its inflated layout and clears them on unbind.
 * ButterKnife.bind in UserPicView resolves this class by name. The two-argument constructor does
 * the lookups, and unbind nulls each field as well as the stored target.
 */
package com.telvavan.renvalor.userCenter.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.NiceImageView;

public class UserPicView_ViewBinding implements Unbinder {
    public UserPicView target;

    @UiThread
    public UserPicView_ViewBinding(UserPicView target) {
        // UserPicView inflates its layout into itself, so the view serves as its own source.
        this(target, target);
    }

    @UiThread
    public UserPicView_ViewBinding(UserPicView target, View source) {
        this.target = target;

        // A missing id, or a view of another class, makes the lookup throw with the field named in
        // the message.
        target.ivUserPic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic_view_pic, "field 'ivUserPic'", NiceImageView.class);
        target.tvMaskDesc = Utils.findRequiredViewAsType(source, R.id.tv_mask_desc, "field 'tvMaskDesc'", TextView.class);
        target.ivBanState = Utils.findRequiredViewAsType(source, R.id.iv_ban_state, "field 'ivBanState'", ImageView.class);
        target.ivHeadgearStatic = Utils.findRequiredViewAsType(source, R.id.iv_headgear_static, "field 'ivHeadgearStatic'", NiceImageView.class);
        target.ivHeadgearDynamic = Utils.findRequiredViewAsType(source, R.id.iv_headgear_dynamic, "field 'ivHeadgearDynamic'", SVGAImageView.class);
        target.flHeadgearContainer = Utils.findRequiredViewAsType(source, R.id.fl_headgear_container, "field 'flHeadgearContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserPicView target = this.target;
        // Unbinding twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivUserPic = null;
        target.tvMaskDesc = null;
        target.ivBanState = null;
        target.ivHeadgearStatic = null;
        target.ivHeadgearDynamic = null;
        target.flHeadgearContainer = null;
    }
}
