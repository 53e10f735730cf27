/*
 * Binds and releases the add-photo holder's one FrameLayout through ButterKnife's Unbinder. The
 * constructor looks up R.id.fl_add_photo in the holder's root view and stores it on the holder,
 * and unbind later clears that field.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class EditUserInfoActivity$AddPhotoHolder_ViewBinding implements Unbinder {
    public EditUserInfoActivity.AddPhotoHolder target;

    @UiThread
    public EditUserInfoActivity$AddPhotoHolder_ViewBinding(EditUserInfoActivity.AddPhotoHolder target, View source) {
        this.target = target;

        target.flAddPhoto = Utils.findRequiredViewAsType(source, R.id.fl_add_photo, "field 'flAddPhoto'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        
        EditUserInfoActivity.AddPhotoHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the field is cleared makes a second unbind throw above instead of
        // running again.
        this.target = null;

        target.flAddPhoto = null;
    }
}
