/*
 * Connects RoomSkyReadPackgeShowSlice's recycler field to the EasyRecyclerAndHolderView with id
 * recycler_view, and clears it on unbind.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.recyclerView.EasyRecyclerAndHolderView;

import butterknife.internal.Utils;

public class RoomSkyReadPackgeShowSlice_ViewBinding implements Unbinder {
    public RoomSkyReadPackgeShowSlice target;

    @UiThread
    public RoomSkyReadPackgeShowSlice_ViewBinding(RoomSkyReadPackgeShowSlice target,
            View source) {
        this.target = target;

        // Throws, naming the field, if that view is missing or is of another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", EasyRecyclerAndHolderView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomSkyReadPackgeShowSlice target = this.target;
        // A second unbind throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
