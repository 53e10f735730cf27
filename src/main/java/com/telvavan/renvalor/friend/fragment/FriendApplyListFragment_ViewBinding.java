/*
 * Fills FriendApplyListFragment's view fields from its layout and clears them on unbind, following
 * ButterKnife's Unbinder contract. The fragment's callbacks check refreshLayout, which unbind
 * nulls, to ignore responses that arrive after the views are released.
 */
package com.telvavan.renvalor.friend.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.custom.BaseToolBar;
import com.telvavan.renvalor.common.views.FailedView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class FriendApplyListFragment_ViewBinding implements Unbinder {
  public FriendApplyListFragment target;

  @UiThread
  public FriendApplyListFragment_ViewBinding(FriendApplyListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing or the view has another type, and the message names
    // the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.failedView = Utils.findRequiredViewAsType(source, R.id.failed_view, "field 'failedView'", FailedView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", BaseToolBar.class);
    target.flTopTip = Utils.findRequiredViewAsType(source, R.id.fl_top_tip, "field 'flTopTip'", FrameLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendApplyListFragment target = this.target;
    // Only one unbind is allowed. The target reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.failedView = null;
    target.toolBar = null;
    target.flTopTip = null;
    target.ivClose = null;
  }
}
