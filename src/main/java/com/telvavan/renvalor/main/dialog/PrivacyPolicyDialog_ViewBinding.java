/*
 * Binds PrivacyPolicyDialog's link and text views on top of the bindings made by
 * AlertDialog_ViewBinding. The constructor lets the parent bind from the same source view first,
 * then finds this class's two views. unbind runs in the reverse order: it clears its own fields,
 * then calls the parent's unbind, and it throws if called twice.
 */
package com.telvavan.renvalor.main.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.dialog.AlertDialog_ViewBinding;

import butterknife.internal.Utils;

public class PrivacyPolicyDialog_ViewBinding extends AlertDialog_ViewBinding {
    public PrivacyPolicyDialog target2;

    @UiThread
    public PrivacyPolicyDialog_ViewBinding(PrivacyPolicyDialog target2) {
        this(target2, target2.getWindow().getDecorView());
    }

    @UiThread
    public PrivacyPolicyDialog_ViewBinding(PrivacyPolicyDialog target2, View source) {
        // The parent binds first, from the same root view.
        super(target2, source);
        this.target2 = target2;

        target2.tvLink = Utils.findRequiredViewAsType(source, R.id.id_tv_link, "field 'tvLink'", TextView.class);
        target2.tvAlertText = Utils.findRequiredViewAsType(source, R.id.id_tv_alert_text, "field 'tvAlertText'", TextView.class);
    }

    @Override
    public void unbind() {
        PrivacyPolicyDialog target2 = this.target2;
        if (target2 == null) throw new IllegalStateException("Bindings already cleared.");
        this.target2 = null;

        target2.tvLink = null;
        target2.tvAlertText = null;

        // Parent fields are cleared last, after this class's own.
        super.unbind();
    }
}
