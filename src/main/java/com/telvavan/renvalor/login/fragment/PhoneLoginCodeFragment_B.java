/*
 * Collects the verification code in a single text field and submits it only when the login button
 * is tapped. The button is enabled while the field holds exactly four characters, and this is
 * rechecked after every edit. The back icon, resend text and login button are throttled and routed
 * to accept, which calls back into the owning activity.
 */
package com.telvavan.renvalor.login.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.KeyboardUtils;
import app.util.ViewClickUtils;

import com.telvavan.renvalor.login.fragment.BaseCodeLoginFragment;

import butterknife.BindView;

import app.social.AnalyticsTracker;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.login.activity.BasePhoneLoginActivity;

import io.reactivex.functions.Consumer;

public class PhoneLoginCodeFragment_B extends BaseCodeLoginFragment
        implements Consumer<View> {

    @BindView(R.id.tv_send_code)
    public TextView tvSendCode;
    @BindView(R.id.tv_re_get_code)
    public TextView tvReGetCode;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_login)
    public TextView tvLogin;

    /**
     * The activity is written straight onto the inherited field; accept relies on it for every
     * action.
     */
    public static PhoneLoginCodeFragment_B newInstance(BasePhoneLoginActivity activity) {
        PhoneLoginCodeFragment_B fragment = new PhoneLoginCodeFragment_B();
        fragment.activity = activity;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_phone_login_code_b;
    }

    @Override
    public void setSendCodeText() {
        // Inserts the inherited phone value into the formatted send-code message.
        tvSendCode.setText(String.format(getString(R.string.text_send_code), phone));
    }

    @Override
    public void updateCountdown(int leftTime) {
        // Shows the bare remaining number, unlike the A variant's formatted text.
        tvReGetCode.setText(String.valueOf(leftTime));
    }

    @Override
    public void initListeners() {
        ViewClickUtils.setThrottledClick(ivBack, this);
        ViewClickUtils.setThrottledClick(tvReGetCode, this);
        ViewClickUtils.setThrottledClick(tvLogin, this);
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged sees the finished edit, so the check reads the field's current
                // content.
                updateLoginButton();
            }
        });
        // Starts disabled because no text change has run yet to set its state.
        tvLogin.setEnabled(false);
    }

    @Override
    public void accept(View v) throws Exception {
        switch (v.getId()) {
            case R.id.iv_back:
                activity.onBackPressed();
                break;
            case R.id.tv_re_get_code:
                // The view is disabled before the resend request so it takes no further taps; this
                // class never enables it again.
                tvReGetCode.setEnabled(false);
                activity.resendVerifyCode(phone);
                AnalyticsTracker.getInstance().trackEvent("verify_code_reget_code");
                break;
            case R.id.tv_login:
                // Sends whatever the field holds; since a disabled button takes no clicks, this
                // runs only for four-character input.
                activity.verifyPhone(phone, etCode.getText().toString());
                break;
            default:
                break;
        }
    }

    private void updateLoginButton() {
        String code = etCode.getText().toString();
        // Example: "123" disables the button, "1234" enables it, and "12345" disables it again.
        tvLogin.setEnabled(code.length() == 4);
    }

    @Override
    public TextView getReGetCodeView() {
        return tvReGetCode;
    }

    @Override
    public void clearInput() {
        // The field is null before binding and after unbind, and then this method does nothing.
        if (etCode == null) {
            return;
        }
        etCode.setText("");
        etCode.requestFocus();
    }

    @Override
    public void showKeyboard() {
        KeyboardUtils.showSoftInput(etCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The inherited timer is cancelled on destroy and set to null, so a repeated call skips
        // it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
