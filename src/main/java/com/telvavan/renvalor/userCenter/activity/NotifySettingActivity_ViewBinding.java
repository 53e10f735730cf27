/*
 * Connects the five RMSwitch fields of NotifySettingActivity to views looked up by id, and
 * disconnects them again. The two-argument constructor does the lookups in a given source view,
 * and Utils.findRequiredViewAsType fails when an id is missing or its view has another type. The
 * one-argument form searches the activity window's decor view, so the layout must already be set.
 * unbind nulls the target and every field, and may run only once.
 */
package com.telvavan.renvalor.userCenter.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.userCenter.view.swtich.RMSwitch;

public class NotifySettingActivity_ViewBinding implements Unbinder {
  public NotifySettingActivity target;

  @UiThread
  public NotifySettingActivity_ViewBinding(NotifySettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifySettingActivity_ViewBinding(NotifySettingActivity target, View source) {
    this.target = target;

    target.switchFollowRoomFan = Utils.findRequiredViewAsType(source, R.id.switch_follow_room_fan, "field 'switchFollowRoomFan'", RMSwitch.class);
    target.switchAddFriend = Utils.findRequiredViewAsType(source, R.id.switch_add_friend, "field 'switchAddFriend'", RMSwitch.class);
    target.switchNewMessage = Utils.findRequiredViewAsType(source, R.id.switch_new_message, "field 'switchNewMessage'", RMSwitch.class);
    target.switchApp = Utils.findRequiredViewAsType(source, R.id.switch_app, "field 'switchApp'", RMSwitch.class);
    target.switchRoomNewVisitor = Utils.findRequiredViewAsType(source, R.id.switch_room_new_visitor, "field 'switchRoomNewVisitor'", RMSwitch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifySettingActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchFollowRoomFan = null;
    target.switchAddFriend = null;
    target.switchNewMessage = null;
    target.switchApp = null;
    target.switchRoomNewVisitor = null;
  }
}
