/*
 * Looks up the city screen's list and side index bar by id when constructed and nulls them again
 * on unbind, which may run just once; CitySelectActivity's initialize uses both fields directly.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.telvavan.renvalor.R;

public class CitySelectActivity_ViewBinding implements Unbinder {
    private CitySelectActivity target;

    @UiThread
    public CitySelectActivity_ViewBinding(CitySelectActivity target) {
        // The one-argument form searches the whole window from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CitySelectActivity_ViewBinding(CitySelectActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // A missing or mistyped view makes construction throw, naming the field in the message.
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", WaveSideBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CitySelectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.sideBar = null;
    }
}
