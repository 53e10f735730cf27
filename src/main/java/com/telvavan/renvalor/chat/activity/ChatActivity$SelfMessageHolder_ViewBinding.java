/*
 * Binds the views of a message row sent by the current user onto a ChatActivity.SelfMessageHolder,
 * and clears them again on unbind. Its layout holds sections for text, voice, image and GIF, room
 * invite, depth invite, new-user gift and topic, plus a send-state icon and a read-state label,
 * and every id is required. The constructor fills the holder's fields from source; unbind nulls
 * them, forgets the holder and allows just one call.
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

public class ChatActivity$SelfMessageHolder_ViewBinding implements Unbinder {
  /**
   * This is null once unbind has run, which makes any further unbind throw.
   */
  public ChatActivity.SelfMessageHolder target;

  /**
   * This runs on the UI thread against the inflated row. Each lookup throws, naming the quoted
   * field, when its id is missing or its class differs, and binding ends at that field.
   */
  @UiThread
  public ChatActivity$SelfMessageHolder_ViewBinding(ChatActivity.SelfMessageHolder target,
      View source) {
    this.target = target;

    target.tvMessageTime = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'tvMessageTime'", TextView.class);
    target.tvMessageText = Utils.findRequiredViewAsType(source, R.id.tv_message_text, "field 'tvMessageText'", TextView.class);
    target.tvMessageVoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_message_voice_time, "field 'tvMessageVoiceTime'", TextView.class);
    target.ivMessageVoiceState = Utils.findRequiredViewAsType(source, R.id.iv_message_voice_state, "field 'ivMessageVoiceState'", ImageView.class);
    // Voice uses a single layout here, with no container or read-mark image as in the other-party
    // row.
    target.llMessageVoice = Utils.findRequiredViewAsType(source, R.id.ll_message_voice, "field 'llMessageVoice'", LinearLayout.class);
    target.ivMessageImg = Utils.findRequiredViewAsType(source, R.id.iv_message_img, "field 'ivMessageImg'", ImageView.class);
    target.ivMessageGif = Utils.findRequiredViewAsType(source, R.id.iv_message_gif, "field 'ivMessageGif'", ImageView.class);
    target.ivMessageNewFriendGif = Utils.findRequiredViewAsType(source, R.id.iv_message_new_friend_gif, "field 'ivMessageNewFriendGif'", ImageView.class);
    target.tvInviteRoomTitle = Utils.findRequiredViewAsType(source, R.id.tv_invite_room_title, "field 'tvInviteRoomTitle'", TextView.class);
    target.ivInviteRoomPic = Utils.findRequiredViewAsType(source, R.id.iv_invite_room_pic, "field 'ivInviteRoomPic'", NiceImageView.class);
    target.ivInviteRoomLock = Utils.findRequiredViewAsType(source, R.id.iv_invite_room_lock, "field 'ivInviteRoomLock'", ImageView.class);
    target.tvInviteRoomName = Utils.findRequiredViewAsType(source, R.id.tv_invite_room_name, "field 'tvInviteRoomName'", TextView.class);
    target.tvInviteRoomOwner = Utils.findRequiredViewAsType(source, R.id.tv_invite_room_owner, "field 'tvInviteRoomOwner'", TextView.class);
    target.rlInviteRoom = Utils.findRequiredViewAsType(source, R.id.rl_invite_room, "field 'rlInviteRoom'", RelativeLayout.class);
    target.ivInviteDepthPic = Utils.findRequiredViewAsType(source, R.id.iv_invite_depth_pic, "field 'ivInviteDepthPic'", NiceImageView.class);
    target.tvInviteDepthDesc = Utils.findRequiredViewAsType(source, R.id.tv_invite_depth_desc, "field 'tvInviteDepthDesc'", TextView.class);
    // The depth invite section here has only a picture, a description and a layout, with no
    // divider or cancel and confirm controls.
    target.llInviteDepth = Utils.findRequiredViewAsType(source, R.id.ll_invite_depth, "field 'llInviteDepth'", LinearLayout.class);
    target.tvNewUserGiftTitle = Utils.findRequiredViewAsType(source, R.id.tv_new_user_gift_title, "field 'tvNewUserGiftTitle'", TextView.class);
    target.ivNewUserGiftPic = Utils.findRequiredViewAsType(source, R.id.iv_new_user_gift_pic, "field 'ivNewUserGiftPic'", NiceImageView.class);
    target.tvNewUserGiftName = Utils.findRequiredViewAsType(source, R.id.tv_new_user_gift_name, "field 'tvNewUserGiftName'", TextView.class);
    // The gift section has no get button bound in this holder.
    target.llNewUserGift = Utils.findRequiredViewAsType(source, R.id.ll_new_user_gift, "field 'llNewUserGift'", LinearLayout.class);
    target.tvMessageTopicContent = Utils.findRequiredViewAsType(source, R.id.tv_message_topic_content, "field 'tvMessageTopicContent'", TextView.class);
    target.llMessageTopic = Utils.findRequiredViewAsType(source, R.id.ll_message_topic, "field 'llMessageTopic'", LinearLayout.class);
    target.flAllMessage = Utils.findRequiredViewAsType(source, R.id.fl_all_message, "field 'flAllMessage'", FrameLayout.class);
    // The avatar must be a UserPicView at this id.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", UserPicView.class);
    target.ivMessageSendState = Utils.findRequiredViewAsType(source, R.id.iv_message_send_state, "field 'ivMessageSendState'", ImageView.class);
    // The read-state label exists only in this holder; the other-party holder binds a safety tip
    // instead.
    target.tvMessageReadState = Utils.findRequiredViewAsType(source, R.id.tv_message_read_state, "field 'tvMessageReadState'", TextView.class);
  }

  /**
   * CallSuper asks any override to call this method too, so the fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The holder is taken, IllegalStateException is thrown if bindings were already cleared, and
    // the reference is dropped before the fields are cleared.
    ChatActivity.SelfMessageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the same fields the constructor sets; keep both lists in step when adding a view.
    target.tvMessageTime = null;
    target.tvMessageText = null;
    target.tvMessageVoiceTime = null;
    target.ivMessageVoiceState = null;
    target.llMessageVoice = null;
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
    target.llInviteDepth = null;
    target.tvNewUserGiftTitle = null;
    target.ivNewUserGiftPic = null;
    target.tvNewUserGiftName = null;
    target.llNewUserGift = null;
    target.tvMessageTopicContent = null;
    target.llMessageTopic = null;
    target.flAllMessage = null;
    target.ivPic = null;
    target.ivMessageSendState = null;
    // This is the last field; the holder then keeps no views from this binding.
    target.tvMessageReadState = null;
  }
}
