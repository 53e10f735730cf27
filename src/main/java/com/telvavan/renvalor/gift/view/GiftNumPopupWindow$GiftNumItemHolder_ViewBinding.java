/*
 * Binds the three views of one row in the gift count list to a GiftNumItemHolder, and clears them
 * in unbind.
 */
package com.telvavan.renvalor.gift.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class GiftNumPopupWindow$GiftNumItemHolder_ViewBinding implements Unbinder {
  public GiftNumPopupWindow.GiftNumItemHolder target;

  @UiThread
  public GiftNumPopupWindow$GiftNumItemHolder_ViewBinding(GiftNumPopupWindow.GiftNumItemHolder target,
      View source) {
    this.target = target;

    // Both text views are found by id and type-checked; a missing or mistyped id throws while the
    // holder is built.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvNumStr = Utils.findRequiredViewAsType(source, R.id.tv_num_str, "field 'tvNumStr'", TextView.class);
    // findRequiredView returns a plain View, so the separator needs no type check.
    target.viewBottomLine = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'viewBottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftNumPopupWindow.GiftNumItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.tvNum = null;
    target.tvNumStr = null;
    target.viewBottomLine = null;
  }
}
