/*
 * Connects a RoomSettingSlice to its inflated layout: the constructor looks up each of the
 * fourteen bound views by id and stores it in the slice's public field, and unbind clears them
 * again. It must run before the slice touches these fields, since initData and the event handlers
 * use them directly. findRequiredViewAsType fails at once, naming the quoted field, if an id is
 * absent from the source view or the view has another type.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.userCenter.view.swtich.RMSwitch;

import butterknife.internal.Utils;

public class RoomSettingSlice_ViewBinding implements Unbinder {
  public RoomSettingSlice target;

  /**
   * Runs on the UI thread; the source view must be a root that contains every listed id.
   */
  @UiThread
  public RoomSettingSlice_ViewBinding(RoomSettingSlice target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.recyclerViewTag = Utils.findRequiredViewAsType(source, R.id.recycler_view_tag, "field 'recyclerViewTag'", RecyclerView.class);
    target.llTagContainer = Utils.findRequiredViewAsType(source, R.id.ll_tag_container, "field 'llTagContainer'", LinearLayout.class);
    target.etRoomName = Utils.findRequiredViewAsType(source, R.id.et_room_Name, "field 'etRoomName'", EditText.class);
    target.switchShowUserDetail = Utils.findRequiredViewAsType(source, R.id.switch_show_user_detail, "field 'switchShowUserDetail'", RMSwitch.class);
    target.switchRoomLock = Utils.findRequiredViewAsType(source, R.id.switch_room_lock, "field 'switchRoomLock'", RMSwitch.class);
    target.etCode1 = Utils.findRequiredViewAsType(source, R.id.id_et_input_code_1, "field 'etCode1'", EditText.class);
    target.etCode2 = Utils.findRequiredViewAsType(source, R.id.id_et_input_code_2, "field 'etCode2'", EditText.class);
    target.etCode3 = Utils.findRequiredViewAsType(source, R.id.id_et_input_code_3, "field 'etCode3'", EditText.class);
    target.etCode4 = Utils.findRequiredViewAsType(source, R.id.id_et_input_code_4, "field 'etCode4'", EditText.class);
    target.llPasswordInputContainer = Utils.findRequiredViewAsType(source, R.id.ll_password_input_container, "field 'llPasswordInputContainer'", LinearLayout.class);
    target.llRoomSettingContainer = Utils.findRequiredViewAsType(source, R.id.id_ll_room_setting_container, "field 'llRoomSettingContainer'", LinearLayout.class);
    target.sliceRoomSetting = Utils.findRequiredViewAsType(source, R.id.slice_room_setting, "field 'sliceRoomSetting'", FrameLayout.class);
  }

  /**
   * Detaches the slice before nulling its fields, so a second unbind throws IllegalStateException
   * instead of clearing twice. Afterwards each bound field is null and must not be used by
   * listeners or event handlers that are still registered.
   */
  @Override
  @CallSuper
  public void unbind() {
    RoomSettingSlice target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvConfirm = null;
    target.recyclerViewTag = null;
    target.llTagContainer = null;
    target.etRoomName = null;
    target.switchShowUserDetail = null;
    target.switchRoomLock = null;
    target.etCode1 = null;
    target.etCode2 = null;
    target.etCode3 = null;
    target.etCode4 = null;
    target.llPasswordInputContainer = null;
    target.llRoomSettingContainer = null;
    target.sliceRoomSetting = null;
  }
}
