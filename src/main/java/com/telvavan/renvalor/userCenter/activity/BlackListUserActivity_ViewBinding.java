/*
 * Connects a BlackListUserActivity's refresh layout, list, failure view and toolbar fields to
 * views found by id in its layout, and clears those fields again on unbind. All four views are
 * looked up at once during construction, and unbind may run only once per binding object.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.custom.BaseToolBar;
import com.telvavan.renvalor.common.views.FailedView;

public class BlackListUserActivity_ViewBinding implements Unbinder {
    private BlackListUserActivity target;

    @UiThread
    public BlackListUserActivity_ViewBinding(BlackListUserActivity target) {
        // Uses the window's decor view as the search root, so a view anywhere in the activity's
        // content can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BlackListUserActivity_ViewBinding(BlackListUserActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view has another type, and the
        // quoted field name goes into that error message.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.failedView = Utils.findRequiredViewAsType(source, R.id.failed_view, "field 'failedView'", FailedView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", BaseToolBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BlackListUserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.failedView = null;
        target.toolBar = null;
    }
}
