/*
 * Connects each field of RollMachineActivity that carries @BindView to its view in the layout. The
 * one-argument constructor searches the activity's decor view, and the two-argument constructor
 * searches any given root. unbind clears every field it set. Any later use of those fields in the
 * activity then sees null, which is why the animation callbacks check llPrizePreview first.
 */
package com.telvavan.renvalor.shop.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.font.FontTextView;
import com.telvavan.renvalor.shop.view.ShopToolBar;

public class RollMachineActivity_ViewBinding implements Unbinder {
    private RollMachineActivity target;

    @UiThread
    public RollMachineActivity_ViewBinding(RollMachineActivity target) {
        // Delegates with the window's decor view, so the layout must already be set on the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RollMachineActivity_ViewBinding(RollMachineActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the quoted field if the id is missing
        // or the view has another type. The layout must contain all fourteen ids.
        target.shopToolbar = Utils.findRequiredViewAsType(source, R.id.shop_toolbar, "field 'shopToolbar'", ShopToolBar.class);
        target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
        target.llRollHelp = Utils.findRequiredViewAsType(source, R.id.ll_roll_help, "field 'llRollHelp'", LinearLayout.class);
        target.flRollContainer = Utils.findRequiredViewAsType(source, R.id.fl_roll_container, "field 'flRollContainer'", FrameLayout.class);
        target.ivRollOne = Utils.findRequiredViewAsType(source, R.id.iv_roll_one, "field 'ivRollOne'", ImageView.class);
        target.tvRollOneNum = Utils.findRequiredViewAsType(source, R.id.tv_roll_one_num, "field 'tvRollOneNum'", FontTextView.class);
        target.ivRollTen = Utils.findRequiredViewAsType(source, R.id.iv_roll_ten, "field 'ivRollTen'", ImageView.class);
        target.tvRollTenNum = Utils.findRequiredViewAsType(source, R.id.tv_roll_ten_num, "field 'tvRollTenNum'", FontTextView.class);
        target.llPrizePreview = Utils.findRequiredViewAsType(source, R.id.ll_prize_preview, "field 'llPrizePreview'", LinearLayout.class);
        target.svgaRollReady = Utils.findRequiredViewAsType(source, R.id.svga_roll_ready, "field 'svgaRollReady'", SVGAImageView.class);
        target.svgaRollPlayOne = Utils.findRequiredViewAsType(source, R.id.svga_roll_play_one, "field 'svgaRollPlayOne'", SVGAImageView.class);
        target.svgaRollPlayTen = Utils.findRequiredViewAsType(source, R.id.svga_roll_play_ten, "field 'svgaRollPlayTen'", SVGAImageView.class);
        target.llRollContainer = Utils.findRequiredViewAsType(source, R.id.ll_roll_container, "field 'llRollContainer'", LinearLayout.class);
        target.tvFreeRollNum = Utils.findRequiredViewAsType(source, R.id.tv_free_roll_num, "field 'tvFreeRollNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RollMachineActivity target = this.target;
        // A second unbind is an error rather than a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views; code running after this
        // must check for null.
        target.shopToolbar = null;
        target.marqueeView = null;
        target.llRollHelp = null;
        target.flRollContainer = null;
        target.ivRollOne = null;
        target.tvRollOneNum = null;
        target.ivRollTen = null;
        target.tvRollTenNum = null;
        target.llPrizePreview = null;
        target.svgaRollReady = null;
        target.svgaRollPlayOne = null;
        target.svgaRollPlayTen = null;
        target.llRollContainer = null;
        target.tvFreeRollNum = null;
    }
}
