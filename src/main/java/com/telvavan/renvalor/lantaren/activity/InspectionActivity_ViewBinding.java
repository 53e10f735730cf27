/*
 * Binds the activity's list and failed-view fields from its layout and clears both on unbind. The
 * activity's layout must contain both ids.
 */
package com.telvavan.renvalor.lantaren.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.recyclerView.EasyRecyclerAndHolderView;
import com.telvavan.renvalor.common.views.FailedView;

public class InspectionActivity_ViewBinding implements Unbinder {
  public InspectionActivity target;

  @UiThread
  public InspectionActivity_ViewBinding(InspectionActivity target) {
    // With no source view given, the window's decor view is searched, so the lookups cover the
    // whole content the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectionActivity_ViewBinding(InspectionActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", EasyRecyclerAndHolderView.class);
    target.failedView = Utils.findRequiredViewAsType(source, R.id.failed_view, "field 'failedView'", FailedView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionActivity target = this.target;
    // Same one-shot rule as the holder bindings: a second unbind throws rather than clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.failedView = null;
  }
}
