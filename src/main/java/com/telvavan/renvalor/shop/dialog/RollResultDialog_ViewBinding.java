/*
 * Binds the roll result dialog's confirm button and recycler view into its public fields, and
 * clears them on unbind. unbind throws if it runs twice.
 */
package com.telvavan.renvalor.shop.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.recyclerView.EasyRecyclerAndHolderView;

public class RollResultDialog_ViewBinding implements Unbinder {
    public RollResultDialog target;

    @UiThread
    public RollResultDialog_ViewBinding(RollResultDialog target) {
        // The dialog window's decor view is the default source, so the content layout must be in
        // place first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RollResultDialog_ViewBinding(RollResultDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type.
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", EasyRecyclerAndHolderView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RollResultDialog target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvConfirm = null;
        target.recyclerView = null;
    }
}
