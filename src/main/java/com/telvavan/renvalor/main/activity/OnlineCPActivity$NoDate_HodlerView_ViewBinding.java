/*
 * Finds the failed_view text in a NoDate_HodlerView's item view and assigns it to the holder, and
 * clears it again on unbind. The lookup fails if the layout lacks that id or the view is not a
 * TextView, and unbinding twice throws because the target is already null.
 */
package com.telvavan.renvalor.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class OnlineCPActivity$NoDate_HodlerView_ViewBinding implements Unbinder {
  public OnlineCPActivity.NoDate_HodlerView target;

  @UiThread
  public OnlineCPActivity$NoDate_HodlerView_ViewBinding(OnlineCPActivity.NoDate_HodlerView target,
      View source) {
    this.target = target;

    target.failedView = Utils.findRequiredViewAsType(source, R.id.failed_view, "field 'failedView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineCPActivity.NoDate_HodlerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.failedView = null;
  }
}
