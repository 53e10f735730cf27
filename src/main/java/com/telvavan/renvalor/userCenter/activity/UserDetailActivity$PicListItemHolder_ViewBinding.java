/*
 * Binds the single picture view of one photo list row to a UserDetailActivity.PicListItemHolder
 * and clears it on unbind, which throws if it is called twice.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.views.NiceImageView;

public class UserDetailActivity$PicListItemHolder_ViewBinding implements Unbinder {
    public UserDetailActivity.PicListItemHolder target;

    @UiThread
    public UserDetailActivity$PicListItemHolder_ViewBinding(UserDetailActivity.PicListItemHolder target, View source) {
        this.target = target;

        // The row's view under this id must be a NiceImageView. Any other class makes the lookup
        // throw.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", NiceImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserDetailActivity.PicListItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPic = null;
    }
}
