/*
 * Binds the three combo views into RoomComboSlice's fields and clears them again on unbind.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.lantaren.view.CircleProgressView;

import butterknife.internal.Utils;

/**
 * {@link RoomComboSlice} 的 ButterKnife 生成辅助类，将 XML 中的控件与字段绑定。
 */
public class RoomComboSlice_ViewBinding implements Unbinder {
  public RoomComboSlice target;

  @UiThread
  public RoomComboSlice_ViewBinding(RoomComboSlice target, View source) {
    this.target = target;

    // ButterKnife's findRequired helpers throw when an id is missing from the inflated layout, so
    // a layout without these ids fails at bind time.
    target.rootView = Utils.findRequiredView(source, R.id.slice_room_combo, "field 'rootView'");
    target.cpvCombo = Utils.findRequiredViewAsType(source, R.id.id_cpv_combo, "field 'cpvCombo'", CircleProgressView.class);
    target.ivCombo = Utils.findRequiredViewAsType(source, R.id.id_iv_combo, "field 'ivCombo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomComboSlice target = this.target;
    // A second unbind throws here. Clearing target before nulling the fields makes that check
    // hold, and nulling drops the slice's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.cpvCombo = null;
    target.ivCombo = null;
  }
}
