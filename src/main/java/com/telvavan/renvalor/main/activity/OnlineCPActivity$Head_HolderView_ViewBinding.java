/*
 * Looks up the two views that a Head_HolderView needs, its nested recycler_view list and its
 * failed_view text, in the holder's item view and stores them in the holder's fields. unbind
 * clears those fields again. findRequiredViewAsType fails if either id is missing from the layout
 * or has another view type.
 */
package com.telvavan.renvalor.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.recyclerView.EasyRecyclerAndHolderView;

public class OnlineCPActivity$Head_HolderView_ViewBinding implements Unbinder {
  public OnlineCPActivity.Head_HolderView target;

  @UiThread
  public OnlineCPActivity$Head_HolderView_ViewBinding(OnlineCPActivity.Head_HolderView target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", EasyRecyclerAndHolderView.class);
    target.failedView = Utils.findRequiredViewAsType(source, R.id.failed_view, "field 'failedView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineCPActivity.Head_HolderView target = this.target;
    // target is set to null on the first unbind, so a second call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.failedView = null;
  }
}
