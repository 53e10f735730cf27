/*
 * Handles the first step of phone login. It takes an 11-character phone number, enables the
 * get-code button only at that length, and asks the activity to send a code to that number. Text
 * changes keep the delete icon and the get-code button in step with the input, and they store the
 * number in the inherited phone field. Clicks on the delete icon, the get-code button and two
 * third-party login icons are throttled and dispatched by view id in accept.
 */
package com.telvavan.renvalor.login.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.social.AnalyticsTracker;
import app.util.ViewClickUtils;

import com.telvavan.renvalor.login.fragment.BasePhoneLoginFragment;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.login.activity.BasePhoneLoginActivity;
import com.telvavan.renvalor.login.view.LoginAgreeView;

import io.reactivex.functions.Consumer;

public class PhoneLoginPhoneFragment_A extends BasePhoneLoginFragment
        implements Consumer<View> {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.id_et_input_phone_num)
    public EditText idEtInputPhoneNum;
    @BindView(R.id.iv_delete)
    public ImageView ivDelete;
    @BindView(R.id.rl_phone_input)
    public RelativeLayout rlPhoneInput;
    @BindView(R.id.tv_get_code)
    public TextView tvGetCode;
    @BindView(R.id.iv_login_weChat)
    public ImageView ivLoginWeChat;
    @BindView(R.id.iv_login_qq)
    public ImageView ivLoginQq;
    @BindView(R.id.view_login_agree)
    public LoginAgreeView viewLoginAgree;

    /**
     * The activity is written straight onto the inherited field; accept relies on it for the code
     * request and the third-party logins.
     */
    public static PhoneLoginPhoneFragment_A newInstance(BasePhoneLoginActivity activity) {
        PhoneLoginPhoneFragment_A fragment = new PhoneLoginPhoneFragment_A();
        fragment.activity = activity;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_phone_login_phone_a;
    }

    @Override
    public void initListeners() {
        ViewClickUtils.setThrottledClick(ivLoginWeChat, this);
        ViewClickUtils.setThrottledClick(ivLoginQq, this);
        ViewClickUtils.setThrottledClick(tvGetCode, this);
        ViewClickUtils.setThrottledClick(ivDelete, this);
        idEtInputPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete icon shows only while there is text to clear.
                ivDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // Enable the get-code button only for an 11-digit number
                if (s.length() == 11) {
                    // phone is overwritten only at exactly 11 characters. At any other length it
                    // keeps its last value while the button is disabled.
                    phone = s.toString();
                    tvGetCode.setEnabled(true);
                    tvGetCode.setAlpha(1);
                } else {
                    tvGetCode.setEnabled(false);
                    // Half alpha goes with the disabled state so the button looks inactive.
                    tvGetCode.setAlpha(0.5f);
                }
            }
        });
        // Sets the initial disabled state, since the watcher runs only after the text changes.
        tvGetCode.setEnabled(false);
        tvGetCode.setAlpha(0.5f);
        // Logged each time initListeners runs.
        AnalyticsTracker.getInstance().trackEvent("phone_verify");
    }

    @Override
    public void onDestroy() {
        // The agreement view field is null before binding and after unbind, hence the check. The
        // agreement is cleared before the superclass teardown.
        if (viewLoginAgree != null) {
            viewLoginAgree.clearAgreement();
        }
        super.onDestroy();
    }

    @Override
    public void accept(View v) throws Exception {
        switch (v.getId()) {
            case R.id.iv_delete:
                // Clearing the text fires the watcher, which hides this icon and disables the
                // get-code button.
                idEtInputPhoneNum.setText("");
                break;
            case R.id.iv_login_weChat:
                // Third-party login goes through the activity's helper and does not use the phone
                // input.
                activity.thirdPartyHelper.loginWithWeChat();
                break;
            case R.id.iv_login_qq:
                activity.thirdPartyHelper.loginWithQq();
                break;
            case R.id.tv_get_code:
                // Uses the stored phone. Because the button is enabled only at 11 characters, this
                // runs with an 11-character number.
                activity.requestVerifyCode(phone);
                AnalyticsTracker.getInstance().trackEvent("phone_verify_get_code");
                break;
            default:
                break;
        }
    }
}
