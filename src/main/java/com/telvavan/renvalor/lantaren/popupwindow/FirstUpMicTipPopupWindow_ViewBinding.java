/*
 * Sets FirstUpMicTipPopupWindow's container field from the view with id ll_container inside the
 * given root, and sets it to null on unbind.
 */
package com.telvavan.renvalor.lantaren.popupwindow;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class FirstUpMicTipPopupWindow_ViewBinding implements Unbinder {
    public FirstUpMicTipPopupWindow target;

    @UiThread
    public FirstUpMicTipPopupWindow_ViewBinding(FirstUpMicTipPopupWindow target, View source) {
        this.target = target;

        // Throws when the id is absent or the view is not a LinearLayout.
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FirstUpMicTipPopupWindow target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContainer = null;
    }
}
