/*
 * Binds the edit field and the two buttons of CustomMicNameDialog by id and clears them in unbind.
 * The only constructor takes a source view, which the dialog supplies by calling ButterKnife.bind
 * with its inflated content view.
 */
package com.telvavan.renvalor.lantaren.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;

import butterknife.internal.Utils;

public class CustomMicNameDialog_ViewBinding implements Unbinder {
    public CustomMicNameDialog target;

    @UiThread
    public CustomMicNameDialog_ViewBinding(CustomMicNameDialog target, View source) {
        this.target = target;

        target.etPutUsername = Utils.findRequiredViewAsType(source, R.id.et_put_username, "field 'etPutUsername'", EditText.class);
        target.tvResetButtom = Utils.findRequiredViewAsType(source, R.id.tv_reset_buttom, "field 'tvResetButtom'", TextView.class);
        target.tvSaveButtom = Utils.findRequiredViewAsType(source, R.id.tv_save_buttom, "field 'tvSaveButtom'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CustomMicNameDialog target = this.target;
        // Unbinding twice throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPutUsername = null;
        target.tvResetButtom = null;
        target.tvSaveButtom = null;
    }
}
