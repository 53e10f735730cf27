/*
 * Binds the dialog's thirteen view fields to views found by id, and clears them again on unbind.
 * The one-argument constructor searches the dialog window's decor view, so the content must
 * already be in the window when binding runs. Each lookup throws if its id is missing or the view
 * has another type. unbind nulls each of the view fields, which is what the dialog's delayed
 * runnables check before touching views.
 */
package com.telvavan.renvalor.userCenter.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.jaygoo.widget.RangeSeekBar;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.font.FontTextView;

public class GiftDetailDialog_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind clears it first.
   */
  public GiftDetailDialog target;

  @UiThread
  public GiftDetailDialog_ViewBinding(GiftDetailDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftDetailDialog_ViewBinding(GiftDetailDialog target, View source) {
    this.target = target;

    // The string names the field in the exception message when the view is missing or of the wrong
    // type.
    target.ivStroke = Utils.findRequiredViewAsType(source, R.id.iv_stroke, "field 'ivStroke'", ImageView.class);
    target.ivGiftPic = Utils.findRequiredViewAsType(source, R.id.iv_gift_pic, "field 'ivGiftPic'", ImageView.class);
    target.tvGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'tvGiftNum'", TextView.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
    target.tvWorthNum = Utils.findRequiredViewAsType(source, R.id.tv_worth_num, "field 'tvWorthNum'", FontTextView.class);
    target.llGiftPrice = Utils.findRequiredViewAsType(source, R.id.ll_gift_price, "field 'llGiftPrice'", LinearLayout.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", RangeSeekBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
    target.tvGiftDetailState = Utils.findRequiredViewAsType(source, R.id.tv_gift_detail_state, "field 'tvGiftDetailState'", TextView.class);
    target.ivTopImg = Utils.findRequiredViewAsType(source, R.id.iv_top_img, "field 'ivTopImg'", FrameLayout.class);
    target.ivBiographyLevel = Utils.findRequiredViewAsType(source, R.id.iv_biography_level, "field 'ivBiographyLevel'", ImageView.class);
    target.animBiographyUpgrade = Utils.findRequiredViewAsType(source, R.id.anim_biography_upgrade, "field 'animBiographyUpgrade'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftDetailDialog target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStroke = null;
    target.ivGiftPic = null;
    target.tvGiftNum = null;
    target.tvGiftName = null;
    target.tvWorthNum = null;
    target.llGiftPrice = null;
    target.seekBar = null;
    target.viewPager = null;
    target.llIndicator = null;
    target.tvGiftDetailState = null;
    target.ivTopImg = null;
    target.ivBiographyLevel = null;
    target.animBiographyUpgrade = null;
  }
}
