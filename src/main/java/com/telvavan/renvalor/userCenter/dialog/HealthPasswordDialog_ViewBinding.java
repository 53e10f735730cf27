/*
 * Fills HealthPasswordDialog's seven view fields by id from a source view and sets them back to
 * null in unbind. Field names appear only in the error messages used when a lookup fails.
 */
package com.telvavan.renvalor.userCenter.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

/**
 * Looks up each annotated view by id in the source view and assigns the dialog's public fields.
 * findRequiredViewAsType throws if an id is missing or the view has another type.
 */
public class HealthPasswordDialog_ViewBinding implements Unbinder {
    public HealthPasswordDialog target;

    @UiThread
    public HealthPasswordDialog_ViewBinding(HealthPasswordDialog target) {
        // Without an explicit source, the views are searched for in the dialog window's decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HealthPasswordDialog_ViewBinding(HealthPasswordDialog target, View source) {
        this.target = target;

        target.etCode1 = Utils.findRequiredViewAsType(source, R.id.id_et_input_code_1, "field 'etCode1'", EditText.class);
        target.etCode2 = Utils.findRequiredViewAsType(source, R.id.id_et_input_code_2, "field 'etCode2'", EditText.class);
        target.etCode3 = Utils.findRequiredViewAsType(source, R.id.id_et_input_code_3, "field 'etCode3'", EditText.class);
        target.etCode4 = Utils.findRequiredViewAsType(source, R.id.id_et_input_code_4, "field 'etCode4'", EditText.class);
        target.idTvNextbuttom = Utils.findRequiredViewAsType(source, R.id.id_tv_nextbuttom, "field 'idTvNextbuttom'", TextView.class);
        target.idTvConfirm = Utils.findRequiredViewAsType(source, R.id.id_tv_confirm, "field 'idTvConfirm'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HealthPasswordDialog target = this.target;
        // A second unbind throws. target is cleared first, so this instance cannot be reused.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etCode1 = null;
        target.etCode2 = null;
        target.etCode3 = null;
        target.etCode4 = null;
        target.idTvNextbuttom = null;
        target.idTvConfirm = null;
        target.tvTitle = null;
    }
}
