/*
 * Wires RoomGuideSlice to its layout. The constructor finds the animation view, the description
 * text and the root layout inside the given view and stores them in the page's fields. unbind
 * nulls those three fields and the target, so the page no longer holds the views afterwards.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.opensource.svgaplayer.SVGAImageView;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.font.FontTextView;

import butterknife.internal.Utils;

public class RoomGuideSlice_ViewBinding implements Unbinder {
    public RoomGuideSlice target;

    @UiThread
    public RoomGuideSlice_ViewBinding(RoomGuideSlice target, View source) {
        this.target = target;

        // The id, field name and expected class are passed together; a missing or mistyped view
        // throws IllegalStateException naming the field.
        target.svgaView = Utils.findRequiredViewAsType(source, R.id.svga_view, "field 'svgaView'", SVGAImageView.class);
        target.tvGuideDesc = Utils.findRequiredViewAsType(source, R.id.tv_guide_desc, "field 'tvGuideDesc'", FontTextView.class);
        target.rlRoomGuide = Utils.findRequiredViewAsType(source, R.id.rl_room_guide, "field 'rlRoomGuide'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomGuideSlice target = this.target;
        // The target is cleared right after this check, so a second unbind call throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.svgaView = null;
        target.tvGuideDesc = null;
        target.rlRoomGuide = null;
    }
}
