/*
 * Binds the room toolbar slice's eight view fields to views found by id under a root view, and
 * clears them again on unbind. The constructor must run after the layout is inflated. Each lookup
 * fails if its view is missing or has another type, and the error names the quoted field.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;

import butterknife.internal.Utils;

/**
 * Holds the slice only from construction until unbind; a null target marks the binding as already
 * released.
 */
public class RoomToolbarSlice_ViewBinding implements Unbinder {
  public RoomToolbarSlice target;

  @UiThread
  public RoomToolbarSlice_ViewBinding(RoomToolbarSlice target, View source) {
    this.target = target;

    // The function button is looked up as a RelativeLayout, not an ImageView, so the layout must
    // declare it as that type.
    target.ivFunc = Utils.findRequiredViewAsType(source, R.id.id_iv_func, "field 'ivFunc'", RelativeLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.id_tv_message, "field 'tvMessage'", TextView.class);
    target.ivEmoj = Utils.findRequiredViewAsType(source, R.id.id_iv_emoj, "field 'ivEmoj'", ImageView.class);
    target.ivMuteBtn = Utils.findRequiredViewAsType(source, R.id.id_iv_mute, "field 'ivMuteBtn'", ImageView.class);
    target.ivRoomMute = Utils.findRequiredViewAsType(source, R.id.id_iv_room_mute, "field 'ivRoomMute'", ImageView.class);
    target.ivPriMessage = Utils.findRequiredViewAsType(source, R.id.id_iv_private_message, "field 'ivPriMessage'", ImageView.class);
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.id_iv_gift, "field 'ivGift'", ImageView.class);
    target.tvUnReadMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_unRead_message_num, "field 'tvUnReadMessageNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomToolbarSlice target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFunc = null;
    target.tvMessage = null;
    target.ivEmoj = null;
    target.ivMuteBtn = null;
    target.ivRoomMute = null;
    target.ivPriMessage = null;
    target.ivGift = null;
    target.tvUnReadMessageNum = null;
  }
}
