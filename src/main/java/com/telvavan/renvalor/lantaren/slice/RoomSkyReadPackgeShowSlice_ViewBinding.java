package com.telvavan.renvalor.lantaren.slice;

import android.view.View;

import b.i_2;
import b.x0_2;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.recyclerView.EasyRecyclerAndHolderView;

import t2.g_2;

/**
 * Binds the recycler view of RoomSkyReadPackgeShowSlice. unbind nulls it and throws if called a
 * second time.
 */
public class RoomSkyReadPackgeShowSlice_ViewBinding implements Unbinder {
    public RoomSkyReadPackgeShowSlice target;

    @x0_2
    public RoomSkyReadPackgeShowSlice_ViewBinding(RoomSkyReadPackgeShowSlice target,
            View source) {
        this.target = target;

        target.recyclerView = g_2.c(source, R.id.recycler_view, "field 'recyclerView'", EasyRecyclerAndHolderView.class);
    }

    @Override
    @i_2
    public void unbind() {
        RoomSkyReadPackgeShowSlice target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
