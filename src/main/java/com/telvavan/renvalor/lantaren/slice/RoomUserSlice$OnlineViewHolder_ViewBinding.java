/*
 * Connects the eight view fields of an online-user row holder to views in its inflated layout, and
 * clears them again on unbind. The constructor uses Butter Knife's findRequiredViewAsType for each
 * field, so a layout that lacks one of these ids, or has a view of another type under it, makes
 * binding fail at once rather than leaving a null field. The constructor must run before the
 * holder binds any data, and unbind reverses it. The target reference is dropped before the fields
 * are cleared, so only the first unbind call succeeds; any later call throws.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.SexImageView;
import com.telvavan.renvalor.common.views.font.FontTextView;
import com.telvavan.renvalor.userCenter.view.UserPicView;

import butterknife.internal.Utils;

public class RoomUserSlice$OnlineViewHolder_ViewBinding implements Unbinder {
  public RoomUserSlice.OnlineViewHolder target;

  @UiThread
  public RoomUserSlice$OnlineViewHolder_ViewBinding(RoomUserSlice.OnlineViewHolder target,
      View source) {
    this.target = target;

    // The field-name strings only feed Butter Knife's error message when a lookup fails.
    target.idIvHead = Utils.findRequiredViewAsType(source, R.id.id_iv_head, "field 'idIvHead'", UserPicView.class);
    target.idIvGender = Utils.findRequiredViewAsType(source, R.id.id_iv_gender, "field 'idIvGender'", SexImageView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", FontTextView.class);
    target.idTvLocation = Utils.findRequiredViewAsType(source, R.id.id_tv_location, "field 'idTvLocation'", TextView.class);
    target.idTvYourCp = Utils.findRequiredViewAsType(source, R.id.id_tv_your_cp, "field 'idTvYourCp'", TextView.class);
    target.idTvCp = Utils.findRequiredViewAsType(source, R.id.id_tv_cp, "field 'idTvCp'", TextView.class);
    target.idTvRecombine = Utils.findRequiredViewAsType(source, R.id.id_tv_recombine, "field 'idTvRecombine'", TextView.class);
    target.relationship = Utils.findRequiredViewAsType(source, R.id.fl_relationship, "field 'relationship'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomUserSlice.OnlineViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idIvHead = null;
    target.idIvGender = null;
    target.idTvName = null;
    target.idTvLocation = null;
    target.idTvYourCp = null;
    target.idTvCp = null;
    target.idTvRecombine = null;
    target.relationship = null;
  }
}
