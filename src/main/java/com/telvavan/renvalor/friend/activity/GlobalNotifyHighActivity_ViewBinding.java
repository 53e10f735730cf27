package com.telvavan.renvalor.friend.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.FailedView;

/**
 * Binds the list, refresh layout and failed view of GlobalNotifyHighActivity.
 */
public class GlobalNotifyHighActivity_ViewBinding implements Unbinder {
    public GlobalNotifyHighActivity target;

    @UiThread
    public GlobalNotifyHighActivity_ViewBinding(GlobalNotifyHighActivity target) {
        // Looks views up under the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GlobalNotifyHighActivity_ViewBinding(GlobalNotifyHighActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.failedView = Utils.findRequiredViewAsType(source, R.id.failed_view, "field 'failedView'", FailedView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GlobalNotifyHighActivity target = this.target;
        // target is nulled on the first unbind, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.failedView = null;
    }
}
