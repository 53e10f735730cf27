/*
 * Binds SliceActivity's root ConstraintLayout into mRootView and clears it on unbind; the
 * one-argument constructor searches the window's decor view.
 */
package com.telvavan.renvalor.base.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class SliceActivity_ViewBinding implements Unbinder {
  public SliceActivity target;

  @UiThread
  public SliceActivity_ViewBinding(SliceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SliceActivity_ViewBinding(SliceActivity target, View source) {
    this.target = target;

    // Throws if the root id is missing or is not a ConstraintLayout.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.id_root, "field 'mRootView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SliceActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
  }
}
