/*
 * Binds the invite page's friend list, its empty-state view and its two share buttons from the
 * page layout, and releases them on unbind. The constructor fills the four fields from the source
 * view. unbind clears them and its own target, and it throws IllegalStateException if it is called
 * a second time.
 */
package com.telvavan.renvalor.lantaren.slice;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.FailedView;

public class RoomInviteSlice_ViewBinding implements Unbinder {
    public RoomInviteSlice target;

    @UiThread
    public RoomInviteSlice_ViewBinding(RoomInviteSlice target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent from the layout or the view found there is not of
        // the requested class.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.failedView = Utils.findRequiredViewAsType(source, R.id.failed_view, "field 'failedView'", FailedView.class);
        target.llInviteWeChat = Utils.findRequiredViewAsType(source, R.id.ll_invite_weChat, "field 'llInviteWeChat'", LinearLayout.class);
        target.llInviteQq = Utils.findRequiredViewAsType(source, R.id.ll_invite_qq, "field 'llInviteQq'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomInviteSlice target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.failedView = null;
        target.llInviteWeChat = null;
        target.llInviteQq = null;
    }
}
