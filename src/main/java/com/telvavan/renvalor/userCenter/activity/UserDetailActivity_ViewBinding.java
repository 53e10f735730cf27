package com.telvavan.renvalor.userCenter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import annotation.CallSuper;
import annotation.UiThread;

import butterknife.Unbinder;

import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.custom.BaseToolBar;
import com.telvavan.renvalor.common.views.NiceImageView;
import com.telvavan.renvalor.common.views.SexImageView;
import com.telvavan.renvalor.gift.view.GiftPanelView;
import com.telvavan.renvalor.gift.view.GiftShowView;
import com.telvavan.renvalor.userCenter.view.AppScrollView;
import com.telvavan.renvalor.userCenter.view.UserPicView;

import bindutils.ButterKnifeUtils;

/**
 * Binds every view field of UserDetailActivity from one inflated hierarchy and clears them again
 * in unbind. The target is held only between construction and unbind; a null target means the
 * bindings are already cleared.
 */
public class UserDetailActivity_ViewBinding implements Unbinder {
  public UserDetailActivity target;

  @UiThread
  public UserDetailActivity_ViewBinding(UserDetailActivity target) {
    // Looks views up under the window's decor view, so this constructor only works once the
    // activity's content view is set. Called earlier, every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. Every id below must exist under source, because all of these
   * lookups are required ones.
   */
  @UiThread
  public UserDetailActivity_ViewBinding(UserDetailActivity target, View source) {
    this.target = target;

    // Each lookup passes the id, a label naming the field and the class the result is assigned as.
    // That class must be the field's declared type or a subtype of it, since the generic result is
    // stored straight into the field.
    target.ivPic = ButterKnifeUtils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", UserPicView.class);
    target.ivSex = ButterKnifeUtils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", SexImageView.class);
    target.tvNickName = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvUserSurfing = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tv_user_surfing, "field 'tvUserSurfing'", TextView.class);
    target.tvAgeConstellationCity = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tv_age_constellation_city, "field 'tvAgeConstellationCity'", TextView.class);
    target.tvLastLoginTime = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tv_last_login_time, "field 'tvLastLoginTime'", TextView.class);
    target.tvUserDesc = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tv_user_desc, "field 'tvUserDesc'", TextView.class);
    target.tvCharm = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tv_charm, "field 'tvCharm'", TextView.class);
    target.llCharm = ButterKnifeUtils.findRequiredViewAsType(source, R.id.ll_charm, "field 'llCharm'", LinearLayout.class);
    target.tvWealth = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tv_wealth, "field 'tvWealth'", TextView.class);
    target.llWealth = ButterKnifeUtils.findRequiredViewAsType(source, R.id.ll_wealth, "field 'llWealth'", LinearLayout.class);
    target.tvKnowledgeTime = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tv_knowledge_time, "field 'tvKnowledgeTime'", TextView.class);
    target.tvCpNum = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tv_cp_num, "field 'tvCpNum'", TextView.class);
    target.llFriendInfo = ButterKnifeUtils.findRequiredViewAsType(source, R.id.ll_friend_info, "field 'llFriendInfo'", LinearLayout.class);
    target.ivSelfRoomPic = ButterKnifeUtils.findRequiredViewAsType(source, R.id.iv_self_room_pic, "field 'ivSelfRoomPic'", NiceImageView.class);
    target.ivSelfRoomLock = ButterKnifeUtils.findRequiredViewAsType(source, R.id.iv_self_room_lock, "field 'ivSelfRoomLock'", ImageView.class);
    target.tvSelfRoomSex = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tv_self_room_sex, "field 'tvSelfRoomSex'", TextView.class);
    target.tvSelfRoomName = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tv_self_room_name, "field 'tvSelfRoomName'", TextView.class);
    target.tvSelfRoomState = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tv_self_room_state, "field 'tvSelfRoomState'", ImageView.class);
    target.ivSelfRoomType = ButterKnifeUtils.findRequiredViewAsType(source, R.id.iv_self_room_type, "field 'ivSelfRoomType'", TextView.class);
    target.rlSelfRoom = ButterKnifeUtils.findRequiredViewAsType(source, R.id.rl_self_room, "field 'rlSelfRoom'", LinearLayout.class);
    target.ivRoomPic = ButterKnifeUtils.findRequiredViewAsType(source, R.id.iv_room_pic, "field 'ivRoomPic'", NiceImageView.class);
    target.ivRoomLock = ButterKnifeUtils.findRequiredViewAsType(source, R.id.iv_room_lock, "field 'ivRoomLock'", ImageView.class);
    target.tvRoomSex = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tv_room_sex, "field 'tvRoomSex'", TextView.class);
    target.tvRoomName = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.IvRoomType = ButterKnifeUtils.findRequiredViewAsType(source, R.id.iv_room_type, "field 'IvRoomType'", TextView.class);
    target.rlLantaRenInfo = ButterKnifeUtils.findRequiredViewAsType(source, R.id.rl_voice_room_info, "field 'rlLantaRenInfo'", LinearLayout.class);
    target.recyclerViewGiftPanel = ButterKnifeUtils.findRequiredViewAsType(source, R.id.recycler_view_gift_panel, "field 'recyclerViewGiftPanel'", RecyclerView.class);
    target.tvGiftPanelNull = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tv_gift_panel_null, "field 'tvGiftPanelNull'", TextView.class);
    target.recyclerViewPicList = ButterKnifeUtils.findRequiredViewAsType(source, R.id.recycler_view_pic_list, "field 'recyclerViewPicList'", RecyclerView.class);
    target.tvPicListNull = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tv_pic_list_null, "field 'tvPicListNull'", TextView.class);
    target.llPicList = ButterKnifeUtils.findRequiredViewAsType(source, R.id.ll_pic_list, "field 'llPicList'", LinearLayout.class);
    target.scrollView = ButterKnifeUtils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", AppScrollView.class);
    // This field is declared as a plain View, so the untyped lookup is used and no class is
    // passed.
    target.viewTopStatusBar = ButterKnifeUtils.findRequiredView(source, R.id.view_top_status_bar, "field 'viewTopStatusBar'");
    target.toolbar = ButterKnifeUtils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.tvSendGift = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tv_send_gift, "field 'tvSendGift'", TextView.class);
    target.tvFriendState = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tv_friend_state, "field 'tvFriendState'", TextView.class);
    target.flGiftPanel = ButterKnifeUtils.findRequiredViewAsType(source, R.id.fl_gift_panel, "field 'flGiftPanel'", GiftPanelView.class);
    target.idEt = ButterKnifeUtils.findRequiredViewAsType(source, R.id.id_et, "field 'idEt'", EditText.class);
    target.ivBanBack = ButterKnifeUtils.findRequiredViewAsType(source, R.id.iv_ban_back, "field 'ivBanBack'", ImageView.class);
    target.flUserBanDesc = ButterKnifeUtils.findRequiredViewAsType(source, R.id.fl_user_ban_desc, "field 'flUserBanDesc'", FrameLayout.class);
    target.gifShowView = ButterKnifeUtils.findRequiredViewAsType(source, R.id.gif_show_view, "field 'gifShowView'", GiftShowView.class);
    // The field name differs from the resource id here. The label follows the field, not the id.
    target.rvContractPanel = ButterKnifeUtils.findRequiredViewAsType(source, R.id.recycler_view_contract_panel, "field 'rvContractPanel'", RecyclerView.class);
    target.tvContractPanelNull = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tv_contract_panel_null, "field 'tvContractPanelNull'", TextView.class);
    target.llContractPanel = ButterKnifeUtils.findRequiredViewAsType(source, R.id.ll_contract_panel, "field 'llContractPanel'", LinearLayout.class);
    target.tvSelfOnlineNum = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tv_self_online_num, "field 'tvSelfOnlineNum'", TextView.class);
    target.llSelfOnlineNum = ButterKnifeUtils.findRequiredViewAsType(source, R.id.ll_self_online_num, "field 'llSelfOnlineNum'", LinearLayout.class);
    target.tvOnlineNum = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tv_online_num, "field 'tvOnlineNum'", TextView.class);
    target.llOnlineNum = ButterKnifeUtils.findRequiredViewAsType(source, R.id.ll_online_num, "field 'llOnlineNum'", LinearLayout.class);
    target.tvRoomState = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tv_room_state, "field 'tvRoomState'", ImageView.class);
    target.doorSelfDynamic = ButterKnifeUtils.findRequiredViewAsType(source, R.id.door_self_dynamic, "field 'doorSelfDynamic'", SVGAImageView.class);
    target.doorDynamic = ButterKnifeUtils.findRequiredViewAsType(source, R.id.door_dynamic, "field 'doorDynamic'", SVGAImageView.class);
    target.llUserTitleBg = ButterKnifeUtils.findRequiredViewAsType(source, R.id.ll_user_title_bg, "field 'llUserTitleBg'", LinearLayout.class);
    target.doorSelfStatic = ButterKnifeUtils.findRequiredViewAsType(source, R.id.door_self_static, "field 'doorSelfStatic'", ImageView.class);
    target.doorStatic = ButterKnifeUtils.findRequiredViewAsType(source, R.id.door_static, "field 'doorStatic'", ImageView.class);
    target.ivSelfDefaultRoomBg = ButterKnifeUtils.findRequiredViewAsType(source, R.id.iv_self_default_room_bg, "field 'ivSelfDefaultRoomBg'", ImageView.class);
    target.ivDefaultRoomBg = ButterKnifeUtils.findRequiredViewAsType(source, R.id.iv_default_room_bg, "field 'ivDefaultRoomBg'", ImageView.class);
    target.ivUserPicBg = ButterKnifeUtils.findRequiredViewAsType(source, R.id.iv_user_pic_bg, "field 'ivUserPicBg'", ImageView.class);
    target.refreshLayout = ButterKnifeUtils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivBanRight = ButterKnifeUtils.findRequiredViewAsType(source, R.id.iv_ban_right, "field 'ivBanRight'", ImageView.class);
    target.svgaPraise = ButterKnifeUtils.findRequiredViewAsType(source, R.id.svga_praise, "field 'svgaPraise'", SVGAImageView.class);
    target.ivPraise = ButterKnifeUtils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    target.tvPraiseNum = ButterKnifeUtils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'tvPraiseNum'", TextView.class);
    target.flPraise = ButterKnifeUtils.findRequiredViewAsType(source, R.id.fl_praise, "field 'flPraise'", FrameLayout.class);
  }

  /**
   * Subclasses overriding this must call super, or the activity's fields stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserDetailActivity target = this.target;
    // A second unbind on the same binding throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped first, so any later unbind call hits the check above.
    this.target = null;

    // Nulling every bound field stops the activity object from holding its views after unbind.
    // Each field assigned in the constructor needs a matching line here.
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
