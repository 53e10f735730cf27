/*
 * Fills the seven @BindView fields of a BaseToolBar by looking each id up under a source view, and
 * clears them again in unbind. BaseToolBar reaches the two-argument constructor through
 * ButterKnife.bind, passing its freshly inflated layout as the source.
 */
package com.telvavan.renvalor.base.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

/**
 * Binds and unbinds the views of {@link BaseToolBar}.
 */
public class BaseToolBar_ViewBinding implements Unbinder {
    public BaseToolBar target;

    @UiThread
    public BaseToolBar_ViewBinding(BaseToolBar target) {
        // Uses the toolbar itself as the source, so the ids must already be in its own view tree.
        this(target, target);
    }

    @UiThread
    public BaseToolBar_ViewBinding(BaseToolBar target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type; the description
        // string names the field in that error.
        target.toolBarBack = Utils.findRequiredViewAsType(source, R.id.toolBarBack, "field 'toolBarBack'", ImageView.class);
        target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolBarTitle, "field 'toolBarTitle'", TextView.class);
        target.toolBarSubTitle = Utils.findRequiredViewAsType(source, R.id.toolBarSubTitle, "field 'toolBarSubTitle'", TextView.class);
        target.toolBarMenu = Utils.findRequiredViewAsType(source, R.id.toolBarMenu, "field 'toolBarMenu'", TextView.class);
        target.toolBarMenuIcon = Utils.findRequiredViewAsType(source, R.id.toolBarMenuIcon, "field 'toolBarMenuIcon'", ImageView.class);
        target.toolBarLine = Utils.findRequiredView(source, R.id.toolBarLine, "field 'toolBarLine'");
        target.toolBarBg = Utils.findRequiredView(source, R.id.toolBarBg, "field 'toolBarBg'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseToolBar target = this.target;
        // Binding is single-use: target is cleared on the first unbind, so a second call throws
        // instead of silently doing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBarBack = null;
        target.toolBarTitle = null;
        target.toolBarSubTitle = null;
        target.toolBarMenu = null;
        target.toolBarMenuIcon = null;
        target.toolBarLine = null;
        target.toolBarBg = null;
    }
}
