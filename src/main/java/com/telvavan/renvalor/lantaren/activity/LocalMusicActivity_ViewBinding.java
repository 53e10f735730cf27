/*
 * Finds the three views the activity declares with BindView by their ids inside a root view and
 * writes them into its fields; unbind sets those fields back to null and may be called only once.
 */
package com.telvavan.renvalor.lantaren.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.FailedView;

import butterknife.internal.Utils;

public class LocalMusicActivity_ViewBinding implements Unbinder {
    public LocalMusicActivity target;

    @UiThread
    public LocalMusicActivity_ViewBinding(LocalMusicActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's content can be
        // found by id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocalMusicActivity_ViewBinding(LocalMusicActivity target, View source) {
        this.target = target;
        // Fails with an exception that names the field when the id is missing or the view has
        // another type.
        target.rvMusicList = Utils.findRequiredViewAsType(source,R.id.recycler_view, "field 'rvMusicList'", RecyclerView.class);
        target.failedView = Utils.findRequiredViewAsType(source,R.id.failed_view, "field 'failedView'", FailedView.class);
        target.tvAddAll = Utils.findRequiredViewAsType(source,R.id.id_tv_add_all, "field 'tvAddAll'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalMusicActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a second unbind call meets the null check and throws.
        this.target = null;

        target.rvMusicList = null;
        target.failedView = null;
        target.tvAddAll = null;
    }
}
