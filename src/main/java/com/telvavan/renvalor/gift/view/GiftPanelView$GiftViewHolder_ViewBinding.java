/*
 * Connects the views of one gift grid cell to a GiftPanelView.GiftViewHolder. The constructor
 * finds seven child views of the cell by id and stores them in the holder's fields, and unbind
 * later sets those fields and the stored target back to null. Every lookup goes through
 * findRequiredViewAsType, so the item layout must contain each listed id with a matching view
 * type, or construction throws.
 */
package com.telvavan.renvalor.gift.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class GiftPanelView$GiftViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder until unbind runs; null afterwards marks the binding as released.
     */
    public GiftPanelView.GiftViewHolder target;

    @UiThread
    public GiftPanelView$GiftViewHolder_ViewBinding(GiftPanelView.GiftViewHolder target, View source) {
        this.target = target;

        // The string argument only names the field in the exception message when the id is absent
        // or of another class.
        target.llGiftPrice = Utils.findRequiredViewAsType(source, R.id.ll_gift_price, "field 'llGiftPrice'", LinearLayout.class);
        target.idIvGift = Utils.findRequiredViewAsType(source, R.id.id_iv_gift, "field 'idIvGift'", ImageView.class);
        target.idTvPrice = Utils.findRequiredViewAsType(source, R.id.id_tv_price, "field 'idTvPrice'", TextView.class);
        target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
        target.tvGiftTag = Utils.findRequiredViewAsType(source, R.id.tv_gift_tag, "field 'tvGiftTag'", TextView.class);
        target.tvGiftDesc = Utils.findRequiredViewAsType(source, R.id.tv_gift_desc, "field 'tvGiftDesc'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.id_tv_num, "field 'tvNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftPanelView.GiftViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the view references, so the released state holds even though
        // the holder's fields are reset afterwards.
        this.target = null;

        target.llGiftPrice = null;
        target.idIvGift = null;
        target.idTvPrice = null;
        target.tvGiftName = null;
        target.tvGiftTag = null;
        target.tvGiftDesc = null;
        target.tvNum = null;
    }
}
