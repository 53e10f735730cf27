/*
 * Binds RoomPagerSlice.viewPager from its layout id, throwing if the view is missing or is not a
 * ViewPager. unbind clears the field and the target, and a second call throws.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class RoomPagerSlice_ViewBinding implements Unbinder {
    public RoomPagerSlice target;

    @UiThread
    public RoomPagerSlice_ViewBinding(RoomPagerSlice target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.id_slice_room_pager, "field 'viewPager'",
                ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomPagerSlice target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
    }
}
