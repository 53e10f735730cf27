/*
 * Binds the activity's refresh layout, empty-state view and swipe list to its fields by id, and
 * clears those fields on unbind. The one-argument constructor looks them up in the window's decor
 * view, so the content view must already be set.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.FailedView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class RecentlyBrowseActivity_ViewBinding implements Unbinder {
  public RecentlyBrowseActivity target;

  @UiThread
  public RecentlyBrowseActivity_ViewBinding(RecentlyBrowseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecentlyBrowseActivity_ViewBinding(RecentlyBrowseActivity target, View source) {
    this.target = target;

    // Fails at once with the quoted field name if the layout lacks the id or holds a view of
    // another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.failedView = Utils.findRequiredViewAsType(source, R.id.failed_view, "field 'failedView'", FailedView.class);
    target.actRv = Utils.findRequiredViewAsType(source, R.id.act_rv, "field 'actRv'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentlyBrowseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above instead of nulling the
    // fields again.
    this.target = null;

    target.refreshLayout = null;
    target.failedView = null;
    target.actRv = null;
  }
}
