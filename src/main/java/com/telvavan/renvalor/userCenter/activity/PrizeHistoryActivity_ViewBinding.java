/*
 * Connects PrizeHistoryActivity's list view and failed view to views looked up by id, and clears
 * both in unbind. The one-argument constructor searches the window's decor view, so the layout
 * must be set first. Each lookup fails on a missing id or a wrong view type.
 */
package com.telvavan.renvalor.userCenter.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.recyclerView.EasyRecyclerAndHolderView;
import com.telvavan.renvalor.common.views.FailedView;

public class PrizeHistoryActivity_ViewBinding implements Unbinder {
  public PrizeHistoryActivity target;

  @UiThread
  public PrizeHistoryActivity_ViewBinding(PrizeHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrizeHistoryActivity_ViewBinding(PrizeHistoryActivity target, View source) {
    this.target = target;

    target.easyrecyclerandholderview = Utils.findRequiredViewAsType(source, R.id.easyrecyclerandholderview, "field 'easyrecyclerandholderview'", EasyRecyclerAndHolderView.class);
    target.failedView = Utils.findRequiredViewAsType(source, R.id.failed_view, "field 'failedView'", FailedView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizeHistoryActivity target = this.target;
    // A second unbind throws because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.easyrecyclerandholderview = null;
    target.failedView = null;
  }
}
