package com.telvavan.renvalor.userCenter.activity;

import android.view.View;

import b.i_2;
import b.x0_2;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.FailedView;

import t2.g_2;

/**
 * Binds the single failedView field of a Nodate_HolderView from the given source view.
 */
public class ContributionRankingActivity$Nodate_HolderView_ViewBinding implements Unbinder {
    public ContributionRankingActivity.Nodate_HolderView target;

    @x0_2
    public ContributionRankingActivity$Nodate_HolderView_ViewBinding(ContributionRankingActivity.Nodate_HolderView target, View source) {
        this.target = target;

        target.failedView = g_2.c(source, R.id.failed_view, "field 'failedView'", FailedView.class);
    }

    @Override
    @i_2
    public void unbind() {
        ContributionRankingActivity.Nodate_HolderView target = this.target;
        // Unbinding works once. target is cleared first, so a second call throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.failedView = null;
    }
}
