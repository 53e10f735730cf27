/*
 * Binds the activity's RecyclerView and toolbar by id and clears them on unbind; the one-argument
 * constructor searches the window's decor view, so the content view must already be set.
 */
package com.telvavan.renvalor.friend.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.custom.BaseToolBar;

public class ExListActivity_ViewBinding implements Unbinder {
    public ExListActivity target;

    @UiThread
    public ExListActivity_ViewBinding(ExListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExListActivity_ViewBinding(ExListActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or holds another view type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", BaseToolBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExListActivity target = this.target;
        // target is nulled before the fields, so unbinding twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.toolBar = null;
    }
}
