/*
 * Binds the three menu RelativeLayouts of a RoomKickMenuSlice from an inflated view and clears
 * them again. The constructor looks up each one by id with findRequiredViewAsType, which fails
 * with the quoted field name if the view is missing or of the wrong type. unbind clears the stored
 * target before nulling the fields, so a second call throws IllegalStateException.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;

import butterknife.internal.Utils;

public class RoomKickMenuSlice_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind's null check depends on that.
     */
    public RoomKickMenuSlice target;

    @UiThread
    public RoomKickMenuSlice_ViewBinding(RoomKickMenuSlice target, View source) {
        this.target = target;

        target.rlMenuItem1 = Utils.findRequiredViewAsType(source, R.id.id_rl_menu_item_1, "field 'rlMenuItem1'", RelativeLayout.class);
        target.rlMenuItem2 = Utils.findRequiredViewAsType(source, R.id.id_rl_menu_item_2, "field 'rlMenuItem2'", RelativeLayout.class);
        target.rlMenuItemCancel = Utils.findRequiredViewAsType(source, R.id.id_rl_menu_item_cancel, "field 'rlMenuItemCancel'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomKickMenuSlice target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlMenuItem1 = null;
        target.rlMenuItem2 = null;
        target.rlMenuItemCancel = null;
    }
}
