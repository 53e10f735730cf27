/*
 * Looks up the avatar, selection icon and name views of one account item under a given root and
 * stores them in the holder; unbind sets all three back to null.
 */
package com.telvavan.renvalor.login.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.NiceImageView;

public class LoginUserSelectActivity$AccountItemHolder_ViewBinding implements Unbinder {
  public LoginUserSelectActivity.AccountItemHolder target;

  @UiThread
  public LoginUserSelectActivity$AccountItemHolder_ViewBinding(
      LoginUserSelectActivity.AccountItemHolder target, View source) {
    this.target = target;

    // Each lookup throws if its view is missing or of another type; the quoted field name appears
    // in that error.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", NiceImageView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginUserSelectActivity.AccountItemHolder target = this.target;
    // A second unbind throws because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.ivSelect = null;
    target.tvName = null;
  }
}
