/*
 * Binds the five views of RoomSendMessageSlice from the given root by their ids when constructed,
 * and unbind clears those fields again.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.lantaren.view.EmojiPanelView;

public class RoomSendMessageSlice_ViewBinding implements Unbinder {
  public RoomSendMessageSlice target;

  @UiThread
  public RoomSendMessageSlice_ViewBinding(RoomSendMessageSlice target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the string names the
    // field in that error.
    target.ivSendPic = Utils.findRequiredViewAsType(source, R.id.id_iv_send_pic, "field 'ivSendPic'", ImageView.class);
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.id_et_input_msg, "field 'etMsg'", EditText.class);
    target.ivSend = Utils.findRequiredViewAsType(source, R.id.id_iv_send, "field 'ivSend'", ImageView.class);
    target.ivKbEmoj = Utils.findRequiredViewAsType(source, R.id.id_iv_kb_emoj, "field 'ivKbEmoj'", ImageView.class);
    target.emojiPanelView = Utils.findRequiredViewAsType(source, R.id.emoji_view, "field 'emojiPanelView'", EmojiPanelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomSendMessageSlice target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the slice must not touch these view fields.
    target.ivSendPic = null;
    target.etMsg = null;
    target.ivSend = null;
    target.ivKbEmoj = null;
    target.emojiPanelView = null;
  }
}
