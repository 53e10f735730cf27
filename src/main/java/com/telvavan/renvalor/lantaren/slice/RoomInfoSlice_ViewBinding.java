/*
 * Binds RoomInfoSlice's view fields to the views under a given root and clears them again. The
 * constructor looks up each view by id and casts it, failing if one is missing or of the wrong
 * type; unbind then nulls every field and may run only once.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;

import butterknife.internal.Utils;

public class RoomInfoSlice_ViewBinding implements Unbinder {
  public RoomInfoSlice target;

  @UiThread
  public RoomInfoSlice_ViewBinding(RoomInfoSlice target, View source) {
    this.target = target;

    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.id_tv_room_name, "field 'tvRoomName'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.id_iv_close, "field 'ivClose'", ImageView.class);
    target.idIvGotoRank = Utils.findRequiredViewAsType(source, R.id.id_iv_goto_rank, "field 'idIvGotoRank'", ImageView.class);
    target.flRank = Utils.findRequiredViewAsType(source, R.id.id_fl_rank, "field 'flRank'", FrameLayout.class);
    target.tvNoRankData = Utils.findRequiredViewAsType(source, R.id.id_tv_no_rank_data, "field 'tvNoRankData'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.id_iv_more, "field 'ivMore'", ImageView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.id_tv_follow, "field 'tvFollow'", TextView.class);
    target.rlRank = Utils.findRequiredViewAsType(source, R.id.id_rl_rank, "field 'rlRank'", RelativeLayout.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.id_iv_lock, "field 'ivLock'", ImageView.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.id_tv_follow_num, "field 'tvFollowNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomInfoSlice target = this.target;
    // The target reference is cleared first, so a second unbind call fails with this exception
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the slice's references to the views, so none of them is reached
    // through it after unbind.
    target.tvRoomName = null;
    target.ivClose = null;
    target.idIvGotoRank = null;
    target.flRank = null;
    target.tvNoRankData = null;
    target.ivMore = null;
    target.tvFollow = null;
    target.rlRank = null;
    target.ivLock = null;
    target.tvFollowNum = null;
  }
}
