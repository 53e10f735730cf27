/*
 * Connects the ranking screen's switch, list, toolbar and bottom bar to the activity's fields and
 * releases them in unbind. The one-argument constructor searches the window's decor view, so it
 * can only find them once the content layout is set; the two-argument form takes any root. A
 * second unbind throws because target is cleared first.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.custom.BaseToolBar;
import com.telvavan.renvalor.base.recyclerView.EasyRecyclerAndHolderView;
import com.telvavan.renvalor.userCenter.view.swtich.RMSwitch;

import butterknife.internal.Utils;

public class ContributionRankingActivity_ViewBinding implements Unbinder {
    public ContributionRankingActivity target;

    @UiThread
    public ContributionRankingActivity_ViewBinding(ContributionRankingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContributionRankingActivity_ViewBinding(ContributionRankingActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not the declared
        // class, so a layout change fails here at bind time rather than as a later null.
        target.switchCallMe = Utils.findRequiredViewAsType(source, R.id.switch_call_me, "field 'switchCallMe'", RMSwitch.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", EasyRecyclerAndHolderView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContributionRankingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.switchCallMe = null;
        target.recyclerView = null;
        target.toolbar = null;
        target.rlBottom = null;
    }
}
