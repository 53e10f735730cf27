/*
 * Fills BindPhoneCodeFragment's eight view fields by looking up each id under the given layout
 * root, and unbind sets them back to null. findRequiredViewAsType throws, naming the field, if a
 * view is missing or of the wrong type, so the layout must contain every id. unbind works once; a
 * second call throws because target is already cleared.
 */
package com.telvavan.renvalor.login.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class BindPhoneCodeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it as a once-only marker.
     */
    public BindPhoneCodeFragment target;

    @UiThread
    public BindPhoneCodeFragment_ViewBinding(BindPhoneCodeFragment target, View source) {
        this.target = target;

        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.id_tv_phone, "field 'tvPhone'", TextView.class);
        target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.id_tv_send_code, "field 'tvSendCode'", TextView.class);
        target.tvReGetCode = Utils.findRequiredViewAsType(source, R.id.tv_re_get_code, "field 'tvReGetCode'", TextView.class);
        target.etCode1 = Utils.findRequiredViewAsType(source, R.id.id_et_input_code_1, "field 'etCode1'", EditText.class);
        target.etCode2 = Utils.findRequiredViewAsType(source, R.id.id_et_input_code_2, "field 'etCode2'", EditText.class);
        target.etCode3 = Utils.findRequiredViewAsType(source, R.id.id_et_input_code_3, "field 'etCode3'", EditText.class);
        target.etCode4 = Utils.findRequiredViewAsType(source, R.id.id_et_input_code_4, "field 'etCode4'", EditText.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneCodeFragment target = this.target;
        // Guards against double unbinding; the target is dropped before its fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any fragment code touching these fields sees null, which is why delayed
        // callbacks must check them.
        target.tvPhone = null;
        target.tvSendCode = null;
        target.tvReGetCode = null;
        target.etCode1 = null;
        target.etCode2 = null;
        target.etCode3 = null;
        target.etCode4 = null;
        target.ivBack = null;
    }
}
