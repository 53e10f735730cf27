/*
 * Connects the icon and two text fields of a PrizeHistoryHolderView to views inside one list item,
 * and clears them in unbind.
 */
package com.telvavan.renvalor.userCenter.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class PrizeHistoryActivity$PrizeHistoryHolderView_ViewBinding implements Unbinder {
  public PrizeHistoryActivity.PrizeHistoryHolderView target;

  /**
   * Only this form exists. The source must be the item's inflated view, which holds iv_item_icon,
   * tv_name and tv_time.
   */
  @UiThread
  public PrizeHistoryActivity$PrizeHistoryHolderView_ViewBinding(PrizeHistoryActivity.PrizeHistoryHolderView target, View source) {
    this.target = target;

    target.ivItemIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_icon, "field 'ivItemIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizeHistoryActivity.PrizeHistoryHolderView target = this.target;
    // A repeated unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemIcon = null;
    target.tvName = null;
    target.tvTime = null;
  }
}
