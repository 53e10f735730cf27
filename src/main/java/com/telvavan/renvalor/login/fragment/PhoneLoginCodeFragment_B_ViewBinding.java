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

public class PhoneLoginCodeFragment_B_ViewBinding implements Unbinder {
    public PhoneLoginCodeFragment_B target;

    @UiThread
    public PhoneLoginCodeFragment_B_ViewBinding(PhoneLoginCodeFragment_B target, View source) {
        this.target = target;

        target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        target.tvReGetCode = Utils.findRequiredViewAsType(source, R.id.tv_re_get_code, "field 'tvReGetCode'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneLoginCodeFragment_B target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvSendCode = null;
        target.tvReGetCode = null;
        target.etCode = null;
        target.ivBack = null;
        target.tvLogin = null;
    }
}
