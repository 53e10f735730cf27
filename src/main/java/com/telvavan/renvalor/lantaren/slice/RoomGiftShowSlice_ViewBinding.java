/*
 * Wires RoomGiftShowSlice to its layout: the constructor puts the gif_show_view child of the given
 * root into gifShowView. unbind clears that field and drops the target, so a second unbind call
 * throws.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.gift.view.GiftShowView;

import butterknife.internal.Utils;

public class RoomGiftShowSlice_ViewBinding implements Unbinder {
    public RoomGiftShowSlice target;

    @UiThread
    public RoomGiftShowSlice_ViewBinding(RoomGiftShowSlice target, View source) {
        this.target = target;

        // ButterKnife throws IllegalStateException if the view is missing or is not a
        // GiftShowView.
        target.gifShowView = Utils.findRequiredViewAsType(source, R.id.gif_show_view, "field 'gifShowView'", GiftShowView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomGiftShowSlice target = this.target;
        // The target is nulled just after this check, which is what makes a repeated unbind fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gifShowView = null;
    }
}
