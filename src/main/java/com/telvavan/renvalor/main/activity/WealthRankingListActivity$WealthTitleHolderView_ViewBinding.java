/*
 * Connects the twelve view fields of the ranking list's header row to its layout, and releases
 * them again. The two marker fields are plain Views and use findRequiredView without a cast; the
 * rest are looked up and cast to their field types. unbind detaches the holder and then nulls
 * every field, and it may run only once per binding.
 */
package com.telvavan.renvalor.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.NiceImageView;
import com.telvavan.renvalor.common.views.font.FontTextView;

public class WealthRankingListActivity$WealthTitleHolderView_ViewBinding implements Unbinder {
  public WealthRankingListActivity.WealthTitleHolderView target;

  @UiThread
  public WealthRankingListActivity$WealthTitleHolderView_ViewBinding(
      WealthRankingListActivity.WealthTitleHolderView target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or for the typed lookups a view of another class,
    // throws with the quoted field name, so the header layout and these fields must stay in step.
    target.vTopMarker = Utils.findRequiredView(source, R.id.v_top_marker, "field 'vTopMarker'");
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", NiceImageView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", FontTextView.class);
    target.tvIdWealth = Utils.findRequiredViewAsType(source, R.id.tv_id_wealth, "field 'tvIdWealth'", TextView.class);
    target.vBotomMarker = Utils.findRequiredView(source, R.id.v_botom_marker, "field 'vBotomMarker'");
    target.rlRankingTopBar = Utils.findRequiredViewAsType(source, R.id.rl_ranking_top_bar,
        "field 'rlRankingTopBar'", RelativeLayout.class);
    target.ivWealthIcon = Utils.findRequiredViewAsType(source, R.id.iv_wealth_icon, "field 'ivWealthIcon'", ImageView.class);
    target.ivRankingTop = Utils.findRequiredViewAsType(source, R.id.iv_ranking_top, "field 'ivRankingTop'", ImageView.class);
    target.rlNodateTag = Utils.findRequiredViewAsType(source, R.id.rl_nodate_tag, "field 'rlNodateTag'", RelativeLayout.class);
    // This is the label that the header holder rewrites on day pages.
    target.vBotomMarkerText = Utils.findRequiredViewAsType(source, R.id.v_botom_marker_text,
        "field 'vBotomMarkerText'", TextView.class);
    target.ivOnlineAnim = Utils.findRequiredViewAsType(source, R.id.iv_online_anim, "field 'ivOnlineAnim'", LottieAnimationView.class);
    target.flOnlineState = Utils.findRequiredViewAsType(source, R.id.fl_online_state, "field 'flOnlineState'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WealthRankingListActivity.WealthTitleHolderView target = this.target;
    // A null target means unbind already ran. The reference is cleared before the fields, so a
    // repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTopMarker = null;
    target.ivPic = null;
    target.idTvName = null;
    target.tvIdWealth = null;
    target.vBotomMarker = null;
    target.rlRankingTopBar = null;
    target.ivWealthIcon = null;
    target.ivRankingTop = null;
    target.rlNodateTag = null;
    target.vBotomMarkerText = null;
    target.ivOnlineAnim = null;
    target.flOnlineState = null;
  }
}
