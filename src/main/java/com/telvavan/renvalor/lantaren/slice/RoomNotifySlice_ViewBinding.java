/*
 * Butter Knife binding for RoomNotifySlice: it fills the back icon, play grid, title, save button
 * and editor fields from the inflated layout and sets them to null on unbind. The page's initData
 * and updateViewState use all five, so binding has to come first.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;

import butterknife.internal.Utils;

public class RoomNotifySlice_ViewBinding implements Unbinder {
    public RoomNotifySlice target;

    @UiThread
    public RoomNotifySlice_ViewBinding(RoomNotifySlice target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or belongs to another view type.
        target.sliceBackIv = Utils.findRequiredViewAsType(source, R.id.slice_back_iv, "field 'sliceBackIv'", ImageView.class);
        target.slicePlayRv = Utils.findRequiredViewAsType(source, R.id.slice_play_rv, "field 'slicePlayRv'", RecyclerView.class);
        target.sliceTitleTv = Utils.findRequiredViewAsType(source, R.id.slice_title_tv, "field 'sliceTitleTv'", TextView.class);
        target.sliceSaveTv = Utils.findRequiredViewAsType(source, R.id.slice_save_tv, "field 'sliceSaveTv'", TextView.class);
        target.slicePlayEt = Utils.findRequiredViewAsType(source, R.id.slice_play_et, "field 'slicePlayEt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomNotifySlice target = this.target;
        // target is cleared before the fields, so a second unbind throws rather than running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sliceBackIv = null;
        target.slicePlayRv = null;
        target.sliceTitleTv = null;
        target.sliceSaveTv = null;
        target.slicePlayEt = null;
    }
}
