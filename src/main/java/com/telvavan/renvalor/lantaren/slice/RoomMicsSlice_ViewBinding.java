/*
 * Butter Knife binding that stores the seat container LinearLayout of RoomMicsSlice in its
 * micsContainer field and sets it back to null on unbind.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;

import butterknife.internal.Utils;

public class RoomMicsSlice_ViewBinding implements Unbinder {
    public RoomMicsSlice target;

    @UiThread
    public RoomMicsSlice_ViewBinding(RoomMicsSlice target, View source) {
        this.target = target;

        target.micsContainer = Utils.findRequiredViewAsType(source, R.id.id_slice_room_mics, "field 'micsContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomMicsSlice target = this.target;
        // A second unbind throws, since the first clears target before touching the field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.micsContainer = null;
    }
}
