/*
 * Binds the seven views of a manager row onto the public fields of a
 * RoomManagerActivity.Simple_HolderView by looking each one up by id in the given source view, and
 * clears them again in unbind. Utils.findRequiredViewAsType throws if an id is absent or the view
 * has a different type, and the quoted field name appears in the message.
 */
package com.telvavan.renvalor.lantaren.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.font.FontTextView;
import com.telvavan.renvalor.userCenter.view.UserPicView;
import com.telvavan.renvalor.lantaren.view.TextViewDrawable;

import butterknife.internal.Utils;

public class RoomManagerActivity$Simple_HolderView_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run, which makes any later unbind fail.
   */
  public RoomManagerActivity.Simple_HolderView target;

  @UiThread
  public RoomManagerActivity$Simple_HolderView_ViewBinding(RoomManagerActivity.Simple_HolderView target,
      View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", UserPicView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.flPic = Utils.findRequiredViewAsType(source, R.id.fl_pic, "field 'flPic'", FrameLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", FontTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvActiveTime = Utils.findRequiredViewAsType(source, R.id.tv_active_time, "field 'tvActiveTime'", TextViewDrawable.class);
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomManagerActivity.Simple_HolderView target = this.target;
    // Taking a local copy and clearing the instance reference before touching the fields makes
    // unbind one-shot: a second call hits this null check and throws instead of quietly running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the holder no longer keeps the row's views reachable
    // after unbinding.
    target.ivPic = null;
    target.ivSex = null;
    target.flPic = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvActiveTime = null;
    target.tvInvite = null;
  }
}
