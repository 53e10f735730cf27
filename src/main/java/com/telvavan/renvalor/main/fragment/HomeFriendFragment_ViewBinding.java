/*
 * Binds twelve views of a HomeFriendFragment into its public fields: filter and sort controls, a
 * notify-state label, a SwipeRecyclerView, a SmartRefreshLayout and the container layouts. unbind
 * clears them again. Each lookup is required, so a missing id or a view of another type makes the
 * constructor throw with the field name in the message. unbind may run only once per binding,
 * since it nulls target first and a second call throws IllegalStateException.
 */
package com.telvavan.renvalor.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvavan.renvalor.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class HomeFriendFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the bindings are already gone.
   */
  public HomeFriendFragment target;

  @UiThread
  public HomeFriendFragment_ViewBinding(HomeFriendFragment target, View source) {
    this.target = target;

    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    target.tvNotifyState = Utils.findRequiredViewAsType(source, R.id.tv_notify_state, "field 'tvNotifyState'", TextView.class);
    // The lookup casts to these exact library types, so the layout must hold a SwipeRecyclerView
    // at recycler_view and a SmartRefreshLayout at refreshLayout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    // The three filter options and the three sort options are separate TextViews, each with its
    // own required id.
    target.tvFilterAll = Utils.findRequiredViewAsType(source, R.id.tv_filter_all, "field 'tvFilterAll'", TextView.class);
    target.tvFilterDepthFriend = Utils.findRequiredViewAsType(source, R.id.tv_filter_depth_friend, "field 'tvFilterDepthFriend'", TextView.class);
    target.tvFilterFriend = Utils.findRequiredViewAsType(source, R.id.tv_filter_friend, "field 'tvFilterFriend'", TextView.class);
    target.tvSortDefault = Utils.findRequiredViewAsType(source, R.id.tv_sort_default, "field 'tvSortDefault'", TextView.class);
    target.tvSortCpNum = Utils.findRequiredViewAsType(source, R.id.tv_sort_cp_num, "field 'tvSortCpNum'", TextView.class);
    target.tvSortActiveTime = Utils.findRequiredViewAsType(source, R.id.tv_sort_active_time, "field 'tvSortActiveTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFriendFragment target = this.target;
    // Checking and nulling target before touching the fields turns a second unbind into an
    // exception instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, so no view outlives the binding through
    // the fragment.
    target.ivFilter = null;
    target.tvNotifyState = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.llContainer = null;
    target.llFilter = null;
    target.tvFilterAll = null;
    target.tvFilterDepthFriend = null;
    target.tvFilterFriend = null;
    target.tvSortDefault = null;
    target.tvSortCpNum = null;
    target.tvSortActiveTime = null;
  }
}
