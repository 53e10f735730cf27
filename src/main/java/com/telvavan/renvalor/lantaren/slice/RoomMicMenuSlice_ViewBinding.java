/*
 * Butter Knife binding for RoomMicMenuSlice: the constructor looks up the eight menu rows in the
 * inflated layout and stores them in the page's fields, and unbind sets them back to null. The
 * page's initData attaches click listeners to these fields, so binding has to happen first.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;

import butterknife.internal.Utils;

public class RoomMicMenuSlice_ViewBinding implements Unbinder {
    public RoomMicMenuSlice target;

    @UiThread
    public RoomMicMenuSlice_ViewBinding(RoomMicMenuSlice target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from the layout or
        // is not a RelativeLayout, rather than leaving the field null.
        target.rlMenuItem1 = Utils.findRequiredViewAsType(source, R.id.id_rl_menu_item_1, "field 'rlMenuItem1'", RelativeLayout.class);
        target.rlMenuItem2 = Utils.findRequiredViewAsType(source, R.id.id_rl_menu_item_2, "field 'rlMenuItem2'", RelativeLayout.class);
        target.idRlMenuItem3 = Utils.findRequiredViewAsType(source, R.id.id_rl_menu_item_3, "field 'idRlMenuItem3'", RelativeLayout.class);
        target.idRlMenuItem4 = Utils.findRequiredViewAsType(source, R.id.id_rl_menu_item_4, "field 'idRlMenuItem4'", RelativeLayout.class);
        target.rlMenuItemCancel = Utils.findRequiredViewAsType(source, R.id.id_rl_menu_item_cancel, "field 'rlMenuItemCancel'", RelativeLayout.class);
        target.idRlMenuItem5 = Utils.findRequiredViewAsType(source, R.id.id_rl_menu_item_5, "field 'idRlMenuItem5'", RelativeLayout.class);
        target.idRlMenuItem6 = Utils.findRequiredViewAsType(source, R.id.id_rl_menu_item_6, "field 'idRlMenuItem6'", RelativeLayout.class);
        target.idRlMenuItem7 = Utils.findRequiredViewAsType(source, R.id.id_rl_menu_item_7, "field 'idRlMenuItem7'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomMicMenuSlice target = this.target;
        // Unbinding is one-shot: target is cleared before the fields, so a second call throws
        // instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlMenuItem1 = null;
        target.rlMenuItem2 = null;
        target.idRlMenuItem3 = null;
        target.idRlMenuItem4 = null;
        target.rlMenuItemCancel = null;
        target.idRlMenuItem5 = null;
        target.idRlMenuItem6 = null;
        target.idRlMenuItem7 = null;
    }
}
