/*
 * Binds the background screen's grid and confirm button to RoomBgSelectActivity's fields, and
 * clears them on unbind. Construction throws if either view is missing, so both must be in the
 * layout.
 */
package com.telvavan.renvalor.lantaren.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class RoomBgSelectActivity_ViewBinding implements Unbinder {
    public RoomBgSelectActivity target;

    /**
     * Searches from the window's decor view, covering the whole activity layout.
     */
    @UiThread
    public RoomBgSelectActivity_ViewBinding(RoomBgSelectActivity roomBgSelectActivity) {
        this(roomBgSelectActivity, roomBgSelectActivity.getWindow().getDecorView());
    }

    @UiThread
    public RoomBgSelectActivity_ViewBinding(RoomBgSelectActivity roomBgSelectActivity, View view) {
        this.target = roomBgSelectActivity;
        roomBgSelectActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        roomBgSelectActivity.tvConfirm = Utils.findRequiredViewAsType(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // Nulls the two fields and the target. Calling again finds target null and throws
        // IllegalStateException.
        RoomBgSelectActivity roomBgSelectActivity = this.target;
        if (roomBgSelectActivity != null) {
            this.target = null;
            roomBgSelectActivity.recyclerView = null;
            roomBgSelectActivity.tvConfirm = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
