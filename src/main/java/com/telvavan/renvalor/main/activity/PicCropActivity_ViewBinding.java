/*
 * Connects PicCropActivity's three view fields to the views with matching ids in its layout and
 * clears them on unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType throws when an id is absent or has the wrong view type, so the layout
 * must contain all three.
 */
package com.telvavan.renvalor.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.BigImageView;

import butterknife.internal.Utils;

public class PicCropActivity_ViewBinding implements Unbinder {
  public PicCropActivity target;

  @UiThread
  public PicCropActivity_ViewBinding(PicCropActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicCropActivity_ViewBinding(PicCropActivity target, View source) {
    this.target = target;

    target.picView = Utils.findRequiredViewAsType(source, R.id.pic, "field 'picView'", BigImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicCropActivity target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picView = null;
    target.ivBack = null;
    target.tvFinish = null;
  }
}
