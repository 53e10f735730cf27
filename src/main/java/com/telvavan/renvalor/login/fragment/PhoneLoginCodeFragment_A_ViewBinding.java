/*
 * Connects the views of the fragment's layout to its public fields when constructed, and sets
 * those fields back to null on unbind. The fragment's null checks, such as the one in clearInput,
 * depend on that reset.
 */
package com.telvavan.renvalor.login.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;

import butterknife.internal.Utils;

public class PhoneLoginCodeFragment_A_ViewBinding implements Unbinder {
    public PhoneLoginCodeFragment_A target;

    /**
     * Looks up each required view by id in source and casts it to the field's type. A missing view
     * or a wrong type throws, and the message names the field.
     */
    @UiThread
    public PhoneLoginCodeFragment_A_ViewBinding(PhoneLoginCodeFragment_A target, View source) {
        // Kept so that unbind knows which fragment's fields to clear.
        this.target = target;

        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.id_tv_phone, "field 'tvPhone'", TextView.class);
        target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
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
        PhoneLoginCodeFragment_A target = this.target;
        // A second unbind throws, because the first sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field lets the fragment's null checks tell that its views are gone.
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
