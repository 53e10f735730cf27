/*
 * Connects LowerGlobalNotifyView's three annotated fields to views found by id under a source view
 * and sets them to null on unbind. A missing id or a mismatched view type makes the required
 * lookup throw, naming the field.
 */
package com.telvavan.renvalor.main.view.golbal.notify;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.lantaren.view.MarqueeTextView;

public class LowerGlobalNotifyView_ViewBinding implements Unbinder {
    public LowerGlobalNotifyView target;

    @UiThread
    public LowerGlobalNotifyView_ViewBinding(LowerGlobalNotifyView target) {
        // Uses the target view itself as the root of the search.
        this(target, target);
    }

    @UiThread
    public LowerGlobalNotifyView_ViewBinding(LowerGlobalNotifyView target, View source) {
        this.target = target;

        target.tvGlobalDesc = Utils.findRequiredViewAsType(source, R.id.tv_global_desc, "field 'tvGlobalDesc'", MarqueeTextView.class);
        target.llGlobalNotify = Utils.findRequiredViewAsType(source, R.id.ll_global_notify, "field 'llGlobalNotify'", LinearLayout.class);
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LowerGlobalNotifyView target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGlobalDesc = null;
        target.llGlobalNotify = null;
        target.flContainer = null;
    }
}
