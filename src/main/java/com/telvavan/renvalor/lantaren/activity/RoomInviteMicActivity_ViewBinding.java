/*
 * Attaches the online-user list of RoomInviteMicActivity to its rvOnline field, and clears it in
 * unbind. The one-argument constructor searches the window's decor view, so the layout must
 * already be set. A binding can be cleared only once; a second unbind call throws
 * IllegalStateException.
 */
package com.telvavan.renvalor.lantaren.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class RoomInviteMicActivity_ViewBinding implements Unbinder {
  public RoomInviteMicActivity target;

  @UiThread
  public RoomInviteMicActivity_ViewBinding(RoomInviteMicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomInviteMicActivity_ViewBinding(RoomInviteMicActivity target, View source) {
    this.target = target;

    // Fails immediately if the activity layout has no RecyclerView with this id.
    target.rvOnline = Utils.findRequiredViewAsType(source, R.id.id_rv_online, "field 'rvOnline'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomInviteMicActivity target = this.target;
    if (target != null) {
      this.target = null;

      target.rvOnline = null;
    } else {
      throw new IllegalStateException("Bindings already cleared.");
    }
  }
}
