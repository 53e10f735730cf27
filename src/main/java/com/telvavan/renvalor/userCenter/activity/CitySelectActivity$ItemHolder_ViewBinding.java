/*
 * Finds the city-name text and the clickable container of a city list row inside source and stores
 * them in the ItemHolder, which uses both when it binds a city; unbind detaches them once.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class CitySelectActivity$ItemHolder_ViewBinding implements Unbinder {
    private CitySelectActivity.ItemHolder target;

    @UiThread
    public CitySelectActivity$ItemHolder_ViewBinding(CitySelectActivity.ItemHolder target,
                                                     View source) {
        this.target = target;

        // Both lookups must succeed or construction throws, so the row layout has to contain both
        // ids with these view types.
        target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CitySelectActivity.ItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCityName = null;
        target.rlContainer = null;
    }
}
