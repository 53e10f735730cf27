package com.telvavan.renvalor.userCenter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b.i_2;
import b.x0_2;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.font.FontTextView;

import t2.g_2;

public class DiamondWithdrawActivity_ViewBinding implements Unbinder {
  public DiamondWithdrawActivity target;

  @x0_2
  public DiamondWithdrawActivity_ViewBinding(DiamondWithdrawActivity target) {
    // With no root given, the window's decor view is used, so the whole activity layout is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @x0_2
  public DiamondWithdrawActivity_ViewBinding(DiamondWithdrawActivity target, View source) {
    this.target = target;

    target.tvDiamondsBalance = g_2.c(source, R.id.tv_diamonds_balance, "field 'tvDiamondsBalance'", FontTextView.class);
    target.actAlipayAccountEt = g_2.c(source, R.id.act_alipay_account_et, "field 'actAlipayAccountEt'", EditText.class);
    target.actAlipayNameEt = g_2.c(source, R.id.act_alipay_name_et, "field 'actAlipayNameEt'", EditText.class);
    target.actAddTv = g_2.c(source, R.id.iv_add_num, "field 'actAddTv'", ImageView.class);
    target.actSubTv = g_2.c(source, R.id.iv_sub_num, "field 'actSubTv'", ImageView.class);
    target.tvWithdraw = g_2.c(source, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    target.tvWithdrawTip = g_2.c(source, R.id.tv_withdraw_tip, "field 'tvWithdrawTip'", TextView.class);
    target.tvDiamondsExchangeTv = g_2.c(source, R.id.tv_diamonds_exchange_tv, "field 'tvDiamondsExchangeTv'", TextView.class);
    target.etIdCard = g_2.c(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    target.etWithdrawNum = g_2.c(source, R.id.et_withdraw_num, "field 'etWithdrawNum'", EditText.class);
    target.recyclerViewWithdrawList = g_2.c(source, R.id.recycler_view_withdraw_list, "field 'recyclerViewWithdrawList'", RecyclerView.class);
    target.llWithdrawListContainer = g_2.c(source, R.id.ll_withdraw_list_container, "field 'llWithdrawListContainer'", LinearLayout.class);
  }

  @Override
  @i_2
  public void unbind() {
    DiamondWithdrawActivity target = this.target;
    // A second unbind throws because target is already null. That makes release a one-time step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is cleared so the activity no longer holds its views after unbinding.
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
