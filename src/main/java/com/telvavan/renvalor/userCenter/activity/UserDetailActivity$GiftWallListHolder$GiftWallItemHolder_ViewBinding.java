/*
 * Binds the six views of one gift item cell to a
 * UserDetailActivity.GiftWallListHolder.GiftWallItemHolder, searching only below the cell's root
 * view, and nulls them again on unbind. Every lookup is required. A layout missing any of these
 * ids, or holding a plain view where an SVGAImageView is expected, fails at construction.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.telvavan.renvalor.R;

public class UserDetailActivity$GiftWallListHolder$GiftWallItemHolder_ViewBinding implements Unbinder {
    public UserDetailActivity.GiftWallListHolder.GiftWallItemHolder target;

    @UiThread
    public UserDetailActivity$GiftWallListHolder$GiftWallItemHolder_ViewBinding(UserDetailActivity.GiftWallListHolder.GiftWallItemHolder target, View source) {
        this.target = target;

        target.ivGiftPic = Utils.findRequiredViewAsType(source, R.id.iv_gift_pic, "field 'ivGiftPic'", ImageView.class);
        target.tvGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'tvGiftNum'", TextView.class);
        target.ivStroke = Utils.findRequiredViewAsType(source, R.id.iv_stroke, "field 'ivStroke'", ImageView.class);
        target.ivBiographyLevel = Utils.findRequiredViewAsType(source, R.id.iv_biography_level, "field 'ivBiographyLevel'", ImageView.class);
        // The view under this id must be an SVGAImageView or a subclass of it. A plain ImageView
        // fails the type check and throws.
        target.svgaBiographyUpgrade = Utils.findRequiredViewAsType(source, R.id.svga_biography_upgrade, "field 'svgaBiographyUpgrade'", SVGAImageView.class);
        target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserDetailActivity.GiftWallListHolder.GiftWallItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a repeated unbind hits the check above instead of
        // nulling the fields twice.
        this.target = null;

        target.ivGiftPic = null;
        target.tvGiftNum = null;
        target.ivStroke = null;
        target.ivBiographyLevel = null;
        target.svgaBiographyUpgrade = null;
        target.tvGiftName = null;
    }
}
