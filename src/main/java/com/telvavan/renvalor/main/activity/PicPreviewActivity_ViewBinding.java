/*
 * Connects PicPreviewActivity's image and send-button fields to the views with matching ids,
 * searching the decor view when no source is given. It nulls them again on unbind. A missing or
 * mistyped id makes findRequiredViewAsType throw during binding.
 */
package com.telvavan.renvalor.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.BigImageView;

import butterknife.internal.Utils;

public class PicPreviewActivity_ViewBinding implements Unbinder {
  public PicPreviewActivity target;

  @UiThread
  public PicPreviewActivity_ViewBinding(PicPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicPreviewActivity_ViewBinding(PicPreviewActivity target, View source) {
    this.target = target;

    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", BigImageView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicPreviewActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pic = null;
    target.tvSend = null;
  }
}
