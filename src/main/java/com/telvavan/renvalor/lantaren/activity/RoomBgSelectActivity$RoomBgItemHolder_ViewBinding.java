/*
 * Binds the five views of one background tile to the fields of a
 * RoomBgSelectActivity.RoomBgItemHolder and clears them on unbind. The holder's bind and
 * setSelectState read these fields, so binding must come first.
 */
package com.telvavan.renvalor.lantaren.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class RoomBgSelectActivity$RoomBgItemHolder_ViewBinding implements Unbinder {
    public RoomBgSelectActivity.RoomBgItemHolder target;

    @UiThread
    public RoomBgSelectActivity$RoomBgItemHolder_ViewBinding(RoomBgSelectActivity.RoomBgItemHolder roomBgItemHolder, View view) {
        this.target = roomBgItemHolder;
        roomBgItemHolder.ivPic = Utils.findRequiredViewAsType(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        // viewSelectState is a plain View, so it is looked up without a type cast, unlike the
        // other four fields.
        roomBgItemHolder.viewSelectState = Utils.findRequiredView(view, R.id.view_select_state, "field 'viewSelectState'");
        roomBgItemHolder.ivSelect = Utils.findRequiredViewAsType(view, R.id.iv_select, "field 'ivSelect'", ImageView.class);
        roomBgItemHolder.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        roomBgItemHolder.tvActive = Utils.findRequiredViewAsType(view, R.id.tv_active, "field 'tvActive'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // Clears the target and all five view fields so the holder no longer keeps the tile's
        // views.
        RoomBgSelectActivity.RoomBgItemHolder roomBgItemHolder = this.target;
        if (roomBgItemHolder != null) {
            this.target = null;
            roomBgItemHolder.ivPic = null;
            roomBgItemHolder.viewSelectState = null;
            roomBgItemHolder.ivSelect = null;
            roomBgItemHolder.tvTitle = null;
            roomBgItemHolder.tvActive = null;
            return;
        }
        // Only hit when unbind runs a second time, after target was already nulled.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
