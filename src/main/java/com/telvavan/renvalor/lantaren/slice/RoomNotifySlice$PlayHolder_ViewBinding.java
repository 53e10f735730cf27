/*
 * Butter Knife binding for one play-list row holder of RoomNotifySlice: it takes the row's text
 * view and check mark from the item layout and clears both on unbind.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;

import butterknife.internal.Utils;

public class RoomNotifySlice$PlayHolder_ViewBinding implements Unbinder {
    public RoomNotifySlice.PlayHolder target;

    @UiThread
    public RoomNotifySlice$PlayHolder_ViewBinding(RoomNotifySlice.PlayHolder target, View source) {
        this.target = target;

        // Both ids must exist in the row layout with these view types, or the lookup throws.
        target.itemContentTv = Utils.findRequiredViewAsType(source, R.id.item_content_tv, "field 'itemContentTv'", TextView.class);
        target.itemChecked = Utils.findRequiredViewAsType(source, R.id.item_checked, "field 'itemChecked'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomNotifySlice.PlayHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw.
        this.target = null;

        target.itemContentTv = null;
        target.itemChecked = null;
    }
}
