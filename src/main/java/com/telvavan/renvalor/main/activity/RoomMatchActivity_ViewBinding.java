/*
 * Connects RoomMatchActivity's five view fields to the views with matching ids in its layout. Two
 * of them are SVGAImageViews: one for the shared match animation and one for the per-type
 * animation or picture. The single-argument constructor binds against the window's decor view.
 * unbind nulls every field so the activity no longer holds the views, and it refuses a second
 * call.
 */
package com.telvavan.renvalor.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.opensource.svgaplayer.SVGAImageView;
import com.telvavan.renvalor.R;

import butterknife.internal.Utils;

public class RoomMatchActivity_ViewBinding implements Unbinder {
  public RoomMatchActivity target;

  @UiThread
  public RoomMatchActivity_ViewBinding(RoomMatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomMatchActivity_ViewBinding(RoomMatchActivity target, View source) {
    this.target = target;

    target.ivSvga = Utils.findRequiredViewAsType(source, R.id.iv_svga, "field 'ivSvga'", SVGAImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", SVGAImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomMatchActivity target = this.target;
    // Calling unbind again after the first time throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSvga = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvCancel = null;
    target.ivPic = null;
  }
}
