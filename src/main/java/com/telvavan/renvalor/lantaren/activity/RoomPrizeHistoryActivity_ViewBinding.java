/*
 * Binds the history screen's list and failed view by id and clears both in unbind. The
 * one-argument constructor searches the activity window's decor view, so the content layout must
 * be set first. A missing or mistyped view throws during binding, and a second unbind throws
 * IllegalStateException.
 */
package com.telvavan.renvalor.lantaren.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.recyclerView.EasyRecyclerAndHolderView;
import com.telvavan.renvalor.common.views.FailedView;

import butterknife.internal.Utils;

public class RoomPrizeHistoryActivity_ViewBinding implements Unbinder {
  public RoomPrizeHistoryActivity target;

  @UiThread
  public RoomPrizeHistoryActivity_ViewBinding(RoomPrizeHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomPrizeHistoryActivity_ViewBinding(RoomPrizeHistoryActivity target, View source) {
    this.target = target;

    target.easyrecyclerandholderview = Utils.findRequiredViewAsType(source, R.id.easyrecyclerandholderview, "field 'easyrecyclerandholderview'", EasyRecyclerAndHolderView.class);
    target.failedView = Utils.findRequiredViewAsType(source, R.id.failed_view, "field 'failedView'", FailedView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomPrizeHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind throw instead of running
    // again.
    this.target = null;

    target.easyrecyclerandholderview = null;
    target.failedView = null;
  }
}
