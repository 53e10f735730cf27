/*
 * Connects MyPackageActivity's view fields to the views in its layout, and clears them again. The
 * one-argument constructor uses the activity window's decor view as the root. The two-argument
 * constructor looks up each id with Utils.findRequiredViewAsType, which throws if a view is
 * missing. unbind sets every field back to null and may run only once, because a second call finds
 * the target already cleared.
 */
package com.telvavan.renvalor.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.StarsLevelView;
import com.telvavan.renvalor.common.views.tabLayout.CustomTabLayout;
import com.telvavan.renvalor.shop.view.ShopToolBar;
import com.telvavan.renvalor.userCenter.view.UserPicView;

public class MyPackageActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  public MyPackageActivity target;

  @UiThread
  public MyPackageActivity_ViewBinding(MyPackageActivity target) {
    // Searches the whole window as the root, so the activity's layout must already be set when
    // binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPackageActivity_ViewBinding(MyPackageActivity target, View source) {
    this.target = target;

    // Each lookup passes a field description that appears in the error when the id is missing or
    // its view has another type. The class argument must match the field's declared type in
    // MyPackageActivity.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CustomTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.shopToolBar = Utils.findRequiredViewAsType(source, R.id.shop_toolbar, "field 'shopToolBar'", ShopToolBar.class);
    target.ivUserPic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'ivUserPic'", UserPicView.class);
    target.tvHeadgearName = Utils.findRequiredViewAsType(source, R.id.tv_headgear_name, "field 'tvHeadgearName'", TextView.class);
    target.ivHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHeadIcon'", ImageView.class);
    target.ivHeadIconName = Utils.findRequiredViewAsType(source, R.id.iv_head_icon_name, "field 'ivHeadIconName'", TextView.class);
    target.tvHeadIconNumber = Utils.findRequiredViewAsType(source, R.id.tv_head_icon_number, "field 'tvHeadIconNumber'", TextView.class);
    target.tvHeadIconDescribe = Utils.findRequiredViewAsType(source, R.id.tv_head_icon_describe, "field 'tvHeadIconDescribe'", TextView.class);
    target.idHeadTvDecompose = Utils.findRequiredViewAsType(source, R.id.id_head_tv_decompose, "field 'idHeadTvDecompose'", TextView.class);
    target.idHeadTvDressup = Utils.findRequiredViewAsType(source, R.id.id_head_tv_dressup, "field 'idHeadTvDressup'", TextView.class);
    target.idHeadTvUninstall = Utils.findRequiredViewAsType(source, R.id.id_head_tv_uninstall, "field 'idHeadTvUninstall'", TextView.class);
    // The id is spelled rl_Head_info with a capital H, matching the activity's annotation.
    target.rlHeadInfo = Utils.findRequiredViewAsType(source, R.id.rl_Head_info, "field 'rlHeadInfo'", RelativeLayout.class);
    target.ivDoorIcon = Utils.findRequiredViewAsType(source, R.id.iv_door_icon, "field 'ivDoorIcon'", ImageView.class);
    target.ivDoorIconName = Utils.findRequiredViewAsType(source, R.id.iv_door_icon_name, "field 'ivDoorIconName'", TextView.class);
    target.tvDoorIconNumber = Utils.findRequiredViewAsType(source, R.id.tv_door_icon_number, "field 'tvDoorIconNumber'", TextView.class);
    target.tvDoorIconDescribe = Utils.findRequiredViewAsType(source, R.id.tv_door_icon_describe, "field 'tvDoorIconDescribe'", TextView.class);
    target.idDoorTvDecompose = Utils.findRequiredViewAsType(source, R.id.id_door_tv_decompose, "field 'idDoorTvDecompose'", TextView.class);
    target.idDoorTvDressup = Utils.findRequiredViewAsType(source, R.id.id_door_tv_dressup, "field 'idDoorTvDressup'", TextView.class);
    target.idDoorTvUninstall = Utils.findRequiredViewAsType(source, R.id.id_door_tv_uninstall, "field 'idDoorTvUninstall'", TextView.class);
    target.rlDoorInfo = Utils.findRequiredViewAsType(source, R.id.rl_door_info, "field 'rlDoorInfo'", RelativeLayout.class);
    target.slvHeadStars = Utils.findRequiredViewAsType(source, R.id.slv_head_stars, "field 'slvHeadStars'", StarsLevelView.class);
    target.slvDoorStars = Utils.findRequiredViewAsType(source, R.id.slv_door_stars, "field 'slvDoorStars'", StarsLevelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPackageActivity target = this.target;
    // Throws on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding keeps no reference to the activity
    // afterwards.
    this.target = null;

    // Nulls every bound view field, 23 in all, matching the assignments made in the constructor.
    target.tabLayout = null;
    target.viewPager = null;
    target.shopToolBar = null;
    target.ivUserPic = null;
    target.tvHeadgearName = null;
    target.ivHeadIcon = null;
    target.ivHeadIconName = null;
    target.tvHeadIconNumber = null;
    target.tvHeadIconDescribe = null;
    target.idHeadTvDecompose = null;
    target.idHeadTvDressup = null;
    target.idHeadTvUninstall = null;
    target.rlHeadInfo = null;
    target.ivDoorIcon = null;
    target.ivDoorIconName = null;
    target.tvDoorIconNumber = null;
    target.tvDoorIconDescribe = null;
    target.idDoorTvDecompose = null;
    target.idDoorTvDressup = null;
    target.idDoorTvUninstall = null;
    target.rlDoorInfo = null;
    target.slvHeadStars = null;
    target.slvDoorStars = null;
  }
}
