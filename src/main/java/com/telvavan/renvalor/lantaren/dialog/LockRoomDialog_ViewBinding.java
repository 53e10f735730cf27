/*
 * Binds the cancel and confirm text views and the four code boxes of LockRoomDialog by id into its
 * public fields, and unbind sets all six back to null. The one-argument constructor searches the
 * dialog window's decor view. The two-argument form accepts any root view that contains all six
 * ids. A missing view, or one of another type, fails at binding time with the quoted field name in
 * the message.
 */
package com.telvavan.renvalor.lantaren.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class LockRoomDialog_ViewBinding implements Unbinder {
    public LockRoomDialog target;

    @UiThread
    public LockRoomDialog_ViewBinding(LockRoomDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LockRoomDialog_ViewBinding(LockRoomDialog target, View source) {
        this.target = target;

        // Each lookup casts to the field's declared type, TextView for the buttons and EditText
        // for the boxes, so the layout must use matching widgets.
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.id_tv_cancel, "field 'tvCancel'", TextView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.id_tv_confirm, "field 'tvConfirm'", TextView.class);
        target.etCode1 = Utils.findRequiredViewAsType(source, R.id.id_et_input_code_1, "field 'etCode1'", EditText.class);
        target.etCode2 = Utils.findRequiredViewAsType(source, R.id.id_et_input_code_2, "field 'etCode2'", EditText.class);
        target.etCode3 = Utils.findRequiredViewAsType(source, R.id.id_et_input_code_3, "field 'etCode3'", EditText.class);
        target.etCode4 = Utils.findRequiredViewAsType(source, R.id.id_et_input_code_4, "field 'etCode4'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LockRoomDialog target = this.target;
        // The target is cleared before the fields are, so a second unbind throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCancel = null;
        target.tvConfirm = null;
        target.etCode1 = null;
        target.etCode2 = null;
        target.etCode3 = null;
        target.etCode4 = null;
    }
}
