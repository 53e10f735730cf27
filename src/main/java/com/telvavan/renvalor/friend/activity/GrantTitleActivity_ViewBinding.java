/*
 * Binds the six views GrantTitleActivity needs from its layout, and releases them again. The
 * one-argument constructor searches under the activity's window decor view. Each lookup requires
 * the view to exist with the given type. unbind nulls the same fields and may run only once.
 */
package com.telvavan.renvalor.friend.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import butterknife.internal.Utils;

public class GrantTitleActivity_ViewBinding implements Unbinder {
    public GrantTitleActivity target;

    @UiThread
    public GrantTitleActivity_ViewBinding(GrantTitleActivity target) {
        // Uses the decor view as the search root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GrantTitleActivity_ViewBinding(GrantTitleActivity target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws if an id is missing or the view has the
        // wrong class; the quoted field name goes into that error message.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'tvName'", TextView.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.id_et_title, "field 'etTitle'", EditText.class);
        target.tvRandom = Utils.findRequiredViewAsType(source, R.id.id_tv_random, "field 'tvRandom'", TextView.class);
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
        target.tvGrantTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_grant_title, "field 'tvGrantTitle'", TextView.class);
        target.tvCancelTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_cancel_title, "field 'tvCancelTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GrantTitleActivity target = this.target;
        // A second unbind throws instead of clearing twice; target is nulled first, so this
        // binding no longer holds the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.etTitle = null;
        target.tvRandom = null;
        target.flowLayout = null;
        target.tvGrantTitle = null;
        target.tvCancelTitle = null;
    }
}
