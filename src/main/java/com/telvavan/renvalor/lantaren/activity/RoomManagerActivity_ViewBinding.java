/*
 * Binds the manager screen's count text and list by id and clears both in unbind, which throws
 * IllegalStateException on a second call. The one-argument constructor searches the activity
 * window's decor view, and the two-argument one searches the view it is given.
 */
package com.telvavan.renvalor.lantaren.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.recyclerView.EasyRecyclerAndHolderView;

import butterknife.internal.Utils;

public class RoomManagerActivity_ViewBinding implements Unbinder {
  public RoomManagerActivity target;

  @UiThread
  public RoomManagerActivity_ViewBinding(RoomManagerActivity target) {
    // Searching the decor view means the activity's content layout must already be set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomManagerActivity_ViewBinding(RoomManagerActivity target, View source) {
    this.target = target;

    target.idTvRoomManagerCount = Utils.findRequiredViewAsType(source, R.id.id_tv_room_manager_count, "field 'idTvRoomManagerCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", EasyRecyclerAndHolderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idTvRoomManagerCount = null;
    target.recyclerView = null;
  }
}
