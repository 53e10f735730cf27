/*
 * Fills the seven view fields of ShopToolBar from a view tree by id and type, and nulls them all
 * in unbind. The one-argument constructor searches the toolbar's own tree, while ShopToolBar.init
 * calls ButterKnife.bind with the inflated child as the source.
 */
package com.telvavan.renvalor.shop.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.font.FontTextView;

import butterknife.internal.Utils;

public class ShopToolBar_ViewBinding implements Unbinder {
    public ShopToolBar target;

    @UiThread
    public ShopToolBar_ViewBinding(ShopToolBar target) {
        // Uses the toolbar itself as the root to search, so the views must already be its
        // descendants.
        this(target, target);
    }

    @UiThread
    public ShopToolBar_ViewBinding(ShopToolBar target, View source) {
        this.target = target;

        // Any id that is missing under source, or a view of another type, throws at once with the
        // field name in the message, and the remaining lines are not reached.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvMyGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_my_gold_num, "field 'tvMyGoldNum'", FontTextView.class);
        target.flTopBarGold = Utils.findRequiredViewAsType(source, R.id.fl_top_bar_gold, "field 'flTopBarGold'", FrameLayout.class);
        target.tvMyFragmentNum = Utils.findRequiredViewAsType(source, R.id.tv_my_fragment_num, "field 'tvMyFragmentNum'", FontTextView.class);
        target.flTopBarFragment = Utils.findRequiredViewAsType(source, R.id.fl_top_bar_fragment, "field 'flTopBarFragment'", FrameLayout.class);
        target.ivMyPackageRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_my_package_red_point, "field 'ivMyPackageRedPoint'", ImageView.class);
        target.llMyPackage = Utils.findRequiredViewAsType(source, R.id.ll_my_package, "field 'llMyPackage'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopToolBar target = this.target;
        // A second unbind call throws here. target is cleared before the fields, so the binding
        // keeps no reference to the toolbar afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvMyGoldNum = null;
        target.flTopBarGold = null;
        target.tvMyFragmentNum = null;
        target.flTopBarFragment = null;
        target.ivMyPackageRedPoint = null;
        target.llMyPackage = null;
    }
}
