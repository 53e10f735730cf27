/*
 * Phone login screen that gives BasePhoneLoginActivity its code-entry and phone-input fragments.
 * When ActivityUtils.check returns false, initialize shows the loading dialog and calls
 * startAliAuthVerify(1) and then loginWithAliAuth; onLoginCallback later closes that dialog.
 */
package com.telvavan.renvalor.login.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.dialog.LoadingDialog;
import app.util.ActivityUtils;

import com.telvavan.renvalor.login.fragment.BaseCodeLoginFragment;
import com.telvavan.renvalor.login.fragment.BasePhoneLoginFragment;

import com.telvavan.renvalor.base.bean.BaseBean;
import com.telvavan.renvalor.login.fragment.PhoneLoginCodeFragment_A;
import com.telvavan.renvalor.login.fragment.PhoneLoginPhoneFragment_A;

/**
 * des:手机登录界面
 */

public class PhoneLoginActivity_A extends BasePhoneLoginActivity {

    /**
     * Supplies the code-entry page, a PhoneLoginCodeFragment_A, as this override's fragment.
     */
    @Override
    public BaseCodeLoginFragment showNoticeView() {
        return PhoneLoginCodeFragment_A.newInstance(this);
    }

    @Override
    public BasePhoneLoginFragment createPhoneInputFragment() {
        return PhoneLoginPhoneFragment_A.newInstance(this);
    }

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {
        // The base setup runs before the status bar style is set and before the calls on
        // thirdPartyHelper.
        super.initialize(savedInstanceState);
        setStatusBarStyle(104);
        if (!ActivityUtils.check(this)) {
            LoadingDialog.getInstance(this).show();
            thirdPartyHelper.startAliAuthVerify(1);
            thirdPartyHelper.loginWithAliAuth();
        }
    }

    @Override
    public void onLoginCallback(int resultCode, int statusCode, Object response) {
        // The base handling runs first, then the dialog is dismissed whatever the result and
        // status codes are.
        super.onLoginCallback(resultCode, statusCode, response);
        LoadingDialog.getInstance(this).dismiss();
    }
}
