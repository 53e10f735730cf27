/*
 * Collects a verification code through a BindPhoneCodeFragment, submits it, and once it is
 * accepted opens BindPhoneActivity with the code. initialize() builds two presenters and adds the
 * fragment to fl_container with this activity as its listener. onResendCode sends a code through
 * sendCodePresenter, which answers in onUpdateAccountSuccess or onUpdateAccountFailed. bindPhone
 * records the code and submits it through oldPhonePresenter, which answers in onCodeSent or
 * onCodeError. Each request shows the loading dialog and each answer dismisses it; when
 * BindPhoneActivity returns RESULT_OK, this screen closes too.
 */
package com.telvavan.renvalor.userCenter.activity;

import app.dialog.LoadingDialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.presenter.BindPhonePresenter;
import app.presenter.AccountPresenter;

import app.util.ToastHelper;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.login.activity.BindPhoneActivity;
import com.telvavan.renvalor.login.fragment.BindPhoneCodeFragment;

import account.ChangePhoneContract;
import app.contract.AccountContract;
import app.contract.BindPhoneContract;

import app.util.AppUtils;

public class VerifyOldPhoneActivity extends BaseActivity implements BindPhoneCodeFragment.VerifyCodeListener, BindPhoneContract.View, AccountContract.AccountView {


    /**
     * Passed when BindPhoneActivity is started; onActivityResult does not check the request code,
     * only the result code.
     */
    public static final int REQUEST_CODE_BIND_PHONE = 0x05;

    public ChangePhoneContract.Presenter oldPhonePresenter;
    public AccountContract.AccountPresenterApi sendCodePresenter;
    public BindPhoneCodeFragment codeFragment;
    /**
     * Written by bindPhone just before each submission and read by onCodeSent; a later submission
     * overwrites it.
     */
    public String oldPhoneCode;

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {

        // 请求验证原手机号验证码
        oldPhonePresenter = new BindPhonePresenter(this);
        sendCodePresenter = new AccountPresenter(this);


        // verify old code
        codeFragment = BindPhoneCodeFragment.newInstance(this, 2, true);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, codeFragment).commit();



    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_old_phone;
    }

    @Override
    public void onUpdateAccountSuccess(String phone) {
        // Closes the loading dialog opened by onResendCode or bindPhone, then tells the
        // fragment a code was sent to phone.
        LoadingDialog.getInstance(this).dismiss();
        codeFragment.onCodeSent(phone);
    }



    @Override
    public void onResendCode(String phone) {
        LoadingDialog.getInstance(this).show();
        sendCodePresenter.updateAccount(phone, "2");
    }

    @Override
    public void onBindSuccess() {

    }

    @Override
    public void onBindError(int code, String msg) {


    }

    @Override
    public void onCodeSent() {
        LoadingDialog.getInstance(this).dismiss();
        Bundle bundle = new Bundle();
        // Holds whatever bindPhone last stored. It is null if no code was submitted before
        // this runs.
        bundle.putString("DATA_OLD_PHONE_CODE", oldPhoneCode);
        lifecycleHelper.navigateWithDataForResult(BindPhoneActivity.class, bundle, REQUEST_CODE_BIND_PHONE);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the user backing out of BindPhoneActivity, leaves this screen
        // open with the fragment so they can try again.
        if (resultCode == Activity.RESULT_OK) {
            onBackPressed();
        }
    }


    @Override
    public void onUpdateAccountFailed(int error) {
        LoadingDialog.getInstance(this).dismiss();
        // Only a failed send re-enables resend in the fragment; a rejected code in onCodeError
        // does not.
        codeFragment.enableResend();
        AppUtils.showRequestError(error);
    }

    @Override
    public void onCodeError(int error) {
        LoadingDialog.getInstance(this).dismiss();
        // Two server codes get their own messages: 30004 shows verify_code_expired and 20025 shows
        // text_input_code_err. Any other code goes through AppUtils.showRequestError.
        switch (error) {
            case 30004:
                ToastHelper.showShortResource(R.string.verify_code_expired);
                break;
            case 20025:
                ToastHelper.showShortResource(R.string.text_input_code_err);
                break;
            default:
                AppUtils.showRequestError(error);
                break;
        }
    }

    @Override
    public void bindPhone(String phone, String code) {
        LoadingDialog.getInstance(this).show();
        // Stored before the request so that onCodeSent can forward it.
        oldPhoneCode = code;
        oldPhonePresenter.requestCode(code);
    }
}
