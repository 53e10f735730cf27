/*
 * Binds the tag label holder's one TextView from its item view by id, and clears that field again
 * on unbind.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;

import butterknife.internal.Utils;

public class RoomSettingSlice$LabelHolder_ViewBinding implements Unbinder {
  public RoomSettingSlice.LabelHolder target;

  @UiThread
  public RoomSettingSlice$LabelHolder_ViewBinding(RoomSettingSlice.LabelHolder target, View source) {
    this.target = target;

    target.itemLabelTv = Utils.findRequiredViewAsType(source, R.id.item_label_tv, "field 'itemLabelTv'", TextView.class);
  }

  /**
   * Detaches the target before clearing the field, so unbind may run only once per binding; a
   * second call finds the target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    RoomSettingSlice.LabelHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLabelTv = null;
  }
}
