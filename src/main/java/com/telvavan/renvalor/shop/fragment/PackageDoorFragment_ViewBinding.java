/*
 * Attaches the fragment's list, empty-state view and give button to their fields by id, and clears
 * them on unbind so the fragment drops its view references.
 */
package com.telvavan.renvalor.shop.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;

import butterknife.internal.Utils;

public class PackageDoorFragment_ViewBinding implements Unbinder {
  public PackageDoorFragment target;

  @UiThread
  public PackageDoorFragment_ViewBinding(PackageDoorFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // failedView is looked up without a cast because its field is a plain View; a missing id still
    // throws.
    target.failedView = Utils.findRequiredView(source, R.id.tv_failedView, "field 'failedView'");
    target.tvGiveDress = Utils.findRequiredViewAsType(source, R.id.tv_give_dress, "field 'tvGiveDress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageDoorFragment target = this.target;
    // Calling unbind twice throws here, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.failedView = null;
    target.tvGiveDress = null;
  }
}
