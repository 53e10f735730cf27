/*
 * Binds a city-list header holder's pin-yin TextView to the view with that id inside the holder's
 * item view, and sets the field back to null on unbind.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class CitySelectActivity$HeaderHolder_ViewBinding implements Unbinder {
    private CitySelectActivity.HeaderHolder target;

    @UiThread
    public CitySelectActivity$HeaderHolder_ViewBinding(CitySelectActivity.HeaderHolder target,
                                                       View source) {
        this.target = target;

        target.tvPinYin = Utils.findRequiredViewAsType(source, R.id.tv_pin_yin, "field 'tvPinYin'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CitySelectActivity.HeaderHolder target = this.target;
        // A second unbind call finds target already null and throws, because the first call clears
        // it before nulling the field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPinYin = null;
    }
}
