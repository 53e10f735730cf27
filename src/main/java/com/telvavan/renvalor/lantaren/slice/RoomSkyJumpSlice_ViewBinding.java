/*
 * Connects RoomSkyJumpSlice's three view fields to views found by id under a source view, and
 * clears them again on unbind.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.font.FontTextView;

import butterknife.internal.Utils;

public class RoomSkyJumpSlice_ViewBinding implements Unbinder {
    public RoomSkyJumpSlice target;

    @UiThread
    public RoomSkyJumpSlice_ViewBinding(RoomSkyJumpSlice target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, using the quoted
        // field name in the message.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", FontTextView.class);
        target.idVMask = Utils.findRequiredView(source, R.id.id_v_mask, "field 'idVMask'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomSkyJumpSlice target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPic = null;
        target.tvName = null;
        target.idVMask = null;
    }
}
