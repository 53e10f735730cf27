/*
 * Connects the phone-entry layout's views, including the agreement view and the login icons, to
 * the fragment's public fields, and clears them again on unbind. After unbind the fragment's null
 * check in onDestroy skips clearing the agreement.
 */
package com.telvavan.renvalor.login.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.login.view.LoginAgreeView;

import butterknife.internal.Utils;

public class PhoneLoginPhoneFragment_A_ViewBinding implements Unbinder {
    public PhoneLoginPhoneFragment_A target;

    /**
     * Looks up each required view by id in source and casts it to the field's type. A missing view
     * or a wrong type throws, and the message names the field.
     */
    @UiThread
    public PhoneLoginPhoneFragment_A_ViewBinding(PhoneLoginPhoneFragment_A target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.idEtInputPhoneNum = Utils.findRequiredViewAsType(source, R.id.id_et_input_phone_num, "field 'idEtInputPhoneNum'", EditText.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        target.rlPhoneInput = Utils.findRequiredViewAsType(source, R.id.rl_phone_input, "field 'rlPhoneInput'", RelativeLayout.class);
        target.viewLoginAgree = Utils.findRequiredViewAsType(source, R.id.view_login_agree, "field 'viewLoginAgree'", LoginAgreeView.class);
        target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        target.ivLoginWeChat = Utils.findRequiredViewAsType(source, R.id.iv_login_weChat, "field 'ivLoginWeChat'", ImageView.class);
        target.ivLoginQq = Utils.findRequiredViewAsType(source, R.id.iv_login_qq, "field 'ivLoginQq'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneLoginPhoneFragment_A target = this.target;
        // A second unbind throws, because the first sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is set to null, so code that runs after unbind must check for null
        // before using a view.
        target.tvTitle = null;
        target.tvDesc = null;
        target.idEtInputPhoneNum = null;
        target.ivDelete = null;
        target.rlPhoneInput = null;
        target.viewLoginAgree = null;
        target.tvGetCode = null;
        target.ivLoginWeChat = null;
        target.ivLoginQq = null;
    }
}
