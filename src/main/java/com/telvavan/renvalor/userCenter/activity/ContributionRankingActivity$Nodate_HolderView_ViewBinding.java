/*
 * Binds the failed_view in a Nodate_HolderView's item layout to its failedView field on
 * construction, and unbind clears that field again. unbind nulls target before the field, so a
 * second call throws instead of touching a released holder.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.FailedView;

import butterknife.internal.Utils;

public class ContributionRankingActivity$Nodate_HolderView_ViewBinding implements Unbinder {
    public ContributionRankingActivity.Nodate_HolderView target;

    @UiThread
    public ContributionRankingActivity$Nodate_HolderView_ViewBinding(ContributionRankingActivity.Nodate_HolderView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when source has no failed_view or it is not a FailedView,
        // so the item layout must contain one.
        target.failedView = Utils.findRequiredViewAsType(source, R.id.failed_view, "field 'failedView'", FailedView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContributionRankingActivity.Nodate_HolderView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.failedView = null;
    }
}
