/*
 * Wires the views of a user-profile screen into the public fields of UserDetailActivity and later
 * releases them, in the Butter Knife binding style. A constructor looks up each view by resource
 * id inside a root view, checks it against the field's declared class and stores it on the target.
 * unbind() then nulls the same fields and drops the binding's own reference to the target. Because
 * every lookup is required, the binding must be built after the activity's layout is in place, and
 * unbind() succeeds only once per binding.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.custom.BaseToolBar;
import com.telvavan.renvalor.common.views.NiceImageView;
import com.telvavan.renvalor.common.views.SexImageView;
import com.telvavan.renvalor.gift.view.GiftPanelView;
import com.telvavan.renvalor.gift.view.GiftShowView;
import com.telvavan.renvalor.userCenter.view.AppScrollView;
import com.telvavan.renvalor.userCenter.view.UserPicView;

import butterknife.internal.Utils;

/**
 * A binding holds its activity only between construction and unbind(); a null target is how
 * unbind() tells that it has already run.
 */
public class UserDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(), so a non-null value means the activity's view
   * fields are still bound.
   */
  public UserDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so lookups can reach every view in the
   * activity's content hierarchy; if the content view has not been set yet, the first required
   * lookup fails.
   */
  @UiThread
  public UserDetailActivity_ViewBinding(UserDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Resolves every field from source, which can be any root view that contains these ids. Each
   * Utils.findRequiredViewAsType call throws IllegalStateException, with the quoted field name in
   * its message, if the id is absent or the view is not an instance of the given class. A layout
   * change that removes or retypes one of these ids therefore fails here, at bind time, rather
   * than later when the activity touches the field.
   */
  @UiThread
  public UserDetailActivity_ViewBinding(UserDetailActivity target, View source) {
    this.target = target;

    // Lookups run in this order, and the first failure stops the constructor, so fields before the
    // missing id are already set on the activity and fields after it stay unset.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", UserPicView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", SexImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvUserSurfing = Utils.findRequiredViewAsType(source, R.id.tv_user_surfing, "field 'tvUserSurfing'", TextView.class);
    target.tvAgeConstellationCity = Utils.findRequiredViewAsType(source, R.id.tv_age_constellation_city, "field 'tvAgeConstellationCity'", TextView.class);
    target.tvLastLoginTime = Utils.findRequiredViewAsType(source, R.id.tv_last_login_time, "field 'tvLastLoginTime'", TextView.class);
    target.tvUserDesc = Utils.findRequiredViewAsType(source, R.id.tv_user_desc, "field 'tvUserDesc'", TextView.class);
    target.tvCharm = Utils.findRequiredViewAsType(source, R.id.tv_charm, "field 'tvCharm'", TextView.class);
    target.llCharm = Utils.findRequiredViewAsType(source, R.id.ll_charm, "field 'llCharm'", LinearLayout.class);
    target.tvWealth = Utils.findRequiredViewAsType(source, R.id.tv_wealth, "field 'tvWealth'", TextView.class);
    target.llWealth = Utils.findRequiredViewAsType(source, R.id.ll_wealth, "field 'llWealth'", LinearLayout.class);
    target.tvKnowledgeTime = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_time, "field 'tvKnowledgeTime'", TextView.class);
    target.tvCpNum = Utils.findRequiredViewAsType(source, R.id.tv_cp_num, "field 'tvCpNum'", TextView.class);
    target.llFriendInfo = Utils.findRequiredViewAsType(source, R.id.ll_friend_info, "field 'llFriendInfo'", LinearLayout.class);
    // The self-room group, ivSelfRoomPic through rlSelfRoom, and the room group, ivRoomPic through
    // rlLantaRenInfo, come from separate ids, so the layout must contain both sets for binding to
    // succeed.
    target.ivSelfRoomPic = Utils.findRequiredViewAsType(source, R.id.iv_self_room_pic, "field 'ivSelfRoomPic'", NiceImageView.class);
    target.ivSelfRoomLock = Utils.findRequiredViewAsType(source, R.id.iv_self_room_lock, "field 'ivSelfRoomLock'", ImageView.class);
    target.tvSelfRoomSex = Utils.findRequiredViewAsType(source, R.id.tv_self_room_sex, "field 'tvSelfRoomSex'", TextView.class);
    target.tvSelfRoomName = Utils.findRequiredViewAsType(source, R.id.tv_self_room_name, "field 'tvSelfRoomName'", TextView.class);
    // The class passed to each call decides the type check, not the field name. tvSelfRoomState
    // and tvRoomState are bound as ImageView, while ivSelfRoomType and IvRoomType are bound as
    // TextView, so code using these fields must treat them as those types.
    target.tvSelfRoomState = Utils.findRequiredViewAsType(source, R.id.tv_self_room_state, "field 'tvSelfRoomState'", ImageView.class);
    target.ivSelfRoomType = Utils.findRequiredViewAsType(source, R.id.iv_self_room_type, "field 'ivSelfRoomType'", TextView.class);
    target.rlSelfRoom = Utils.findRequiredViewAsType(source, R.id.rl_self_room, "field 'rlSelfRoom'", LinearLayout.class);
    target.ivRoomPic = Utils.findRequiredViewAsType(source, R.id.iv_room_pic, "field 'ivRoomPic'", NiceImageView.class);
    target.ivRoomLock = Utils.findRequiredViewAsType(source, R.id.iv_room_lock, "field 'ivRoomLock'", ImageView.class);
    target.tvRoomSex = Utils.findRequiredViewAsType(source, R.id.tv_room_sex, "field 'tvRoomSex'", TextView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.IvRoomType = Utils.findRequiredViewAsType(source, R.id.iv_room_type, "field 'IvRoomType'", TextView.class);
    // The field name and the id differ here (rlLantaRenInfo comes from rl_voice_room_info), and an
    // error message quotes the field name, not the id.
    target.rlLantaRenInfo = Utils.findRequiredViewAsType(source, R.id.rl_voice_room_info, "field 'rlLantaRenInfo'", LinearLayout.class);
    target.recyclerViewGiftPanel = Utils.findRequiredViewAsType(source, R.id.recycler_view_gift_panel, "field 'recyclerViewGiftPanel'", RecyclerView.class);
    target.tvGiftPanelNull = Utils.findRequiredViewAsType(source, R.id.tv_gift_panel_null, "field 'tvGiftPanelNull'", TextView.class);
    target.recyclerViewPicList = Utils.findRequiredViewAsType(source, R.id.recycler_view_pic_list, "field 'recyclerViewPicList'", RecyclerView.class);
    target.tvPicListNull = Utils.findRequiredViewAsType(source, R.id.tv_pic_list_null, "field 'tvPicListNull'", TextView.class);
    target.llPicList = Utils.findRequiredViewAsType(source, R.id.ll_pic_list, "field 'llPicList'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", AppScrollView.class);
    // findRequiredView does no type check and returns a plain View, so any view class at
    // view_top_status_bar is accepted.
    target.viewTopStatusBar = Utils.findRequiredView(source, R.id.view_top_status_bar, "field 'viewTopStatusBar'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.tvSendGift = Utils.findRequiredViewAsType(source, R.id.tv_send_gift, "field 'tvSendGift'", TextView.class);
    target.tvFriendState = Utils.findRequiredViewAsType(source, R.id.tv_friend_state, "field 'tvFriendState'", TextView.class);
    target.flGiftPanel = Utils.findRequiredViewAsType(source, R.id.fl_gift_panel, "field 'flGiftPanel'", GiftPanelView.class);
    target.idEt = Utils.findRequiredViewAsType(source, R.id.id_et, "field 'idEt'", EditText.class);
    target.ivBanBack = Utils.findRequiredViewAsType(source, R.id.iv_ban_back, "field 'ivBanBack'", ImageView.class);
    target.flUserBanDesc = Utils.findRequiredViewAsType(source, R.id.fl_user_ban_desc, "field 'flUserBanDesc'", FrameLayout.class);
    target.gifShowView = Utils.findRequiredViewAsType(source, R.id.gif_show_view, "field 'gifShowView'", GiftShowView.class);
    // The field name and the id differ here as well: rvContractPanel comes from
    // recycler_view_contract_panel.
    target.rvContractPanel = Utils.findRequiredViewAsType(source, R.id.recycler_view_contract_panel, "field 'rvContractPanel'", RecyclerView.class);
    target.tvContractPanelNull = Utils.findRequiredViewAsType(source, R.id.tv_contract_panel_null, "field 'tvContractPanelNull'", TextView.class);
    target.llContractPanel = Utils.findRequiredViewAsType(source, R.id.ll_contract_panel, "field 'llContractPanel'", LinearLayout.class);
    target.tvSelfOnlineNum = Utils.findRequiredViewAsType(source, R.id.tv_self_online_num, "field 'tvSelfOnlineNum'", TextView.class);
    target.llSelfOnlineNum = Utils.findRequiredViewAsType(source, R.id.ll_self_online_num, "field 'llSelfOnlineNum'", LinearLayout.class);
    target.tvOnlineNum = Utils.findRequiredViewAsType(source, R.id.tv_online_num, "field 'tvOnlineNum'", TextView.class);
    target.llOnlineNum = Utils.findRequiredViewAsType(source, R.id.ll_online_num, "field 'llOnlineNum'", LinearLayout.class);
    target.tvRoomState = Utils.findRequiredViewAsType(source, R.id.tv_room_state, "field 'tvRoomState'", ImageView.class);
    // doorSelfDynamic, doorDynamic and svgaPraise must be SVGAImageView instances in the layout; a
    // plain ImageView at those ids fails the type check.
    target.doorSelfDynamic = Utils.findRequiredViewAsType(source, R.id.door_self_dynamic, "field 'doorSelfDynamic'", SVGAImageView.class);
    target.doorDynamic = Utils.findRequiredViewAsType(source, R.id.door_dynamic, "field 'doorDynamic'", SVGAImageView.class);
    target.llUserTitleBg = Utils.findRequiredViewAsType(source, R.id.ll_user_title_bg, "field 'llUserTitleBg'", LinearLayout.class);
    target.doorSelfStatic = Utils.findRequiredViewAsType(source, R.id.door_self_static, "field 'doorSelfStatic'", ImageView.class);
    target.doorStatic = Utils.findRequiredViewAsType(source, R.id.door_static, "field 'doorStatic'", ImageView.class);
    target.ivSelfDefaultRoomBg = Utils.findRequiredViewAsType(source, R.id.iv_self_default_room_bg, "field 'ivSelfDefaultRoomBg'", ImageView.class);
    target.ivDefaultRoomBg = Utils.findRequiredViewAsType(source, R.id.iv_default_room_bg, "field 'ivDefaultRoomBg'", ImageView.class);
    target.ivUserPicBg = Utils.findRequiredViewAsType(source, R.id.iv_user_pic_bg, "field 'ivUserPicBg'", ImageView.class);
    // The view at refreshLayout must be a SmartRefreshLayout; any other refresh container at that
    // id fails the check.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivBanRight = Utils.findRequiredViewAsType(source, R.id.iv_ban_right, "field 'ivBanRight'", ImageView.class);
    target.svgaPraise = Utils.findRequiredViewAsType(source, R.id.svga_praise, "field 'svgaPraise'", SVGAImageView.class);
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'tvPraiseNum'", TextView.class);
    target.flPraise = Utils.findRequiredViewAsType(source, R.id.fl_praise, "field 'flPraise'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the order they were bound. Any field added to the constructor needs a
    // matching line here, or the activity keeps that view reference after unbinding.
    target.ivPic = null;
    target.ivSex = null;
    target.tvNickName = null;
    target.tvUserSurfing = null;
    target.tvAgeConstellationCity = null;
    target.tvLastLoginTime = null;
    target.tvUserDesc = null;
    target.tvCharm = null;
    target.llCharm = null;
    target.tvWealth = null;
    target.llWealth = null;
    target.tvKnowledgeTime = null;
    target.tvCpNum = null;
    target.llFriendInfo = null;
    target.ivSelfRoomPic = null;
    target.ivSelfRoomLock = null;
    target.tvSelfRoomSex = null;
    target.tvSelfRoomName = null;
    target.tvSelfRoomState = null;
    target.ivSelfRoomType = null;
    target.rlSelfRoom = null;
    target.ivRoomPic = null;
    target.ivRoomLock = null;
    target.tvRoomSex = null;
    target.tvRoomName = null;
    target.IvRoomType = null;
    target.rlLantaRenInfo = null;
    target.recyclerViewGiftPanel = null;
    target.tvGiftPanelNull = null;
    target.recyclerViewPicList = null;
    target.tvPicListNull = null;
    target.llPicList = null;
    target.scrollView = null;
    target.viewTopStatusBar = null;
    target.toolbar = null;
    target.tvSendGift = null;
    target.tvFriendState = null;
    target.flGiftPanel = null;
    target.idEt = null;
    target.ivBanBack = null;
    target.flUserBanDesc = null;
    target.gifShowView = null;
    target.rvContractPanel = null;
    target.tvContractPanelNull = null;
    target.llContractPanel = null;
    target.tvSelfOnlineNum = null;
    target.llSelfOnlineNum = null;
    target.tvOnlineNum = null;
    target.llOnlineNum = null;
    target.tvRoomState = null;
    target.doorSelfDynamic = null;
    target.doorDynamic = null;
    target.llUserTitleBg = null;
    target.doorSelfStatic = null;
    target.doorStatic = null;
    target.ivSelfDefaultRoomBg = null;
    target.ivDefaultRoomBg = null;
    target.ivUserPicBg = null;
    target.refreshLayout = null;
    target.ivBanRight = null;
    target.svgaPraise = null;
    target.ivPraise = null;
    target.tvPraiseNum = null;
    target.flPraise = null;
  }
}
