/*
 * Binds the contract screen's RecyclerView field to the view with id id_rv_contract, searching the
 * decor view when given only the activity, and sets it back to null on a single allowed unbind.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class ContractDetailActivity_ViewBinding implements Unbinder {
    private ContractDetailActivity target;

    @UiThread
    public ContractDetailActivity_ViewBinding(ContractDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContractDetailActivity_ViewBinding(ContractDetailActivity target, View source) {
        this.target = target;

        // Throws if that view is missing or not a RecyclerView, so initialize can use rvContract
        // without a null check.
        target.rvContract = Utils.findRequiredViewAsType(source, R.id.id_rv_contract, "field 'rvContract'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContractDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContract = null;
    }
}
