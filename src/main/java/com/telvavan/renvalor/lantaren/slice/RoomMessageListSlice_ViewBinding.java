package com.telvavan.renvalor.lantaren.slice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class RoomMessageListSlice_ViewBinding implements Unbinder {
    public RoomMessageListSlice target;

    @UiThread
    public RoomMessageListSlice_ViewBinding(RoomMessageListSlice target, View source) {
        this.target = target;

        target.recyclerViewMessage = Utils.findRequiredViewAsType(source, R.id.id_slice_room_message_list, "field 'recyclerViewMessage'", RecyclerView.class);
        target.llNewMessageTip = Utils.findRequiredViewAsType(source, R.id.ll_new_message_tip, "field 'llNewMessageTip'", LinearLayout.class);
        target.tvRongState = Utils.findRequiredViewAsType(source, R.id.tv_rong_state, "field 'tvRongState'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomMessageListSlice target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerViewMessage = null;
        target.llNewMessageTip = null;
        target.tvRongState = null;
    }
}
