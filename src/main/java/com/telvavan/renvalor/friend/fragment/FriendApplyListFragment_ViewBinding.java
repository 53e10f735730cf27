package com.telvavan.renvalor.friend.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import b.i_2;
import b.x0_2;

import binder.ButterKnifeUtils;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.custom.BaseToolBar;
import com.telvavan.renvalor.common.views.FailedView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class FriendApplyListFragment_ViewBinding implements Unbinder {
  public FriendApplyListFragment target;

  @x0_2
  public FriendApplyListFragment_ViewBinding(FriendApplyListFragment target, View source) {
    this.target = target;

    target.recyclerView = ButterKnifeUtils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeRecyclerView.class);
    target.refreshLayout = ButterKnifeUtils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.failedView = ButterKnifeUtils.findRequiredViewAsType(source, R.id.failed_view, "field 'failedView'", FailedView.class);
    target.toolBar = ButterKnifeUtils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", BaseToolBar.class);
    target.flTopTip = ButterKnifeUtils.findRequiredViewAsType(source, R.id.fl_top_tip, "field 'flTopTip'", FrameLayout.class);
    target.ivClose = ButterKnifeUtils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @i_2
  public void unbind() {
    FriendApplyListFragment target = this.target;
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
