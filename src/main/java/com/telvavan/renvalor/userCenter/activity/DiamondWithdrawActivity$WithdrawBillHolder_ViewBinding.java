package com.telvavan.renvalor.userCenter.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.i_2;
import b.x0_2;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;

import t2.g_2;

/**
 * Fills the bill row's view fields from source by id. unbind clears them so the row no longer
 * holds the views.
 */
public class DiamondWithdrawActivity$WithdrawBillHolder_ViewBinding implements Unbinder {
  public DiamondWithdrawActivity.WithdrawBillHolder target;

  @x0_2
  public DiamondWithdrawActivity$WithdrawBillHolder_ViewBinding(DiamondWithdrawActivity.WithdrawBillHolder target,
      View source) {
    this.target = target;

    target.tvTime = g_2.c(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvWithdrawDesc = g_2.c(source, R.id.tv_withdraw_desc, "field 'tvWithdrawDesc'", TextView.class);
    target.tvWithdrawNum = g_2.c(source, R.id.tv_withdraw_num, "field 'tvWithdrawNum'", TextView.class);
    target.llCallbackWithdraw = g_2.c(source, R.id.ll_callback_withdraw, "field 'llCallbackWithdraw'", LinearLayout.class);
  }

  @Override
  @i_2
  public void unbind() {
    DiamondWithdrawActivity.WithdrawBillHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvWithdrawDesc = null;
    target.tvWithdrawNum = null;
    target.llCallbackWithdraw = null;
  }
}
