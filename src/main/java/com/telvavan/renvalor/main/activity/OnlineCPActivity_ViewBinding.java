/*
 * Finds the recycler_view of an OnlineCPActivity and assigns it to the activity's field, and
 * clears that field in unbind. The view must exist and be an EasyRecyclerAndHolderView, or the
 * lookup fails.
 */
package com.telvavan.renvalor.main.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.recyclerView.EasyRecyclerAndHolderView;

public class OnlineCPActivity_ViewBinding implements Unbinder {
  public OnlineCPActivity target;

  @UiThread
  public OnlineCPActivity_ViewBinding(OnlineCPActivity target) {
    // Searches from the window's decor view, so the content layout must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineCPActivity_ViewBinding(OnlineCPActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", EasyRecyclerAndHolderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineCPActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
