/*
 * Binds the five views of a system-notification row onto the fields of a
 * ChatActivity.NotifyMessageHolder, and clears them again. The constructor looks up each view by
 * id under the given source view and writes it straight into the holder. unbind nulls those fields
 * and forgets the holder, so it can succeed only once per binding.
 */
package com.telvavan.renvalor.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;

import butterknife.internal.Utils;

public class ChatActivity$NotifyMessageHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  public ChatActivity.NotifyMessageHolder target;

  @UiThread
  public ChatActivity$NotifyMessageHolder_ViewBinding(ChatActivity.NotifyMessageHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class,
    // and the quoted field name appears in the message.
    target.tvSystemNotify = Utils.findRequiredViewAsType(source, R.id.tv_system_notify, "field 'tvSystemNotify'", TextView.class);
    target.ivStationMessage = Utils.findRequiredViewAsType(source, R.id.iv_station_message, "field 'ivStationMessage'", ImageView.class);
    target.tvStationMessage = Utils.findRequiredViewAsType(source, R.id.tv_station_message, "field 'tvStationMessage'", TextView.class);
    target.llStationMessage = Utils.findRequiredViewAsType(source, R.id.ll_station_message, "field 'llStationMessage'", LinearLayout.class);
    target.tvMessageTime = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'tvMessageTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity.NotifyMessageHolder target = this.target;
    // The check runs before anything is cleared, so a repeated call changes nothing and only
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSystemNotify = null;
    target.ivStationMessage = null;
    target.tvStationMessage = null;
    target.llStationMessage = null;
    target.tvMessageTime = null;
  }
}
