package com.telvavan.renvalor.login.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvavan.renvalor.R;

public class PhoneLoginPhoneFragment_B_ViewBinding implements Unbinder {
    public PhoneLoginPhoneFragment_B target;

    @UiThread
    public PhoneLoginPhoneFragment_B_ViewBinding(PhoneLoginPhoneFragment_B target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.idEtInputPhoneNum = Utils.findRequiredViewAsType(source, R.id.id_et_input_phone_num, "field 'idEtInputPhoneNum'", EditText.class);
        target.ivLoginWeChat = Utils.findRequiredViewAsType(source, R.id.iv_login_weChat, "field 'ivLoginWeChat'", ImageView.class);
        target.tvOtherLoginType = Utils.findRequiredViewAsType(source, R.id.tv_other_login_type, "field 'tvOtherLoginType'", TextView.class);
        target.llPhoneInput = Utils.findRequiredViewAsType(source, R.id.ll_phone_input, "field 'llPhoneInput'", LinearLayout.class);
        target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        target.ivLoginQq = Utils.findRequiredViewAsType(source, R.id.iv_login_qq, "field 'ivLoginQq'", ImageView.class);
        target.llThirdLogin = Utils.findRequiredViewAsType(source, R.id.ll_third_login, "field 'llThirdLogin'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneLoginPhoneFragment_B target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.tvDesc = null;
        target.idEtInputPhoneNum = null;
        target.ivLoginWeChat = null;
        target.tvOtherLoginType = null;
        target.llPhoneInput = null;
        target.tvGetCode = null;
        target.ivLoginQq = null;
        target.llThirdLogin = null;
    }
}
