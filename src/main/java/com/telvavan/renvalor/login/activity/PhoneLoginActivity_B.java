package com.telvavan.renvalor.login.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.telvavan.renvalor.login.fragment.BaseCodeLoginFragment;
import com.telvavan.renvalor.login.fragment.BasePhoneLoginFragment;
import com.telvavan.renvalor.login.fragment.PhoneLoginCodeFragment_B;
import com.telvavan.renvalor.login.fragment.PhoneLoginPhoneFragment_B;

/**
 * Phone login, variant B (AppUtils.startLoginActivity opens it outside the new login flow): the
 * same two pages as PhoneLoginActivity_A, number then code, with the B page layouts.
 */
public class PhoneLoginActivity_B extends BasePhoneLoginActivity {

    @Override
    public BaseCodeLoginFragment showNoticeView() {
        return PhoneLoginCodeFragment_B.newInstance(this);
    }

    @Override
    public BasePhoneLoginFragment createPhoneInputFragment() {
        return PhoneLoginPhoneFragment_B.newInstance(this);
    }

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        setStatusBarStyle(104);
    }
}
