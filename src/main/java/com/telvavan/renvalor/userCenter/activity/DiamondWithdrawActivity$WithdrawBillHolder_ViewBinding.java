/*
 * Binds the four views of one withdrawal-record row onto a WithdrawBillHolder and later releases
 * them. The constructor looks up each view by id under the given row view and stores it in the
 * matching holder field. unbind clears those fields and its own reference, and it can run only
 * once.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;

import butterknife.internal.Utils;

public class DiamondWithdrawActivity$WithdrawBillHolder_ViewBinding implements Unbinder {
  public DiamondWithdrawActivity.WithdrawBillHolder target;

  @UiThread
  public DiamondWithdrawActivity$WithdrawBillHolder_ViewBinding(DiamondWithdrawActivity.WithdrawBillHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once, with an error naming the field, if the row layout lacks the id or
    // holds a view of another class.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvWithdrawDesc = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_desc, "field 'tvWithdrawDesc'", TextView.class);
    target.tvWithdrawNum = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_num, "field 'tvWithdrawNum'", TextView.class);
    target.llCallbackWithdraw = Utils.findRequiredViewAsType(source, R.id.ll_callback_withdraw, "field 'llCallbackWithdraw'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiamondWithdrawActivity.WithdrawBillHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvWithdrawDesc = null;
    target.tvWithdrawNum = null;
    target.llCallbackWithdraw = null;
  }
}
