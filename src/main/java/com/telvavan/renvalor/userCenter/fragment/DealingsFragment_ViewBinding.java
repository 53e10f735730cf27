/*
 * Binds the fragment's list, refresh layout and failed view from the inflated layout, and nulls
 * them again on unbind. After unbind, showDealing and finishLoading see a null refreshLayout and
 * return early.
 */
package com.telvavan.renvalor.userCenter.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.FailedView;

public class DealingsFragment_ViewBinding implements Unbinder {
  public DealingsFragment target;

  @UiThread
  public DealingsFragment_ViewBinding(DealingsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.failedView = Utils.findRequiredViewAsType(source, R.id.failed_view, "field 'failedView'", FailedView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealingsFragment target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails at once instead of
    // touching a fragment already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.failedView = null;
  }
}
