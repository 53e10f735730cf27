/*
 * Binds the image and title views of one gift-wall row holder from the holder's root view and
 * clears them again on `unbind`. `unbind` may run only once, because a second call throws
 * `IllegalStateException`.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;

import butterknife.internal.Utils;

public class SpreadApplicationActivity$LuckInfoHolderview_ViewBinding implements Unbinder {
  public SpreadApplicationActivity.LuckInfoHolderview target;

  @UiThread
  public SpreadApplicationActivity$LuckInfoHolderview_ViewBinding(
      SpreadApplicationActivity.LuckInfoHolderview target, View source) {
    // Stored so that unbind can null the same holder's fields.
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpreadApplicationActivity.LuckInfoHolderview target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
  }
}
