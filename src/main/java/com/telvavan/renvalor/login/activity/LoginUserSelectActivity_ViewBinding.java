/*
 * Copies the account grid and the confirm button from a root view into LoginUserSelectActivity's
 * recyclerView and tvConfirm fields, and sets both back to null on unbind.
 */
package com.telvavan.renvalor.login.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class LoginUserSelectActivity_ViewBinding implements Unbinder {
  public LoginUserSelectActivity target;

  @UiThread
  public LoginUserSelectActivity_ViewBinding(LoginUserSelectActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginUserSelectActivity_ViewBinding(LoginUserSelectActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginUserSelectActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvConfirm = null;
  }
}
