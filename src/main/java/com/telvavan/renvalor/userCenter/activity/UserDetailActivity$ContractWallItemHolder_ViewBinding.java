/*
 * Binds the six views of one contract wall row to the fields of a
 * UserDetailActivity.ContractWallItemHolder and clears them on unbind. The constructor takes the
 * row's root view and searches only beneath it, so each holder instance gets its own binding. Each
 * lookup is required. A missing id or a view of a different class throws IllegalStateException
 * during construction, so a holder never ends up with only some of its fields filled.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class UserDetailActivity$ContractWallItemHolder_ViewBinding implements Unbinder {
    public UserDetailActivity.ContractWallItemHolder target;

    @UiThread
    public UserDetailActivity$ContractWallItemHolder_ViewBinding(UserDetailActivity.ContractWallItemHolder target, View source) {
        this.target = target;

        // The quoted string only names the field in the exception message when the lookup fails.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.id_iv_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'tvName'", TextView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.id_tv_nick_name, "field 'tvNickName'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.id_tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.id_tv_last_time, "field 'tvLastTime'", TextView.class);
        target.llContract = Utils.findRequiredViewAsType(source, R.id.id_ll_contract, "field 'llContract'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserDetailActivity.ContractWallItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.tvName = null;
        target.tvNickName = null;
        target.tvStartTime = null;
        target.tvLastTime = null;
        target.llContract = null;
    }
}
