/*
 * Fills a contract row holder's avatar image, nickname, contract name and experience text fields
 * from views inside source, the views that ContractViewHolder.bindData writes to for each row, and
 * nulls them on unbind.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class ContractDetailActivity$ContractViewHolder_ViewBinding implements Unbinder {
    private ContractDetailActivity.ContractViewHolder target;

    @UiThread
    public ContractDetailActivity$ContractViewHolder_ViewBinding(ContractDetailActivity.ContractViewHolder target,
                                                                 View source) {
        this.target = target;

        // Every lookup is required: an absent id or a view of another type throws, with the quoted
        // field name in the message.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.id_iv_head, "field 'ivHead'", ImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.id_tv_nick_name, "field 'tvNickName'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'tvName'", TextView.class);
        target.tvExp = Utils.findRequiredViewAsType(source, R.id.id_tv_exp, "field 'tvExp'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContractDetailActivity.ContractViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so any later unbind call on this object throws instead of
        // nulling the fields twice.
        this.target = null;

        target.ivHead = null;
        target.tvNickName = null;
        target.tvName = null;
        target.tvExp = null;
    }
}
