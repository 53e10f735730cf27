/*
 * Binds the three views of an album grid holder (picture, progress text and error overlay) by
 * looking each id up in the holder's root view, and releases them in unbind.
 * findRequiredViewAsType fails when a view is missing or has another type, so the item layout must
 * contain all three ids with these classes.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class EditUserInfoActivity$PhotoItemHolder_ViewBinding implements Unbinder {
    public EditUserInfoActivity.PhotoItemHolder target;

    @UiThread
    public EditUserInfoActivity$PhotoItemHolder_ViewBinding(EditUserInfoActivity.PhotoItemHolder target, View source) {
        this.target = target;

        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        target.flError = Utils.findRequiredViewAsType(source, R.id.fl_error, "field 'flError'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        
        EditUserInfoActivity.PhotoItemHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a repeated unbind throws instead of clearing the fields
        // twice.
        this.target = null;

        target.ivPic = null;
        target.tvProgress = null;
        target.flError = null;
    }
}
