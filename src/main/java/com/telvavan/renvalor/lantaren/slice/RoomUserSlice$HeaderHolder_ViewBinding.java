/*
 * Binds and unbinds the title text view of a room-user section header through Butter Knife, so the
 * header holder's tvTitle can be filled in from its inflated layout.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;

import butterknife.internal.Utils;

public class RoomUserSlice$HeaderHolder_ViewBinding implements Unbinder {
  public RoomUserSlice.HeaderHolder target;

  @UiThread
  public RoomUserSlice$HeaderHolder_ViewBinding(RoomUserSlice.HeaderHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomUserSlice.HeaderHolder target = this.target;
    // A second unbind call throws here, so each binding instance may be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
