/*
 * ButterKnife view binding for SubscribeToCatchActivity: the constructor looks up tv_subscribe and
 * stores it in the activity's tvSubscribe field, and unbind sets that field back to null. Bind
 * once, after the content view is set, and call unbind at most once.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class SubscribeToCatchActivity_ViewBinding implements Unbinder {
    public SubscribeToCatchActivity target;

    @UiThread
    public SubscribeToCatchActivity_ViewBinding(SubscribeToCatchActivity target) {
        // Searches the window's decor view, so setContentView has to come first or the required
        // lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubscribeToCatchActivity_ViewBinding(SubscribeToCatchActivity target, View source) {
        this.target = target;

        target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_subscribe, "field 'tvSubscribe'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubscribeToCatchActivity target = this.target;
        if (target == null) {
            // Reached on a repeated unbind because the first call already set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvSubscribe = null;
    }
}
