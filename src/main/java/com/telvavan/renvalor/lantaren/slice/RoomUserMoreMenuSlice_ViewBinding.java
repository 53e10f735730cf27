/*
 * Binds the five menu views into a RoomUserMoreMenuSlice and clears them on unbind. Every lookup
 * is typed and required, so a missing id or a view of another class makes construction throw.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;

import butterknife.internal.Utils;

public class RoomUserMoreMenuSlice_ViewBinding implements Unbinder {
    public RoomUserMoreMenuSlice target;

    @UiThread
    public RoomUserMoreMenuSlice_ViewBinding(RoomUserMoreMenuSlice target, View source) {
        this.target = target;

        target.menuItem1 = Utils.findRequiredViewAsType(source, R.id.id_rl_user_more_menu_item_1, "field 'menuItem1'", RelativeLayout.class);
        target.menuItem2 = Utils.findRequiredViewAsType(source, R.id.id_rl_user_more_menu_item_2, "field 'menuItem2'", RelativeLayout.class);
        target.menuItemCancel = Utils.findRequiredViewAsType(source, R.id.id_rl_menu_item_cancel, "field 'menuItemCancel'", RelativeLayout.class);
        target.rlUserMenuBan = Utils.findRequiredViewAsType(source, R.id.rl_user_menu_ban, "field 'rlUserMenuBan'", RelativeLayout.class);
        // The menu root is bound as well, although the slice's click setup uses only the four
        // rows.
        target.idSliceRoomUserMoreMenu = Utils.findRequiredViewAsType(source, R.id.id_slice_room_user_more_menu, "field 'idSliceRoomUserMoreMenu'", LinearLayout.class);
    }

    /**
     * Dropping target first makes any second call throw IllegalStateException. The rows become
     * null, so later slice code sees no views.
     */
    @Override
    @CallSuper
    public void unbind() {
        RoomUserMoreMenuSlice target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.menuItem1 = null;
        target.menuItem2 = null;
        target.menuItemCancel = null;
        target.rlUserMenuBan = null;
        target.idSliceRoomUserMoreMenu = null;
    }
}
