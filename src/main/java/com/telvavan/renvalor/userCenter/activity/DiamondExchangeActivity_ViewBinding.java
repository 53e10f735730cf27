/*
 * Binds the diamond exchange screen's balance label, amount field, exchange-all link, two preview
 * labels, exchange button and rule text to the activity's fields, and clears them in unbind. The
 * one-argument constructor uses the window's decor view as the search root, which holds these
 * views only after the layout has been set. unbind nulls target before the fields, so calling it
 * twice throws.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;

import butterknife.internal.Utils;

public class DiamondExchangeActivity_ViewBinding implements Unbinder {
    public DiamondExchangeActivity target;

    @UiThread
    public DiamondExchangeActivity_ViewBinding(DiamondExchangeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiamondExchangeActivity_ViewBinding(DiamondExchangeActivity target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of another class throws here, with the
        // field named in the message.
        target.tvPawBalance = Utils.findRequiredViewAsType(source, R.id.tv_paw_balance, "field 'tvPawBalance'", TextView.class);
        target.etExchangeChiliNum = Utils.findRequiredViewAsType(source, R.id.et_exchange_chili_num, "field 'etExchangeChiliNum'", EditText.class);
        target.tvExchangeAll = Utils.findRequiredViewAsType(source, R.id.tv_exchange_all, "field 'tvExchangeAll'", TextView.class);
        target.tvCanGetGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_can_get_gold_num, "field 'tvCanGetGoldNum'", TextView.class);
        target.btExchange = Utils.findRequiredViewAsType(source, R.id.bt_exchange, "field 'btExchange'", Button.class);
        target.tvCanGetWealthNum = Utils.findRequiredViewAsType(source, R.id.tv_can_get_wealth_num, "field 'tvCanGetWealthNum'", TextView.class);
        target.tvExchangeRuleDesc = Utils.findRequiredViewAsType(source, R.id.tv_exchange_rule_desc, "field 'tvExchangeRuleDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiamondExchangeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so no callback may touch them once
        // unbind has run.
        target.tvPawBalance = null;
        target.etExchangeChiliNum = null;
        target.tvExchangeAll = null;
        target.tvCanGetGoldNum = null;
        target.btExchange = null;
        target.tvCanGetWealthNum = null;
        target.tvExchangeRuleDesc = null;
    }
}
