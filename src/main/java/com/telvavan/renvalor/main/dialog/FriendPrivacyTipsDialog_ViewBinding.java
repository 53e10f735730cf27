/*
 * Fills and clears FriendPrivacyTipsDialog's two view fields by id. The one-argument constructor
 * searches under the dialog window's decor view, so the dialog's content must already be set. A
 * missing id or a view of another type makes findRequiredViewAsType throw, naming the field from
 * the description string. unbind nulls both fields and may run only once.
 */
package com.telvavan.renvalor.main.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;

import butterknife.internal.Utils;

public class FriendPrivacyTipsDialog_ViewBinding implements Unbinder {
    public FriendPrivacyTipsDialog target;

    @UiThread
    public FriendPrivacyTipsDialog_ViewBinding(FriendPrivacyTipsDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FriendPrivacyTipsDialog_ViewBinding(FriendPrivacyTipsDialog target, View source) {
        this.target = target;

        target.tvOpenPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_open_privacy, "field 'tvOpenPrivacy'", TextView.class);
        target.know = Utils.findRequiredViewAsType(source, R.id.know, "field 'know'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendPrivacyTipsDialog target = this.target;
        // A second unbind call fails here rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOpenPrivacy = null;
        target.know = null;
    }
}
