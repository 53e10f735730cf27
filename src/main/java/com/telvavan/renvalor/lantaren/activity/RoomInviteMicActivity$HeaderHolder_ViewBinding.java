/*
 * Attaches the header row's title text to a HeaderHolder and clears it in unbind. Calling unbind a
 * second time throws IllegalStateException, because the holder reference is already null by then.
 */
package com.telvavan.renvalor.lantaren.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class RoomInviteMicActivity$HeaderHolder_ViewBinding implements Unbinder {
  public RoomInviteMicActivity.HeaderHolder target;

  @UiThread
  public RoomInviteMicActivity$HeaderHolder_ViewBinding(
      RoomInviteMicActivity.HeaderHolder target, View source) {
    this.target = target;

    // Fails as soon as the header is built if the layout has no TextView with this id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomInviteMicActivity.HeaderHolder target = this.target;
    if (target != null) {
      this.target = null;

      target.tvTitle = null;
    } else {
      throw new IllegalStateException("Bindings already cleared.");
    }
  }
}
