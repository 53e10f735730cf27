/*
 * ButterKnife view binding for GoFishingActivity: the constructor looks up recycler_view and
 * stores it in the activity's recyclerView field, and unbind sets that field back to null. Bind
 * once, after the activity's content view is set, and call unbind at most once.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.recyclerView.EasyRecyclerAndHolderView;

public class GoFishingActivity_ViewBinding implements Unbinder {
    public GoFishingActivity target;

    @UiThread
    public GoFishingActivity_ViewBinding(GoFishingActivity target) {
        // Searches the window's decor view, so the layout must already be set or the required
        // lookup fails with an exception.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoFishingActivity_ViewBinding(GoFishingActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", EasyRecyclerAndHolderView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoFishingActivity target = this.target;
        if (target == null) {
            // target is cleared on the first unbind, so any second call lands here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
    }
}
