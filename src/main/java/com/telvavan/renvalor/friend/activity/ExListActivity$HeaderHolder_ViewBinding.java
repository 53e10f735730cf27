/*
 * Looks up the three count TextViews of the list header by id inside source and stores them in an
 * ExListActivity.HeaderHolder; unbind nulls them and the stored target.
 */
package com.telvavan.renvalor.friend.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class ExListActivity$HeaderHolder_ViewBinding implements Unbinder {
    public ExListActivity.HeaderHolder target;

    @UiThread
    public ExListActivity$HeaderHolder_ViewBinding(ExListActivity.HeaderHolder target, View source) {
        this.target = target;

        // Each id must exist in the header layout as a TextView, or the lookup throws with the
        // field name in its message.
        target.idTvBreakTimes = Utils.findRequiredViewAsType(source, R.id.id_tv_break_times, "field 'idTvBreakTimes'", TextView.class);
        target.idTvBeBrokenTimes = Utils.findRequiredViewAsType(source, R.id.id_tv_be_broken_times, "field 'idTvBeBrokenTimes'", TextView.class);
        target.idTvExNum = Utils.findRequiredViewAsType(source, R.id.id_tv_ex_num, "field 'idTvExNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExListActivity.HeaderHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idTvBreakTimes = null;
        target.idTvBeBrokenTimes = null;
        target.idTvExNum = null;
    }
}
