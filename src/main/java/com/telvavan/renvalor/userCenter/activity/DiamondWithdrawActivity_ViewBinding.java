/*
 * Wires the twelve annotated views of DiamondWithdrawActivity to their fields and clears them
 * again. One constructor searches the activity's whole window and the other any given root view;
 * both assign each field from a required lookup by id. unbind drops the fields so the activity no
 * longer holds its views.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.font.FontTextView;

import butterknife.internal.Utils;

public class DiamondWithdrawActivity_ViewBinding implements Unbinder {
  public DiamondWithdrawActivity target;

  @UiThread
  public DiamondWithdrawActivity_ViewBinding(DiamondWithdrawActivity target) {
    // Uses the decor view as the root, so the ids may sit anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiamondWithdrawActivity_ViewBinding(DiamondWithdrawActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class fails here with an error naming the field, rather
    // than later as a null or cast error.
    target.tvDiamondsBalance = Utils.findRequiredViewAsType(source, R.id.tv_diamonds_balance, "field 'tvDiamondsBalance'", FontTextView.class);
    target.actAlipayAccountEt = Utils.findRequiredViewAsType(source, R.id.act_alipay_account_et, "field 'actAlipayAccountEt'", EditText.class);
    target.actAlipayNameEt = Utils.findRequiredViewAsType(source, R.id.act_alipay_name_et, "field 'actAlipayNameEt'", EditText.class);
    target.actAddTv = Utils.findRequiredViewAsType(source, R.id.iv_add_num, "field 'actAddTv'", ImageView.class);
    target.actSubTv = Utils.findRequiredViewAsType(source, R.id.iv_sub_num, "field 'actSubTv'", ImageView.class);
    target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    target.tvWithdrawTip = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_tip, "field 'tvWithdrawTip'", TextView.class);
    target.tvDiamondsExchangeTv = Utils.findRequiredViewAsType(source, R.id.tv_diamonds_exchange_tv, "field 'tvDiamondsExchangeTv'", TextView.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    target.etWithdrawNum = Utils.findRequiredViewAsType(source, R.id.et_withdraw_num, "field 'etWithdrawNum'", EditText.class);
    target.recyclerViewWithdrawList = Utils.findRequiredViewAsType(source, R.id.recycler_view_withdraw_list, "field 'recyclerViewWithdrawList'", RecyclerView.class);
    target.llWithdrawListContainer = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_list_container, "field 'llWithdrawListContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are nulled, so the
    // check below rejects a second unbind.
    DiamondWithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDiamondsBalance = null;
    target.actAlipayAccountEt = null;
    target.actAlipayNameEt = null;
    target.actAddTv = null;
    target.actSubTv = null;
    target.tvWithdraw = null;
    target.tvWithdrawTip = null;
    target.tvDiamondsExchangeTv = null;
    target.etIdCard = null;
    target.etWithdrawNum = null;
    target.recyclerViewWithdrawList = null;
    target.llWithdrawListContainer = null;
  }
}
