/*
 * Attaches the page's RecyclerView field to the recycler_view view in its layout when the binding
 * is built, and nulls it on unbind; a second unbind throws.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;

import butterknife.internal.Utils;

public class RoomUserSlice_ViewBinding implements Unbinder {
  public RoomUserSlice target;

  @UiThread
  public RoomUserSlice_ViewBinding(RoomUserSlice target, View source) {
    this.target = target;

    // This must run before initData, which sets the layout manager and adapter on this field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomUserSlice target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
