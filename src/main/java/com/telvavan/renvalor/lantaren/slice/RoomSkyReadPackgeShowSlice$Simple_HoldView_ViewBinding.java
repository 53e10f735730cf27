package com.telvavan.renvalor.lantaren.slice;

import android.view.View;
import android.widget.TextView;

import b.i_2;
import b.x0_2;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.NiceImageView;

import t2.g_2;

/**
 * Binds the title, avatar and name views of one red packet row. The field names in the message
 * strings match the holder's fields.
 */
public class RoomSkyReadPackgeShowSlice$Simple_HoldView_ViewBinding implements Unbinder {
    public RoomSkyReadPackgeShowSlice.Simple_HoldView target;

    @x0_2
    public RoomSkyReadPackgeShowSlice$Simple_HoldView_ViewBinding(RoomSkyReadPackgeShowSlice.Simple_HoldView target,
            View source) {
        this.target = target;

        target.tvTitle = g_2.c(source,  R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivPic = g_2.c(source, R.id.iv_pic, "field 'ivPic'", NiceImageView.class);
        target.tvName = g_2.c( source, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    @i_2
    public void unbind() {
        RoomSkyReadPackgeShowSlice.Simple_HoldView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any second unbind hits the guard above.
        this.target = null;

        target.tvTitle = null;
        target.ivPic = null;
        target.tvName = null;
    }
}
