/*
 * Links the screen's view fields to views in the activity's layout and clears those links on
 * unbind. The single-argument constructor searches the activity's whole window; the two-argument
 * one searches under any given root. Each lookup is required, so a missing id or a wrong view type
 * stops construction with an error that names the field. unbind sets every bound field to null and
 * fails if the binding was already cleared. Row views inside the list are bound separately, by the
 * holder's own binding.
 */
package com.telvavan.renvalor.friend.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.FailedView;
import com.telvavan.renvalor.common.views.font.FontTextView;
import com.telvavan.renvalor.userCenter.view.UserPicView;

import butterknife.internal.Utils;

public class GlobalNotifyHomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; cleared by unbind, which also marks this binding as used up.
   */
  public GlobalNotifyHomeActivity target;

  @UiThread
  public GlobalNotifyHomeActivity_ViewBinding(GlobalNotifyHomeActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found,
    // including views inside the refresh layout and the header card.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GlobalNotifyHomeActivity_ViewBinding(GlobalNotifyHomeActivity target, View source) {
    this.target = target;

    // Views are looked up in this order, and the first missing or mistyped one throws, leaving the
    // later fields unset.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.failedView = Utils.findRequiredViewAsType(source, R.id.failed_view, "field 'failedView'", FailedView.class);
    target.llGoHighList = Utils.findRequiredViewAsType(source, R.id.ll_go_high_list, "field 'llGoHighList'", LinearLayout.class);
    target.ivHighContract = Utils.findRequiredViewAsType(source, R.id.iv_high_contract, "field 'ivHighContract'", ImageView.class);
    target.ivHighSenderPic = Utils.findRequiredViewAsType(source, R.id.iv_high_sender_pic, "field 'ivHighSenderPic'", UserPicView.class);
    target.ivHighGiftPic = Utils.findRequiredViewAsType(source, R.id.iv_high_gift_pic, "field 'ivHighGiftPic'", ImageView.class);
    target.tvHighTime = Utils.findRequiredViewAsType(source, R.id.tv_high_time, "field 'tvHighTime'", TextView.class);
    target.ivHighReceiverPic = Utils.findRequiredViewAsType(source, R.id.iv_high_receiver_pic, "field 'ivHighReceiverPic'", UserPicView.class);
    target.tvHighSenderName = Utils.findRequiredViewAsType(source, R.id.tv_high_sender_name, "field 'tvHighSenderName'", FontTextView.class);
    target.tvHighReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_high_receiver_name, "field 'tvHighReceiverName'", FontTextView.class);
    target.tvHighGiftNameNum = Utils.findRequiredViewAsType(source, R.id.tv_high_gift_name_num, "field 'tvHighGiftNameNum'", TextView.class);
    target.tvHighCenterDesc = Utils.findRequiredViewAsType(source, R.id.tv_high_center_desc, "field 'tvHighCenterDesc'", TextView.class);
    target.llHighLive = Utils.findRequiredViewAsType(source, R.id.ll_high_live, "field 'llHighLive'", LinearLayout.class);
    target.llHighNotifyContainer = Utils.findRequiredViewAsType(source, R.id.ll_high_notify_container, "field 'llHighNotifyContainer'", LinearLayout.class);
    target.rlHighContainer = Utils.findRequiredViewAsType(source, R.id.rl_high_container, "field 'rlHighContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GlobalNotifyHomeActivity target = this.target;
    // A second unbind throws instead of doing nothing, so two cleanups of the same binding show up
    // as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any callback that runs later and touches
    // them would hit null.
    target.refreshLayout = null;
    target.recyclerView = null;
    target.failedView = null;
    target.llGoHighList = null;
    target.ivHighContract = null;
    target.ivHighSenderPic = null;
    target.ivHighGiftPic = null;
    target.tvHighTime = null;
    target.ivHighReceiverPic = null;
    target.tvHighSenderName = null;
    target.tvHighReceiverName = null;
    target.tvHighGiftNameNum = null;
    target.tvHighCenterDesc = null;
    target.llHighLive = null;
    target.llHighNotifyContainer = null;
    target.rlHighContainer = null;
  }
}
