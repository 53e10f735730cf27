/*
 * Binds the fifteen views of GiftPanelView by id: the tab layout and pager, the notice checkbox
 * and its instruction icon, the receiver list, balance and first-recharge views, the send button,
 * the gift count views and the unread label. unbind sets the same fields back to null.
 */
package com.telvavan.renvalor.gift.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.tabLayout.CustomTabLayout;

public class GiftPanelView_ViewBinding implements Unbinder {
  public GiftPanelView target;

  @UiThread
  public GiftPanelView_ViewBinding(GiftPanelView target) {
    // GiftPanelView is itself the root view, so it serves as both the field holder and the source
    // searched for ids.
    this(target, target);
  }

  @UiThread
  public GiftPanelView_ViewBinding(GiftPanelView target, View source) {
    this.target = target;

    // homeTabLayout is type-checked as the project's CustomTabLayout; any missing or mistyped id
    // here throws when the binding is built.
    target.homeTabLayout = Utils.findRequiredViewAsType(source, R.id.id_tab_title, "field 'homeTabLayout'", CustomTabLayout.class);
    target.homeViewPager = Utils.findRequiredViewAsType(source, R.id.id_vp, "field 'homeViewPager'", ViewPager.class);
    target.idCbNotice = Utils.findRequiredViewAsType(source, R.id.id_cb_notice, "field 'idCbNotice'", CheckBox.class);
    target.idIvNoticeInstruction = Utils.findRequiredViewAsType(source, R.id.id_iv_notice_instruction, "field 'idIvNoticeInstruction'", ImageView.class);
    // The receiver list and the user list container are separate lookups, so the layout needs both
    // ids.
    target.idRvReceiver = Utils.findRequiredViewAsType(source, R.id.id_rv_receiver, "field 'idRvReceiver'", RecyclerView.class);
    target.rlMikeUserList = Utils.findRequiredViewAsType(source, R.id.rl_mike_user_list, "field 'rlMikeUserList'", RelativeLayout.class);
    target.idTvBalance = Utils.findRequiredViewAsType(source, R.id.id_tv_balance, "field 'idTvBalance'", TextView.class);
    target.flFirstRecharge = Utils.findRequiredViewAsType(source, R.id.fl_first_recharge, "field 'flFirstRecharge'", FrameLayout.class);
    target.llMyBalance = Utils.findRequiredViewAsType(source, R.id.ll_my_balance, "field 'llMyBalance'", LinearLayout.class);
    // Send and gift count controls must exist in every layout variant this panel inflates, or
    // binding throws.
    target.idTvSend = Utils.findRequiredViewAsType(source, R.id.id_tv_send, "field 'idTvSend'", TextView.class);
    target.idTvGiftNum = Utils.findRequiredViewAsType(source, R.id.id_tv_gift_num, "field 'idTvGiftNum'", TextView.class);
    target.idLlGiftNum = Utils.findRequiredViewAsType(source, R.id.id_ll_gift_num, "field 'idLlGiftNum'", LinearLayout.class);
    target.ivFirstRechargeTip = Utils.findRequiredViewAsType(source, R.id.iv_first_recharge_tip, "field 'ivFirstRechargeTip'", ImageView.class);
    target.idSliceRoomGiftPanel = Utils.findRequiredViewAsType(source, R.id.id_slice_room_gift_panel, "field 'idSliceRoomGiftPanel'", LinearLayout.class);
    target.tvUnRead = Utils.findRequiredViewAsType(source, R.id.tv_unRead, "field 'tvUnRead'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftPanelView target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, panel code that touches these fields sees null, so it must not run after unbind.
    target.homeTabLayout = null;
    target.homeViewPager = null;
    target.idCbNotice = null;
    target.idIvNoticeInstruction = null;
    target.idRvReceiver = null;
    target.rlMikeUserList = null;
    target.idTvBalance = null;
    target.flFirstRecharge = null;
    target.llMyBalance = null;
    target.idTvSend = null;
    target.idTvGiftNum = null;
    target.idLlGiftNum = null;
    target.ivFirstRechargeTip = null;
    target.idSliceRoomGiftPanel = null;
    target.tvUnRead = null;
  }
}
