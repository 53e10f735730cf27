/*
 * Connects the title, avatar and name fields of a Simple_HoldView row to views found by id under
 * the row's view, and releases them on unbind; the avatar is looked up as NiceImageView to match
 * the field type.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.NiceImageView;

import butterknife.internal.Utils;

public class RoomSkyReadPackgeShowSlice$Simple_HoldView_ViewBinding implements Unbinder {
    public RoomSkyReadPackgeShowSlice.Simple_HoldView target;

    @UiThread
    public RoomSkyReadPackgeShowSlice$Simple_HoldView_ViewBinding(RoomSkyReadPackgeShowSlice.Simple_HoldView target,
            View source) {
        this.target = target;

        // A missing id or a view of another type makes the lookup throw, naming the field quoted
        // here.
        target.tvTitle = Utils.findRequiredViewAsType(source,  R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", NiceImageView.class);
        target.tvName = Utils.findRequiredViewAsType( source, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomSkyReadPackgeShowSlice.Simple_HoldView target = this.target;
        // The first unbind nulls target, so any later call throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivPic = null;
        target.tvName = null;
    }
}
