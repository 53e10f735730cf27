/*
 * Wires the wallet activity's sixteen view fields to views looked up by id, and clears them on
 * unbind. The one-argument constructor searches the window's decor view and passes it to the
 * two-argument constructor. That constructor fetches each view with Utils.findRequiredViewAsType
 * and the field's declared class. unbind takes the target and nulls it, so a second call throws
 * IllegalStateException, then sets every bound field to null.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.custom.BaseToolBar;
import com.telvavan.renvalor.common.views.font.FontTextView;

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  public MyWalletActivity target;

  /**
   * Lookups run against the whole decor view, so the activity's layout must already be set or the
   * required lookups fail.
   */
  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are assigned in order. A missing id or a wrong view class stops the binding at that
   * field with an exception whose message uses the field description string.
   */
  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
    this.target = target;

    target.tvRechargeTip = Utils.findRequiredViewAsType(source, R.id.tv_recharge_tip, "field 'tvRechargeTip'", TextView.class);
    target.tvCoinBalance = Utils.findRequiredViewAsType(source, R.id.tv_coin_balance, "field 'tvCoinBalance'", FontTextView.class);
    target.llCoinContainer = Utils.findRequiredViewAsType(source, R.id.ll_coin_container, "field 'llCoinContainer'", LinearLayout.class);
    target.tvDiamondBalance = Utils.findRequiredViewAsType(source, R.id.tv_diamond_balance, "field 'tvDiamondBalance'", FontTextView.class);
    target.llDiamondContainer = Utils.findRequiredViewAsType(source, R.id.ll_diamond_container, "field 'llDiamondContainer'", LinearLayout.class);
    target.ivWeChat = Utils.findRequiredViewAsType(source, R.id.iv_we_chat, "field 'ivWeChat'", ImageView.class);
    target.ivWeChatSelect = Utils.findRequiredViewAsType(source, R.id.iv_we_chat_select, "field 'ivWeChatSelect'", ImageView.class);
    target.rlWeChat = Utils.findRequiredViewAsType(source, R.id.rl_we_chat, "field 'rlWeChat'", RelativeLayout.class);
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    target.ivAlipaySelect = Utils.findRequiredViewAsType(source, R.id.iv_alipay_select, "field 'ivAlipaySelect'", ImageView.class);
    target.rlAliPay = Utils.findRequiredViewAsType(source, R.id.rl_ali_pay, "field 'rlAliPay'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.etCustomPrice = Utils.findRequiredViewAsType(source, R.id.et_custom_price, "field 'etCustomPrice'", EditText.class);
    target.tvCustomPrice = Utils.findRequiredViewAsType(source, R.id.tv_custom_price, "field 'tvCustomPrice'", TextView.class);
    target.tvCustomWealthNum = Utils.findRequiredViewAsType(source, R.id.tv_custom_wealth_num, "field 'tvCustomWealthNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view reference so the activity no longer points at its views after unbind.
    target.tvRechargeTip = null;
    target.tvCoinBalance = null;
    target.llCoinContainer = null;
    target.tvDiamondBalance = null;
    target.llDiamondContainer = null;
    target.ivWeChat = null;
    target.ivWeChatSelect = null;
    target.rlWeChat = null;
    target.ivAlipay = null;
    target.ivAlipaySelect = null;
    target.rlAliPay = null;
    target.recyclerView = null;
    target.toolbar = null;
    target.etCustomPrice = null;
    target.tvCustomPrice = null;
    target.tvCustomWealthNum = null;
  }
}
