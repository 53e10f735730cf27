package com.telvavan.renvalor.lantaren.slice;

import android.view.View;
import android.widget.ImageView;

import b.i_2;
import b.x0_2;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.font.FontTextView;

import t2.g_2;

/**
 * Binds the mask, avatar and name views of RoomSkyJumpSlice. The field names in the message
 * strings match the slice's fields.
 */
public class RoomSkyJumpSlice_ViewBinding implements Unbinder {
    public RoomSkyJumpSlice target;

    @x0_2
    public RoomSkyJumpSlice_ViewBinding(RoomSkyJumpSlice target, View source) {
        this.target = target;

        target.ivPic = g_2.c(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.tvName = g_2.c(source, R.id.tv_name, "field 'tvName'", FontTextView.class);
        target.idVMask = g_2.a(source, R.id.id_v_mask, "field 'idVMask'");
    }

    @Override
    @i_2
    public void unbind() {
        RoomSkyJumpSlice target = this.target;
        // unbind may run only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPic = null;
        target.tvName = null;
        target.idVMask = null;
    }
}
