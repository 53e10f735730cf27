/*
 * Binds the fragment's mRootView to the ConstraintLayout with id id_root, failing at bind time if
 * that view is missing or of another type; unbind clears the field, and a second unbind throws.
 */
package com.telvavan.renvalor.base.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class SliceFragment_ViewBinding implements Unbinder {
  public SliceFragment target;

  @UiThread
  public SliceFragment_ViewBinding(SliceFragment target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.id_root, "field 'mRootView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SliceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
  }
}
