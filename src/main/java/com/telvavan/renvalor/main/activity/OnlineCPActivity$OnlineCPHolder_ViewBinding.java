/*
 * Finds the six views of one friend row in an OnlineCPHolder's item view and assigns them to the
 * holder's public fields: the avatar, the online count, the user name, the room name, the master
 * icon and the lock icon. Each lookup is required, so the row layout must contain every id with a
 * matching view type. unbind clears all six fields.
 */
package com.telvavan.renvalor.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.userCenter.view.UserPicView;

public class OnlineCPActivity$OnlineCPHolder_ViewBinding implements Unbinder {
  public OnlineCPActivity.OnlineCPHolder target;

  @UiThread
  public OnlineCPActivity$OnlineCPHolder_ViewBinding(OnlineCPActivity.OnlineCPHolder target,
      View source) {
    this.target = target;

    target.itemAvatarIv = Utils.findRequiredViewAsType(source, R.id.item_avatar_iv, "field 'itemAvatarIv'", UserPicView.class);
    target.itemNumTv = Utils.findRequiredViewAsType(source, R.id.item_num_tv, "field 'itemNumTv'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.ivMaster = Utils.findRequiredViewAsType(source, R.id.iv_master, "field 'ivMaster'", ImageView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineCPActivity.OnlineCPHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so a repeated unbind fails at the null
    // check instead of running twice.
    this.target = null;

    target.itemAvatarIv = null;
    target.itemNumTv = null;
    target.tvUserName = null;
    target.tvRoomName = null;
    target.ivMaster = null;
    target.ivLock = null;
  }
}
