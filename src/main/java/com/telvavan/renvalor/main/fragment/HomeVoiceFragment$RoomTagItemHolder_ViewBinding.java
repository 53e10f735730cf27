/*
 * Binds the label TextView with id item_label_tv from a tag row's root view into a
 * RoomTagItemHolder, and unbind clears it again, following ButterKnife's Unbinder contract.
 */
package com.telvavan.renvalor.main.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class HomeVoiceFragment$RoomTagItemHolder_ViewBinding implements Unbinder {
    public HomeVoiceFragment.RoomTagItemHolder target;

    @UiThread
    public HomeVoiceFragment$RoomTagItemHolder_ViewBinding(HomeVoiceFragment.RoomTagItemHolder target, View source) {
        this.target = target;

        target.itemLabelTv = Utils.findRequiredViewAsType(source, R.id.item_label_tv, "field 'itemLabelTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeVoiceFragment.RoomTagItemHolder target = this.target;
        // A second unbind finds target already null and throws, so the holder is released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemLabelTv = null;
    }
}
