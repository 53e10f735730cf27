/*
 * Wires the six views of one room row into the matching fields of a RecentlyHolder, looking each
 * one up by id in the row's view, and clears those fields again in unbind. The constructor has to
 * run before the holder binds data, because bind writes through these fields, and unbind can
 * succeed only once per binding.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.NiceImageView;
import com.telvavan.renvalor.common.views.font.FontTextView;

public class RecentlyBrowseActivity$RecentlyHolder_ViewBinding implements Unbinder {
  public RecentlyBrowseActivity.RecentlyHolder target;

  @UiThread
  public RecentlyBrowseActivity$RecentlyHolder_ViewBinding(RecentlyBrowseActivity.RecentlyHolder target,
      View source) {
    // Holding the holder here lets unbind find it later, and a non-null value marks the binding as
    // still live.
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view there has another type, and the
    // quoted field name goes into that error.
    target.itemLabelTv = Utils.findRequiredViewAsType(source, R.id.item_label_tv, "field 'itemLabelTv'", TextView.class);
    target.ivRoomPic = Utils.findRequiredViewAsType(source, R.id.iv_room_pic, "field 'ivRoomPic'", NiceImageView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", FontTextView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    target.tvOnlineNum = Utils.findRequiredViewAsType(source, R.id.tv_online_num, "field 'tvOnlineNum'", TextView.class);
    target.ivRoomOnlineNumState = Utils.findRequiredViewAsType(source, R.id.iv_room_online_num_state, "field 'ivRoomOnlineNumState'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentlyBrowseActivity.RecentlyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above instead of
    // running again.
    this.target = null;

    target.itemLabelTv = null;
    target.ivRoomPic = null;
    target.tvRoomName = null;
    target.ivLock = null;
    target.tvOnlineNum = null;
    target.ivRoomOnlineNumState = null;
  }
}
