/*
 * Binds the chat screen's views from its layout into ChatActivity's fields, and clears them again
 * later. The constructor looks up each view by resource id, checks its class and stores it
 * straight into the matching activity field, so ChatActivity code can use those fields once
 * binding is done. unbind sets the same fields back to null. The binding list and the clearing
 * list must name the same fields, or a view reference outlives the unbind call.
 */
package com.telvavan.renvalor.chat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootFrameLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.chat.view.CpNumView;
import com.telvavan.renvalor.common.views.font.FontTextView;
import com.telvavan.renvalor.common.views.tabLayout.CustomTabLayout;
import com.telvavan.renvalor.gift.view.GiftPanelView;
import com.telvavan.renvalor.lantaren.view.TextViewDrawable;
import com.telvavan.renvalor.lantaren.view.TopicPanelView;

/**
 * Implements Unbinder, so whoever keeps this instance can drop all of these view references with a
 * single unbind call.
 */
public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind treats a null here as proof of an earlier call, so nothing else
   * should clear it.
   */
  public ChatActivity target;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; otherwise the lookups below find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any given root view, not only the decor view. Every id looked up below must be
   * present somewhere under source.
   */
  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing under source or the
    // view is not of the given class. A layout change that drops or retypes one of these views
    // therefore breaks binding at once instead of leaving a null field.
    target.toolBarBack = Utils.findRequiredViewAsType(source, R.id.toolBarBack, "field 'toolBarBack'", ImageView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolBarTitle, "field 'toolBarTitle'", FontTextView.class);
    target.tvFriendTime = Utils.findRequiredViewAsType(source, R.id.tv_friend_time, "field 'tvFriendTime'", TextView.class);
    target.tvInRoom = Utils.findRequiredViewAsType(source, R.id.tv_in_room, "field 'tvInRoom'", TextView.class);
    target.toolBarSubTitle = Utils.findRequiredViewAsType(source, R.id.toolBarSubTitle, "field 'toolBarSubTitle'", TextViewDrawable.class);
    target.llSubTitle = Utils.findRequiredViewAsType(source, R.id.ll_sub_title, "field 'llSubTitle'", LinearLayout.class);
    target.toolBarMenuIcon = Utils.findRequiredViewAsType(source, R.id.toolBarMenuIcon, "field 'toolBarMenuIcon'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.flMessageList = Utils.findRequiredViewAsType(source, R.id.fl_message_list, "field 'flMessageList'", FrameLayout.class);
    target.tvGifListClose = Utils.findRequiredViewAsType(source, R.id.tv_gif_list_close, "field 'tvGifListClose'", TextView.class);
    target.recyclerViewGifList = Utils.findRequiredViewAsType(source, R.id.recycler_view_gif_list, "field 'recyclerViewGifList'", RecyclerView.class);
    target.etInputContent = Utils.findRequiredViewAsType(source, R.id.et_input_content, "field 'etInputContent'", EditText.class);
    target.tvSendMessage = Utils.findRequiredViewAsType(source, R.id.tv_send_message, "field 'tvSendMessage'", TextView.class);
    target.flTextInput = Utils.findRequiredViewAsType(source, R.id.fl_text_input, "field 'flTextInput'", FrameLayout.class);
    target.flMenuGift = Utils.findRequiredViewAsType(source, R.id.fl_menu_gift, "field 'flMenuGift'", FrameLayout.class);
    target.tvSendVoice = Utils.findRequiredViewAsType(source, R.id.tv_send_voice, "field 'tvSendVoice'", TextView.class);
    target.ivChangeVoiceKeyboard = Utils.findRequiredViewAsType(source, R.id.iv_change_voice_keyboard, "field 'ivChangeVoiceKeyboard'", ImageView.class);
    target.ivMenuCamera = Utils.findRequiredViewAsType(source, R.id.iv_menu_camera, "field 'ivMenuCamera'", ImageView.class);
    target.ivMenuAlbum = Utils.findRequiredViewAsType(source, R.id.iv_menu_album, "field 'ivMenuAlbum'", ImageView.class);
    target.ivOpenFace = Utils.findRequiredViewAsType(source, R.id.iv_open_face, "field 'ivOpenFace'", ImageView.class);
    target.ivMenuGift = Utils.findRequiredViewAsType(source, R.id.iv_menu_gift, "field 'ivMenuGift'", ImageView.class);
    target.ivMenuTopic = Utils.findRequiredViewAsType(source, R.id.iv_menu_topic, "field 'ivMenuTopic'", ImageView.class);
    target.faceViewPager = Utils.findRequiredViewAsType(source, R.id.face_view_pager, "field 'faceViewPager'", ViewPager.class);
    target.tabLayoutFace = Utils.findRequiredViewAsType(source, R.id.tabLayout_face, "field 'tabLayoutFace'", CustomTabLayout.class);
    target.llChatFace = Utils.findRequiredViewAsType(source, R.id.ll_chat_face, "field 'llChatFace'", LinearLayout.class);
    // The input panel here and rootView further down are bound with their concrete kpswitch layout
    // types rather than as plain layouts.
    target.llPanelContainer = Utils.findRequiredViewAsType(source, R.id.ll_panel_container, "field 'llPanelContainer'", KPSwitchPanelLinearLayout.class);
    target.llChatInput = Utils.findRequiredViewAsType(source, R.id.ll_chat_input, "field 'llChatInput'", LinearLayout.class);
    target.cpView = Utils.findRequiredViewAsType(source, R.id.cp_view, "field 'cpView'", CpNumView.class);
    target.giftPanel = Utils.findRequiredViewAsType(source, R.id.gift_panel, "field 'giftPanel'", GiftPanelView.class);
    target.topicPanelView = Utils.findRequiredViewAsType(source, R.id.view_topic_panel, "field 'topicPanelView'", TopicPanelView.class);
    target.ivBanBack = Utils.findRequiredViewAsType(source, R.id.iv_ban_back, "field 'ivBanBack'", ImageView.class);
    target.ivBanRight = Utils.findRequiredViewAsType(source, R.id.iv_ban_right, "field 'ivBanRight'", ImageView.class);
    target.flUserBanDesc = Utils.findRequiredViewAsType(source, R.id.fl_user_ban_desc, "field 'flUserBanDesc'", FrameLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", KPSwitchRootFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes the guard above trip on any later call.
    this.target = null;

    // Nulls each field set in the constructor, in the same order. A field added to the binding
    // needs a matching line here.
    target.toolBarBack = null;
    target.toolBarTitle = null;
    target.tvFriendTime = null;
    target.tvInRoom = null;
    target.toolBarSubTitle = null;
    target.llSubTitle = null;
    target.toolBarMenuIcon = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.flMessageList = null;
    target.tvGifListClose = null;
    target.recyclerViewGifList = null;
    target.etInputContent = null;
    target.tvSendMessage = null;
    target.flTextInput = null;
    target.flMenuGift = null;
    target.tvSendVoice = null;
    target.ivChangeVoiceKeyboard = null;
    target.ivMenuCamera = null;
    target.ivMenuAlbum = null;
    target.ivOpenFace = null;
    target.ivMenuGift = null;
    target.ivMenuTopic = null;
    target.faceViewPager = null;
    target.tabLayoutFace = null;
    target.llChatFace = null;
    target.llPanelContainer = null;
    target.llChatInput = null;
    target.cpView = null;
    target.giftPanel = null;
    target.topicPanelView = null;
    target.ivBanBack = null;
    target.ivBanRight = null;
    target.flUserBanDesc = null;
    target.rootView = null;
  }
}
