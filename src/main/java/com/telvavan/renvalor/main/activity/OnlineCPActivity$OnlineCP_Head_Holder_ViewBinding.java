/*
 * Binds the icon and name views of one followed-room cell to an OnlineCP_Head_Holder, and releases
 * them in unbind. The room icon must be a NiceImageView; a missing id or a different view type
 * makes the lookup fail. Calling unbind a second time throws.
 */
package com.telvavan.renvalor.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.NiceImageView;

public class OnlineCPActivity$OnlineCP_Head_Holder_ViewBinding implements Unbinder {
  public OnlineCPActivity.OnlineCP_Head_Holder target;

  @UiThread
  public OnlineCPActivity$OnlineCP_Head_Holder_ViewBinding(
      OnlineCPActivity.OnlineCP_Head_Holder target, View source) {
    this.target = target;

    target.ivRoomIcon = Utils.findRequiredViewAsType(source, R.id.iv_room_icon, "field 'ivRoomIcon'", NiceImageView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineCPActivity.OnlineCP_Head_Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRoomIcon = null;
    target.tvRoomName = null;
  }
}
