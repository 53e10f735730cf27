/*
 * Binds the three fire buttons, the inner container and the root frame into RoomFireSettingSlice's
 * fields, and clears them on unbind.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;

import butterknife.internal.Utils;

/**
 * {@link RoomFireSettingSlice} 的 ButterKnife 生成辅助类，将 XML 中的控件与字段绑定。
 */
public class RoomFireSettingSlice_ViewBinding implements Unbinder {
  public RoomFireSettingSlice target;

  @UiThread
  public RoomFireSettingSlice_ViewBinding(RoomFireSettingSlice target, View source) {
    this.target = target;

    // Each lookup checks the view type as well as the id, so a layout missing any of these ids, or
    // using another view class for them, fails when the slice binds.
    target.tvOpenFire = Utils.findRequiredViewAsType(source, R.id.tv_open_fire, "field 'tvOpenFire'", TextView.class);
    target.tvClearFire = Utils.findRequiredViewAsType(source, R.id.tv_clear_fire, "field 'tvClearFire'", TextView.class);
    target.tvCloseFire = Utils.findRequiredViewAsType(source, R.id.tv_close_fire, "field 'tvCloseFire'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    // The root frame's id is the same one that onClick matches to hide the panel, so this binding
    // is what makes a backdrop tap close it.
    target.sliceRoomFireSetting = Utils.findRequiredViewAsType(source, R.id.slice_room_fire_setting, "field 'sliceRoomFireSetting'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomFireSettingSlice target = this.target;
    // Unbinding twice throws. Otherwise target is cleared first and every bound field is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOpenFire = null;
    target.tvClearFire = null;
    target.tvCloseFire = null;
    target.llContainer = null;
    target.sliceRoomFireSetting = null;
  }
}
