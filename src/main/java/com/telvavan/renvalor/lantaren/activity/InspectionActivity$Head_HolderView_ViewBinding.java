/*
 * Fills the tvTitle field of a section-header holder from its item view, and clears it on unbind
 * so the holder stops pointing at that view.
 */
package com.telvavan.renvalor.lantaren.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class InspectionActivity$Head_HolderView_ViewBinding implements Unbinder {
  public InspectionActivity.Head_HolderView target;

  @UiThread
  public InspectionActivity$Head_HolderView_ViewBinding(InspectionActivity.Head_HolderView target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionActivity.Head_HolderView target = this.target;
    // this.target is nulled on the first call, so any later unbind call throws here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
