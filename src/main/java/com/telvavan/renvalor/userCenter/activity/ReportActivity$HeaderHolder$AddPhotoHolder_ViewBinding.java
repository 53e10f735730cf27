/*
 * Binds the add-photo tile of the report screen's photo grid. The constructor finds fl_add_photo
 * under the given root view and stores it in the holder, and unbind clears that reference again.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class ReportActivity$HeaderHolder$AddPhotoHolder_ViewBinding implements Unbinder {
  public ReportActivity.HeaderHolder.AddPhotoHolder target;

  @UiThread
  public ReportActivity$HeaderHolder$AddPhotoHolder_ViewBinding(ReportActivity.HeaderHolder.AddPhotoHolder target,
      View source) {
    this.target = target;

    target.flAddPhoto = Utils.findRequiredViewAsType(source, R.id.fl_add_photo, "field 'flAddPhoto'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity.HeaderHolder.AddPhotoHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flAddPhoto = null;
  }
}
