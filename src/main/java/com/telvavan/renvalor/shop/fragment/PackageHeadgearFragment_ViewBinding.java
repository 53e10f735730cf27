/*
 * Attaches the fragment's grid, empty-state view and give-dress button to its fields by resource
 * id when constructed, and clears them on unbind. Each lookup is required, so the fragment layout
 * must contain all three ids, and the button must be a TextView.
 */
package com.telvavan.renvalor.shop.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class PackageHeadgearFragment_ViewBinding implements Unbinder {
    public PackageHeadgearFragment target;

    @UiThread
    public PackageHeadgearFragment_ViewBinding(PackageHeadgearFragment target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.failedView = Utils.findRequiredView(source, R.id.tv_failedView, "field 'failedView'");
        target.tvGiveDress = Utils.findRequiredViewAsType(source, R.id.tv_give_dress, "field 'tvGiveDress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PackageHeadgearFragment target = this.target;
        // Unbind works only once; the target is cleared first so later calls throw instead of
        // touching a dead fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, so code that runs later, such as
        // getItemCount touching failedView, must not run once the view is unbound.
        target.recyclerView = null;
        target.failedView = null;
        target.tvGiveDress = null;
    }
}
