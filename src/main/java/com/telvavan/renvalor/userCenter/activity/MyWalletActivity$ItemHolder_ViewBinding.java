/*
 * Wires the four text fields of a wallet recharge row holder to views looked up by id in the row's
 * view, and clears them again. The constructor fetches each view with
 * Utils.findRequiredViewAsType. unbind takes the target first and nulls it, so only the first call
 * succeeds.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class MyWalletActivity$ItemHolder_ViewBinding implements Unbinder {
  public MyWalletActivity.ItemHolder target;

  @UiThread
  public MyWalletActivity$ItemHolder_ViewBinding(MyWalletActivity.ItemHolder target, View source) {
    this.target = target;

    target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'tvCoinNum'", TextView.class);
    target.tvWealthNum = Utils.findRequiredViewAsType(source, R.id.tv_wealth_num, "field 'tvWealthNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity.ItemHolder target = this.target;
    // A second unbind stops here, because the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCoinNum = null;
    target.tvWealthNum = null;
    target.tvPrice = null;
    target.tvTag = null;
  }
}
