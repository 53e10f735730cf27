/*
 * Connects a photo cell's picture, progress text and error overlay to its holder by finding each
 * id under the cell's root view. unbind nulls the three references once, and any repeated call
 * throws.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class ReportActivity$HeaderHolder$PhotoItemHolder_ViewBinding implements Unbinder {
  public ReportActivity.HeaderHolder.PhotoItemHolder target;

  @UiThread
  public ReportActivity$HeaderHolder$PhotoItemHolder_ViewBinding(ReportActivity.HeaderHolder.PhotoItemHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // absent or the view has another type.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.flError = Utils.findRequiredViewAsType(source, R.id.fl_error, "field 'flError'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity.HeaderHolder.PhotoItemHolder target = this.target;
    // The binding drops its target before clearing the fields, so after this call neither the
    // binding nor the holder refers to the cell's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvProgress = null;
    target.flError = null;
  }
}
