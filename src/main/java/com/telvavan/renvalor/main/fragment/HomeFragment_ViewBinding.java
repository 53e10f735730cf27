/*
 * Binds twenty-one views of a HomeFragment from its inflated layout into the fragment's public
 * fields, and later clears them. The constructor looks up each view by resource id with
 * Utils.findRequiredViewAsType, which fails with an error naming the field when the id is missing
 * or the view has another type. unbind sets every one of those fields back to null. The calls pair
 * up: construct once with the fragment and its root view, then unbind once, because a second
 * unbind throws.
 */
package com.telvavan.renvalor.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.NiceImageView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared, which the repeated-call check
   * in unbind relies on.
   */
  public HomeFragment target;

  /**
   * Runs on the UI thread, and every lookup is required, so a layout lacking any of these ids
   * makes construction throw instead of leaving a field null.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    target.rlVoice = Utils.findRequiredViewAsType(source, R.id.rl_voice, "field 'rlVoice'", RelativeLayout.class);
    target.rlFindCp = Utils.findRequiredViewAsType(source, R.id.rl_find_cp, "field 'rlFindCp'", RelativeLayout.class);
    target.rlMe = Utils.findRequiredViewAsType(source, R.id.rl_me, "field 'rlMe'", RelativeLayout.class);
    target.tvUnReadMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_unRead_message_num, "field 'tvUnReadMessageNum'", TextView.class);
    target.tvUnReadMeNum = Utils.findRequiredViewAsType(source, R.id.tv_unRead_me_num, "field 'tvUnReadMeNum'", TextView.class);
    target.ivVoiceDefault = Utils.findRequiredViewAsType(source, R.id.iv_voice_default, "field 'ivVoiceDefault'", ImageView.class);
    target.ivVoiceRefresh = Utils.findRequiredViewAsType(source, R.id.iv_voice_refresh, "field 'ivVoiceRefresh'", ImageView.class);
    target.tvOnlineCpNum = Utils.findRequiredViewAsType(source, R.id.tv_online_cp_num, "field 'tvOnlineCpNum'", TextView.class);
    target.rlOnlineCp = Utils.findRequiredViewAsType(source, R.id.rl_online_cp, "field 'rlOnlineCp'", RelativeLayout.class);
    // The single, pair and triple preview images and their two frames are bound as separate views,
    // so each id must exist in the layout whether or not it is currently shown.
    target.ivOnlineCp1 = Utils.findRequiredViewAsType(source, R.id.iv_online_cp_1, "field 'ivOnlineCp1'", NiceImageView.class);
    target.ivOnlineCp21 = Utils.findRequiredViewAsType(source, R.id.iv_online_cp_2_1, "field 'ivOnlineCp21'", NiceImageView.class);
    target.ivOnlineCp22 = Utils.findRequiredViewAsType(source, R.id.iv_online_cp_2_2, "field 'ivOnlineCp22'", NiceImageView.class);
    target.flOnlineCp2 = Utils.findRequiredViewAsType(source, R.id.fl_online_cp_2, "field 'flOnlineCp2'", FrameLayout.class);
    target.ivOnlineCp31 = Utils.findRequiredViewAsType(source, R.id.iv_online_cp_3_1, "field 'ivOnlineCp31'", NiceImageView.class);
    target.ivOnlineCp32 = Utils.findRequiredViewAsType(source, R.id.iv_online_cp_3_2, "field 'ivOnlineCp32'", NiceImageView.class);
    target.ivOnlineCp33 = Utils.findRequiredViewAsType(source, R.id.iv_online_cp_3_3, "field 'ivOnlineCp33'", NiceImageView.class);
    target.flOnlineCp3 = Utils.findRequiredViewAsType(source, R.id.fl_online_cp_3, "field 'flOnlineCp3'", FrameLayout.class);
    target.svgaHome = Utils.findRequiredViewAsType(source, R.id.svga_home, "field 'svgaHome'", SVGAImageView.class);
    // Bound as a TextView despite its prefix, so the view under rl_online_cp_nodate must be a
    // TextView or the lookup fails.
    target.rlOnlineCpNodate = Utils.findRequiredViewAsType(source, R.id.rl_online_cp_nodate, "field 'rlOnlineCpNodate'", TextView.class);
    target.rlOnlineCpDate = Utils.findRequiredViewAsType(source, R.id.rl_online_cp_date, "field 'rlOnlineCpDate'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling this.target before clearing the fields makes any
    // repeated unbind hit the IllegalStateException instead of clearing twice.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the fragment outlive its view hierarchy without keeping
    // those views reachable.
    target.rlMessage = null;
    target.rlVoice = null;
    target.rlFindCp = null;
    target.rlMe = null;
    target.tvUnReadMessageNum = null;
    target.tvUnReadMeNum = null;
    target.ivVoiceDefault = null;
    target.ivVoiceRefresh = null;
    target.tvOnlineCpNum = null;
    target.rlOnlineCp = null;
    target.ivOnlineCp1 = null;
    target.ivOnlineCp21 = null;
    target.ivOnlineCp22 = null;
    target.flOnlineCp2 = null;
    target.ivOnlineCp31 = null;
    target.ivOnlineCp32 = null;
    target.ivOnlineCp33 = null;
    target.flOnlineCp3 = null;
    target.svgaHome = null;
    target.rlOnlineCpNodate = null;
    target.rlOnlineCpDate = null;
  }
}
