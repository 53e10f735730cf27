/*
 * Links the views of one notice row to the fields of a GlobalNotifyHolder, and can later clear
 * those links. The constructor looks up each view by id under the row's root view and stores it in
 * the holder. unbind clears the holder's view fields, and it may run only once per binding.
 */
package com.telvavan.renvalor.friend.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.font.FontTextView;
import com.telvavan.renvalor.userCenter.view.UserPicView;

import butterknife.internal.Utils;

public class GlobalNotifyHomeActivity$GlobalNotifyHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; set to null by unbind, which is how a second unbind is
   * detected.
   */
  public GlobalNotifyHomeActivity.GlobalNotifyHolder target;

  /**
   * Lookups are relative to source, the row's root view. Each one throws if its id is missing or
   * the view has the wrong type.
   */
  @UiThread
  public GlobalNotifyHomeActivity$GlobalNotifyHolder_ViewBinding(GlobalNotifyHomeActivity.GlobalNotifyHolder target,
      View source) {
    this.target = target;

    // The quoted field description appears only in the error raised when a lookup fails, so it
    // should match the holder field it fills.
    target.idIvSenderHead = Utils.findRequiredViewAsType(source, R.id.id_iv_sender_head, "field 'idIvSenderHead'", UserPicView.class);
    target.idIvGift = Utils.findRequiredViewAsType(source, R.id.id_iv_gift, "field 'idIvGift'", ImageView.class);
    target.idTvTime = Utils.findRequiredViewAsType(source, R.id.id_tv_time, "field 'idTvTime'", TextView.class);
    target.idIvReceiverHead = Utils.findRequiredViewAsType(source, R.id.id_iv_receiver_head, "field 'idIvReceiverHead'", UserPicView.class);
    target.idTvSenderName = Utils.findRequiredViewAsType(source, R.id.id_tv_sender_name, "field 'idTvSenderName'", FontTextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.id_tv_send, "field 'tvSend'", TextView.class);
    target.idTvReceiverName = Utils.findRequiredViewAsType(source, R.id.id_tv_receiver_name, "field 'idTvReceiverName'", FontTextView.class);
    target.idTvGift = Utils.findRequiredViewAsType(source, R.id.id_tv_gift, "field 'idTvGift'", TextView.class);
    target.idRlAlive = Utils.findRequiredViewAsType(source, R.id.id_rl_alive, "field 'idRlAlive'", LinearLayout.class);
    target.ivContract = Utils.findRequiredViewAsType(source, R.id.id_iv_contract, "field 'ivContract'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is cleared, so the holder's views can still
    // be reset below.
    GlobalNotifyHomeActivity.GlobalNotifyHolder target = this.target;
    // Calling unbind a second time fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idIvSenderHead = null;
    target.idIvGift = null;
    target.idTvTime = null;
    target.idIvReceiverHead = null;
    target.idTvSenderName = null;
    target.tvSend = null;
    target.idTvReceiverName = null;
    target.idTvGift = null;
    target.idRlAlive = null;
    target.ivContract = null;
  }
}
