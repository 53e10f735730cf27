/*
 * Binds HomeFindCpFragment's twelve view fields to views in an inflated layout and clears them
 * again. The constructor looks up each view by id with ButterKnife's Utils.findRequiredViewAsType,
 * which throws when a view is missing or of the wrong type. As a result, once construction
 * succeeds, every field is non-null until unbind runs.
 */
package com.telvavan.renvalor.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.FailedView;
import com.telvavan.renvalor.lantaren.view.WaveView;

public class HomeFindCpFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind knows which fragment to clear; null after unbind.
   */
  public HomeFindCpFragment target;

  @UiThread
  public HomeFindCpFragment_ViewBinding(HomeFindCpFragment target, View source) {
    this.target = target;

    // The quoted field name goes into the exception message if the view is missing.
    target.rvUserList = Utils.findRequiredViewAsType(source, R.id.id_rv_user_list, "field 'rvUserList'", RecyclerView.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.id_iv_filter, "field 'ivFilter'", ImageView.class);
    target.ivCP = Utils.findRequiredViewAsType(source, R.id.id_iv_cp, "field 'ivCP'", ImageView.class);
    target.waveView = Utils.findRequiredViewAsType(source, R.id.id_wave_view, "field 'waveView'", WaveView.class);
    target.animCp = Utils.findRequiredViewAsType(source, R.id.id_anim_cp, "field 'animCp'", LottieAnimationView.class);
    target.rlUserList = Utils.findRequiredViewAsType(source, R.id.id_rl_user_list, "field 'rlUserList'", RelativeLayout.class);
    target.failedView = Utils.findRequiredViewAsType(source, R.id.failed_view, "field 'failedView'", FailedView.class);
    target.ivLight = Utils.findRequiredViewAsType(source, R.id.id_iv_light, "field 'ivLight'", ImageView.class);
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.id_ll_Filter, "field 'llFilter'", LinearLayout.class);
    target.tvFemale = Utils.findRequiredViewAsType(source, R.id.id_tv_female, "field 'tvFemale'", TextView.class);
    target.tvMale = Utils.findRequiredViewAsType(source, R.id.id_tv_male, "field 'tvMale'", TextView.class);
    target.tvSurplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tvSurplus'", TextView.class);
  }

  /**
   * Single use: the first call nulls target, so a second call throws. Afterwards the fragment's
   * view fields are null, which the fragment's pre-draw listener checks for.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFindCpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUserList = null;
    target.ivFilter = null;
    target.ivCP = null;
    target.waveView = null;
    target.animCp = null;
    target.rlUserList = null;
    target.failedView = null;
    target.ivLight = null;
    target.llFilter = null;
    target.tvFemale = null;
    target.tvMale = null;
    target.tvSurplus = null;
  }
}
