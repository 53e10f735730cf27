/*
 * Binds the three views IdeaBackActivity uses (content text, tag line and QR image) from its
 * layout and clears them again on unbind.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class IdeaBackActivity_ViewBinding implements Unbinder {
  public IdeaBackActivity target;

  @UiThread
  public IdeaBackActivity_ViewBinding(IdeaBackActivity target) {
    // Without an explicit root, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdeaBackActivity_ViewBinding(IdeaBackActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so initialize
    // never sees a null field.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTagButtom = Utils.findRequiredViewAsType(source, R.id.tv_tag_buttom, "field 'tvTagButtom'", TextView.class);
    target.ivQrcodeBg = Utils.findRequiredViewAsType(source, R.id.iv_qrcode_bg, "field 'ivQrcodeBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdeaBackActivity target = this.target;
    // A second unbind fails rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the activity no longer holds its views.
    target.tvContent = null;
    target.tvTagButtom = null;
    target.ivQrcodeBg = null;
  }
}
