/*
 * Connects the ranking list, the no-data text and the send-gift text of a RoomRankingListSlice to
 * views under a given root, failing on any missing or mistyped id. unbind clears all three again.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class RoomRankingListSlice_ViewBinding implements Unbinder {
  public RoomRankingListSlice target;

  @UiThread
  public RoomRankingListSlice_ViewBinding(RoomRankingListSlice target, View source) {
    this.target = target;

    target.rvRankingList = Utils.findRequiredViewAsType(source, R.id.id_rv_ranking_list, "field 'rvRankingList'", RecyclerView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.id_tv_no_rank_data, "field 'tvNodata'", TextView.class);
    target.tvSendGift = Utils.findRequiredViewAsType(source, R.id.id_tv_send_gift, "field 'tvSendGift'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RoomRankingListSlice target = this.target;
    // Target is nulled by the first unbind, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRankingList = null;
    target.tvNodata = null;
    target.tvSendGift = null;
  }
}
