/*
 * Connects SkyNotifyDialog's know field to the TextView with id know, and clears that field again
 * on unbind.
 */
package com.telvavan.renvalor.lantaren.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class SkyNotifyDialog_ViewBinding implements Unbinder {
    public SkyNotifyDialog target;

    @UiThread
    public SkyNotifyDialog_ViewBinding(SkyNotifyDialog target) {
        // With no root given, the lookup runs in the dialog window's decor view, so the content
        // layout must already be in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SkyNotifyDialog_ViewBinding(SkyNotifyDialog target, View source) {
        this.target = target;

        target.know = Utils.findRequiredViewAsType(source, R.id.know, "field 'know'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SkyNotifyDialog target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.know = null;
    }
}
