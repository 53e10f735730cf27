/*
 * Binds the six view fields of ShopHomeActivity to views found by id, and clears them again. Each
 * lookup uses ButterKnife's findRequiredViewAsType, which throws if a view is missing or has the
 * wrong type, so a layout change that drops one of these ids fails at bind time. unbind nulls the
 * fields and the stored target, and a second call throws IllegalStateException.
 */
package com.telvavan.renvalor.shop.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.tabLayout.CustomTabLayout;
import com.telvavan.renvalor.shop.view.ShopToolBar;
import com.telvavan.renvalor.userCenter.view.UserPicView;

public class ShopHomeActivity_ViewBinding implements Unbinder {

    public ShopHomeActivity target;

    @UiThread
    public ShopHomeActivity_ViewBinding(ShopHomeActivity target) {
        // With no explicit root, views are searched from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopHomeActivity_ViewBinding(ShopHomeActivity target, View source) {
        this.target = target;

        // Each string only labels the error message raised when the lookup fails.
        target.shopToolBar = Utils.findRequiredViewAsType(source, R.id.shop_toolbar , "field 'shopToolBar'", ShopToolBar.class);
        target.ivUserPic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic , "field 'ivUserPic'", UserPicView.class);
        target.tvHeadgearName = Utils.findRequiredViewAsType(source, R.id.tv_headgear_name , "field 'tvHeadgearName'", TextView.class);
        target.flEggMachine = Utils.findRequiredViewAsType(source, R.id.fl_egg_machine , "field 'flEggMachine'", FrameLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout , "field 'tabLayout'", CustomTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager , "field 'viewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ShopHomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated unbind fails the null check above.
        this.target = null;

        target.shopToolBar = null;
        target.ivUserPic = null;
        target.tvHeadgearName = null;
        target.flEggMachine = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
