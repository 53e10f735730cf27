/*
 * Attaches the six views of one online-user row to an OnlineViewHolder: avatar, gender icon, name,
 * location line, on-mic label and invite button. The constructor finds each view by id in the
 * given row view and requires it to be of the declared class. unbind nulls every field and works
 * only once; a second call throws IllegalStateException.
 */
package com.telvavan.renvalor.lantaren.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.NiceImageView;
import com.telvavan.renvalor.common.views.SexImageView;
import com.telvavan.renvalor.common.views.font.FontTextView;

public class RoomInviteMicActivity$OnlineViewHolder_ViewBinding implements Unbinder {
  public RoomInviteMicActivity.OnlineViewHolder target;

  @UiThread
  public RoomInviteMicActivity$OnlineViewHolder_ViewBinding(
      RoomInviteMicActivity.OnlineViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class in the row layout makes the holder's construction
    // fail here.
    target.idIvHead = Utils.findRequiredViewAsType(source, R.id.id_iv_head, "field 'idIvHead'", NiceImageView.class);
    target.idIvGender = Utils.findRequiredViewAsType(source, R.id.id_iv_gender, "field 'idIvGender'", SexImageView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", FontTextView.class);
    target.idTvLocation = Utils.findRequiredViewAsType(source, R.id.id_tv_location, "field 'idTvLocation'", TextView.class);
    target.idTvOnMic = Utils.findRequiredViewAsType(source, R.id.id_tv_on_mic, "field 'idTvOnMic'", TextView.class);
    target.idTvInvite = Utils.findRequiredViewAsType(source, R.id.id_tv_invite, "field 'idTvInvite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomInviteMicActivity.OnlineViewHolder target = this.target;
    if (target != null) {
      // Clearing the reference first means any later unbind reaches the throwing branch.
      this.target = null;

      target.idIvHead = null;
      target.idIvGender = null;
      target.idTvName = null;
      target.idTvLocation = null;
      target.idTvOnMic = null;
      target.idTvInvite = null;
    } else {
      throw new IllegalStateException("Bindings already cleared.");
    }
  }
}
