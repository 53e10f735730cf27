/*
 * Looks up nine views in a SpreadApplicationActivity's layout by resource id, stores each in the
 * matching public field of that activity, and clears them all again on unbind. Either constructor
 * does every lookup at once, and the one-argument form searches the whole window. Each lookup is
 * required, so a missing id or a view of another class makes construction throw rather than leave
 * a null field. The target reference is the state shared between construction and unbind.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sunfusheng.marqueeview.MarqueeView;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.recyclerView.EasyRecyclerAndHolderView;

public class SpreadApplicationActivity_ViewBinding implements Unbinder {
    public SpreadApplicationActivity target;

    @UiThread
    public SpreadApplicationActivity_ViewBinding(SpreadApplicationActivity target) {
        // Delegates with the window's decor view as the search root, so the activity's content
        // view must already be set when this runs; otherwise the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpreadApplicationActivity_ViewBinding(SpreadApplicationActivity target, View source) {
        this.target = target;

        target.ivWealthShow = Utils.findRequiredViewAsType(source, R.id.iv_wealth_show, "field 'ivWealthShow'", ImageView.class);
        target.ivWealthAsh = Utils.findRequiredViewAsType(source, R.id.iv_wealth_ash, "field 'ivWealthAsh'", ImageView.class);
        target.ivButtonCheckone = Utils.findRequiredViewAsType(source, R.id.iv_button_checkone, "field 'ivButtonCheckone'", ImageView.class);
        target.ivShareMoney = Utils.findRequiredViewAsType(source, R.id.iv_share_money, "field 'ivShareMoney'", ImageView.class);
        target.tvIdWealListTitle = Utils.findRequiredViewAsType(source, R.id.tv_id_weal_list_title, "field 'tvIdWealListTitle'", TextView.class);
        target.tvIdWealList = Utils.findRequiredViewAsType(source, R.id.tv_id_weal_list, "field 'tvIdWealList'", EasyRecyclerAndHolderView.class);
        target.tvLuckyprizeNum = Utils.findRequiredViewAsType(source, R.id.tv_luckyprize_num, "field 'tvLuckyprizeNum'", TextView.class);
        target.tvButtonPrizehistory = Utils.findRequiredViewAsType(source, R.id.tv_button_prizehistory, "field 'tvButtonPrizehistory'", TextView.class);
        target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpreadApplicationActivity target = this.target;
        // A null target means unbind already ran. The target is nulled before the view fields are,
        // so any second call always stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivWealthShow = null;
        target.ivWealthAsh = null;
        target.ivButtonCheckone = null;
        target.ivShareMoney = null;
        target.tvIdWealListTitle = null;
        target.tvIdWealList = null;
        target.tvLuckyprizeNum = null;
        target.tvButtonPrizehistory = null;
        target.marqueeView = null;
    }
}
