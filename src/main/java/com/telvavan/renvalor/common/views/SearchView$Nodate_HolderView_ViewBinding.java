/*
 * Connects a Nodate_HolderView to its failed_view child through ButterKnife's Unbinder contract.
 * The constructor finds the view in the given source and stores it on the holder, and unbind
 * clears that field so the holder no longer refers to the view.
 */
package com.telvavan.renvalor.common.views;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;

import butterknife.internal.Utils;

public class SearchView$Nodate_HolderView_ViewBinding implements Unbinder {
  public SearchView.Nodate_HolderView target;

  @UiThread
  public SearchView$Nodate_HolderView_ViewBinding(SearchView.Nodate_HolderView target, View source) {
    this.target = target;

    target.failedView = Utils.findRequiredViewAsType(source, R.id.failed_view, "field 'failedView'", FailedView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchView.Nodate_HolderView target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.failedView = null;
  }
}
