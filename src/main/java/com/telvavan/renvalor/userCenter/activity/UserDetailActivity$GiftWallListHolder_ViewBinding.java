/*
 * Binds the title, the inner RecyclerView and the ranking layout of one gift wall section to a
 * UserDetailActivity.GiftWallListHolder, and clears them on unbind. Lookups search only under the
 * section's root view, and each one is required, so a missing id throws at construction.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class UserDetailActivity$GiftWallListHolder_ViewBinding implements Unbinder {
    public UserDetailActivity.GiftWallListHolder target;

    @UiThread
    public UserDetailActivity$GiftWallListHolder_ViewBinding(UserDetailActivity.GiftWallListHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Only the RecyclerView reference is stored here. This binding sets neither its adapter
        // nor its layout manager.
        target.recyclerViewItem = Utils.findRequiredViewAsType(source, R.id.recycler_view_item, "field 'recyclerViewItem'", RecyclerView.class);
        target.llRanking = Utils.findRequiredViewAsType(source, R.id.ll_ranking, "field 'llRanking'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserDetailActivity.GiftWallListHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.recyclerViewItem = null;
        target.llRanking = null;
    }
}
