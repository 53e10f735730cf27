/*
 * Binds and releases the two views of LoginAgreeView for ButterKnife. The constructor finds each
 * id in the source view and assigns it to the target's fields, and unbind sets those fields back
 * to null; a second unbind throws.
 */
package com.telvavan.renvalor.login.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class LoginAgreeView_ViewBinding implements Unbinder {
    public LoginAgreeView target;

    @UiThread
    public LoginAgreeView_ViewBinding(LoginAgreeView target) {
        // The one-argument form searches the target itself for the views.
        this(target, target);
    }

    @UiThread
    public LoginAgreeView_ViewBinding(LoginAgreeView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or has another type; the quoted
        // string names the field in that error.
        target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        target.llAgree = Utils.findRequiredViewAsType(source, R.id.ll_agree, "field 'llAgree'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginAgreeView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared before the fields, so any repeat call reaches the
            // IllegalStateException branch.
            this.target = null;

            target.tvAgreement = null;
            target.llAgree = null;
        }
    }
}
