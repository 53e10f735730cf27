/*
 * Connects FriendListActivity to its background image. The constructor finds iv_bg in the given
 * view tree and sets it on the activity, and unbind clears that field and the binding's own
 * reference.
 */
package com.telvavan.renvalor.friend.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class FriendListActivity_ViewBinding implements Unbinder {
    public FriendListActivity target;

    @UiThread
    public FriendListActivity_ViewBinding(FriendListActivity target) {
        // Uses the window's decor view as the root, so the lookup searches the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FriendListActivity_ViewBinding(FriendListActivity target, View source) {
        this.target = target;

        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBg = null;
    }
}
