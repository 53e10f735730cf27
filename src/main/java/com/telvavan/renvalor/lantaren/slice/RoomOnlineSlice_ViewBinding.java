/*
 * Binds the three RoomOnlineSlice fields that carry @BindView and clears them again. The
 * constructor looks each id up in source and stores the result in target; unbind nulls those
 * fields and drops the target reference.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class RoomOnlineSlice_ViewBinding implements Unbinder {
    public RoomOnlineSlice target;

    @UiThread
    public RoomOnlineSlice_ViewBinding(RoomOnlineSlice target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so the
        // layout must contain all three views.
        target.llOnline = Utils.findRequiredViewAsType(source, R.id.id_ll_online, "field 'llOnline'", LinearLayout
                .class);
        target.rvOnline = Utils.findRequiredViewAsType(source, R.id.id_rv_online, "field 'rvOnline'", RecyclerView
                .class);
        target.tvOnlines = Utils.findRequiredViewAsType(source, R.id.id_tv_online_number, "field 'tvOnlines'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomOnlineSlice target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a second unbind hits the check above and throws.
        this.target = null;

        target.llOnline = null;
        target.rvOnline = null;
        target.tvOnlines = null;
    }
}
