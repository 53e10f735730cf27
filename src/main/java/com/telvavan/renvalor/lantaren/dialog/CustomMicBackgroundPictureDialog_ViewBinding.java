/*
 * Binds the three views of CustomMicBackgroundPictureDialog by id and clears them again in unbind.
 * The two-argument constructor writes straight into the dialog's public fields.
 * findRequiredViewAsType fails when an id is missing or a view has another type.
 */
package com.telvavan.renvalor.lantaren.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;

import butterknife.internal.Utils;

public class CustomMicBackgroundPictureDialog_ViewBinding implements Unbinder {
    public CustomMicBackgroundPictureDialog target;

    @UiThread
    public CustomMicBackgroundPictureDialog_ViewBinding(CustomMicBackgroundPictureDialog target) {
        // Looks the views up under the dialog window's decor view, so the content must already be
        // inflated into that window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomMicBackgroundPictureDialog_ViewBinding(CustomMicBackgroundPictureDialog target, View source) {
        this.target = target;

        target.ivAllmicSelect = Utils.findRequiredViewAsType(source, R.id.iv_allmic_select, "field 'ivAllmicSelect'", ImageView.class);
        target.tvResetPhoto = Utils.findRequiredViewAsType(source, R.id.tv_reset_photo, "field 'tvResetPhoto'", TextView.class);
        target.tvSelectPhoto = Utils.findRequiredViewAsType(source, R.id.tv_select_photo, "field 'tvSelectPhoto'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CustomMicBackgroundPictureDialog target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAllmicSelect = null;
        target.tvResetPhoto = null;
        target.tvSelectPhoto = null;
    }
}
