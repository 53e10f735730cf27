/*
 * Binds the views of a message row sent by the other party onto the fields of a
 * ChatActivity.OtherMessageHolder, and clears them again on unbind. One row layout carries
 * sections for every message kind: text, voice, image and GIF, room invite, depth invite with
 * cancel and confirm controls, new-user gift and topic. Each lookup is therefore required
 * whichever kind the row will show. The constructor writes each found view into the holder; unbind
 * nulls the same fields, drops the holder and succeeds just once.
 */
package com.telvavan.renvalor.chat.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.NiceImageView;
import com.telvavan.renvalor.userCenter.view.UserPicView;

import butterknife.internal.Utils;

public class ChatActivity$OtherMessageHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields are filled; it is null after unbind, which marks the binding
   * as spent.
   */
  public ChatActivity.OtherMessageHolder target;

  /**
   * This must run on the UI thread, since it reads the view tree under source, and source must be
   * the inflated row layout or some lookup fails.
   */
  @UiThread
  public ChatActivity$OtherMessageHolder_ViewBinding(ChatActivity.OtherMessageHolder target,
      View source) {
    this.target = target;

    // Each findRequiredViewAsType call searches source for the id, checks the view against the
    // given class and throws with the quoted field description if either check fails. A layout
    // missing one id therefore stops binding at that field and leaves the later fields unset.
    target.tvMessageTime = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'tvMessageTime'", TextView.class);
    target.tvMessageText = Utils.findRequiredViewAsType(source, R.id.tv_message_text, "field 'tvMessageText'", TextView.class);
    target.ivMessageVoiceState = Utils.findRequiredViewAsType(source, R.id.iv_message_voice_state, "field 'ivMessageVoiceState'", ImageView.class);
    target.tvMessageVoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_message_voice_time, "field 'tvMessageVoiceTime'", TextView.class);
    // The voice section has an outer container, an inner layout and a separate image for the read
    // mark, unlike the self holder's single voice layout.
    target.llOtherMessageVoiceContainer = Utils.findRequiredViewAsType(source, R.id.ll_other_message_voice_container, "field 'llOtherMessageVoiceContainer'", LinearLayout.class);
    target.ivOtherMessageVoiceRead = Utils.findRequiredViewAsType(source, R.id.iv_other_message_voice_read, "field 'ivOtherMessageVoiceRead'", ImageView.class);
    target.llOtherMessageVoice = Utils.findRequiredViewAsType(source, R.id.ll_other_message_voice, "field 'llOtherMessageVoice'", LinearLayout.class);
    target.ivMessageImg = Utils.findRequiredViewAsType(source, R.id.iv_message_img, "field 'ivMessageImg'", ImageView.class);
    target.ivMessageGif = Utils.findRequiredViewAsType(source, R.id.iv_message_gif, "field 'ivMessageGif'", ImageView.class);
    target.ivMessageNewFriendGif = Utils.findRequiredViewAsType(source, R.id.iv_message_new_friend_gif, "field 'ivMessageNewFriendGif'", ImageView.class);
    target.tvInviteRoomTitle = Utils.findRequiredViewAsType(source, R.id.tv_invite_room_title, "field 'tvInviteRoomTitle'", TextView.class);
    // Invite and gift pictures are bound as NiceImageView, so the layout must declare that class
    // at these ids rather than a plain ImageView.
    target.ivInviteRoomPic = Utils.findRequiredViewAsType(source, R.id.iv_invite_room_pic, "field 'ivInviteRoomPic'", NiceImageView.class);
    target.ivInviteRoomLock = Utils.findRequiredViewAsType(source, R.id.iv_invite_room_lock, "field 'ivInviteRoomLock'", ImageView.class);
    target.tvInviteRoomName = Utils.findRequiredViewAsType(source, R.id.tv_invite_room_name, "field 'tvInviteRoomName'", TextView.class);
    target.tvInviteRoomOwner = Utils.findRequiredViewAsType(source, R.id.tv_invite_room_owner, "field 'tvInviteRoomOwner'", TextView.class);
    target.rlInviteRoom = Utils.findRequiredViewAsType(source, R.id.rl_invite_room, "field 'rlInviteRoom'", RelativeLayout.class);
    target.ivInviteDepthPic = Utils.findRequiredViewAsType(source, R.id.iv_invite_depth_pic, "field 'ivInviteDepthPic'", NiceImageView.class);
    target.tvInviteDepthDesc = Utils.findRequiredViewAsType(source, R.id.tv_invite_depth_desc, "field 'tvInviteDepthDesc'", TextView.class);
    // The divider is taken as a plain View, so no type check applies to it.
    target.viewInviteDepthLine = Utils.findRequiredView(source, R.id.view_invite_depth_line, "field 'viewInviteDepthLine'");
    target.tvInviteDepthCancel = Utils.findRequiredViewAsType(source, R.id.tv_invite_depth_cancel, "field 'tvInviteDepthCancel'", TextView.class);
    target.tvInviteDepthConfirm = Utils.findRequiredViewAsType(source, R.id.tv_invite_depth_confirm, "field 'tvInviteDepthConfirm'", TextView.class);
    target.llInviteDepthController = Utils.findRequiredViewAsType(source, R.id.ll_invite_depth_controller, "field 'llInviteDepthController'", LinearLayout.class);
    target.llInviteDepth = Utils.findRequiredViewAsType(source, R.id.ll_invite_depth, "field 'llInviteDepth'", LinearLayout.class);
    target.tvNewUserGiftTitle = Utils.findRequiredViewAsType(source, R.id.tv_new_user_gift_title, "field 'tvNewUserGiftTitle'", TextView.class);
    target.ivNewUserGiftPic = Utils.findRequiredViewAsType(source, R.id.iv_new_user_gift_pic, "field 'ivNewUserGiftPic'", NiceImageView.class);
    target.tvNewUserGiftName = Utils.findRequiredViewAsType(source, R.id.tv_new_user_gift_name, "field 'tvNewUserGiftName'", TextView.class);
    target.tvNewUserGiftGet = Utils.findRequiredViewAsType(source, R.id.tv_new_user_gift_get, "field 'tvNewUserGiftGet'", TextView.class);
    target.llNewUserGift = Utils.findRequiredViewAsType(source, R.id.ll_new_user_gift, "field 'llNewUserGift'", LinearLayout.class);
    target.tvMessageTopicContent = Utils.findRequiredViewAsType(source, R.id.tv_message_topic_content, "field 'tvMessageTopicContent'", TextView.class);
    target.llMessageTopic = Utils.findRequiredViewAsType(source, R.id.ll_message_topic, "field 'llMessageTopic'", LinearLayout.class);
    target.flAllMessage = Utils.findRequiredViewAsType(source, R.id.fl_all_message, "field 'flAllMessage'", FrameLayout.class);
    // The avatar must be a UserPicView in the layout.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", UserPicView.class);
    target.ivMessageSendState = Utils.findRequiredViewAsType(source, R.id.iv_message_send_state, "field 'ivMessageSendState'", ImageView.class);
    // This is the last lookup; tvSafeTip exists only in this holder, not in the self holder's
    // binding.
    target.tvSafeTip = Utils.findRequiredViewAsType(source, R.id.tv_safe_tip, "field 'tvSafeTip'", TextView.class);
  }

  /**
   * CallSuper asks any override to call this method too, so the fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The holder is read once, a second call is refused with IllegalStateException, and the stored
    // reference is cleared before the view fields are nulled, so the holder keeps no references to
    // the bound views.
    ChatActivity.OtherMessageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same set and order as the constructor bound them; a field added to
    // one list must be added to the other.
    target.tvMessageTime = null;
    target.tvMessageText = null;
    target.ivMessageVoiceState = null;
    target.tvMessageVoiceTime = null;
    target.llOtherMessageVoiceContainer = null;
    target.ivOtherMessageVoiceRead = null;
    target.llOtherMessageVoice = null;
    target.ivMessageImg = null;
    target.ivMessageGif = null;
    target.ivMessageNewFriendGif = null;
    target.tvInviteRoomTitle = null;
    target.ivInviteRoomPic = null;
    target.ivInviteRoomLock = null;
    target.tvInviteRoomName = null;
    target.tvInviteRoomOwner = null;
    target.rlInviteRoom = null;
    target.ivInviteDepthPic = null;
    target.tvInviteDepthDesc = null;
    target.viewInviteDepthLine = null;
    target.tvInviteDepthCancel = null;
    target.tvInviteDepthConfirm = null;
    target.llInviteDepthController = null;
    target.llInviteDepth = null;
    target.tvNewUserGiftTitle = null;
    target.ivNewUserGiftPic = null;
    target.tvNewUserGiftName = null;
    target.tvNewUserGiftGet = null;
    target.llNewUserGift = null;
    target.tvMessageTopicContent = null;
    target.llMessageTopic = null;
    target.flAllMessage = null;
    target.ivPic = null;
    target.ivMessageSendState = null;
    // This is the final field; after it the holder has no view references left from this binding.
    target.tvSafeTip = null;
  }
}
