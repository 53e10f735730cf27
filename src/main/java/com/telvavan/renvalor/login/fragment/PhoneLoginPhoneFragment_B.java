/*
 * Runs the phone-entry step of a phone login. Only an exactly 11-character entry enables the
 * get-code button, and tapping that button hands the stored number to the host activity's
 * requestVerifyCode. The WeChat and QQ icons pass control to the activity's thirdPartyHelper. The
 * "other login type" text hides itself and slides the third-party row into view. The activity
 * reference comes only from newInstance, so the fragment must be built through that factory before
 * any click reaches it; initViews wires the listeners and records a "phone_verify" analytics
 * event.
 */
package com.telvavan.renvalor.login.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.social.AnalyticsTracker;
import app.util.ViewClickUtils;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.login.activity.BasePhoneLoginActivity;

import app.listener.OnViewClickListener;

import com.telvavan.renvalor.login.fragment.BasePhoneLoginFragment;

public class PhoneLoginPhoneFragment_B extends BasePhoneLoginFragment
        implements OnViewClickListener<View> {


    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.id_et_input_phone_num)
    public EditText idEtInputPhoneNum;
    @BindView(R.id.iv_login_weChat)
    public ImageView ivLoginWeChat;
    @BindView(R.id.tv_other_login_type)
    public TextView tvOtherLoginType;
    @BindView(R.id.ll_phone_input)
    public LinearLayout llPhoneInput;
    @BindView(R.id.tv_get_code)
    public TextView tvGetCode;
    @BindView(R.id.iv_login_qq)
    public ImageView ivLoginQq;
    @BindView(R.id.ll_third_login)
    public LinearLayout llThirdLogin;

    /**
     * The activity is set straight on the field rather than passed through fragment arguments, so
     * this factory is how a fragment gets the host that every click case depends on.
     */
    public static PhoneLoginPhoneFragment_B newInstance(BasePhoneLoginActivity activity) {

        PhoneLoginPhoneFragment_B fragment = new PhoneLoginPhoneFragment_B();
        fragment.activity = activity;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_phone_login_phone_b;
    }

    @Override
    public void initViews() {
        // All four views go through the throttled helper to this fragment's onClick, which then
        // dispatches on the view id.
        ViewClickUtils.setThrottledClick(ivLoginWeChat, this);
        ViewClickUtils.setThrottledClick(ivLoginQq, this);
        ViewClickUtils.setThrottledClick(tvGetCode, this);
        ViewClickUtils.setThrottledClick(tvOtherLoginType, this);

        idEtInputPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code button is only usable once a full 11-digit number is entered
                if (s.length() == 11) {
                    // phoneNumber is only overwritten by an exactly 11-character entry. Shorter or
                    // longer text keeps the last full number but disables the button: deleting one
                    // digit from a valid 11-digit number leaves 10 characters, so the request
                    // stays blocked until the length is 11 again.
                    phoneNumber = s.toString();
                    tvGetCode.setEnabled(true);
                    tvGetCode.setAlpha(1.0f);
                } else {
                    tvGetCode.setEnabled(false);
                    tvGetCode.setAlpha(0.5f);
                }
            }
        });

        // The button starts disabled and dimmed because afterTextChanged only fires on an edit, so
        // an untouched field would otherwise leave it active.
        tvGetCode.setEnabled(false);
        tvGetCode.setAlpha(0.5f);

        AnalyticsTracker.getInstance().trackEvent("phone_verify");
    }


    @Override
    public void onClick(View v) throws Exception {
        // Ids without a case fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.tv_get_code:
                // This case is reachable only while the button is enabled, so phoneNumber holds
                // the last 11-character entry.
                activity.requestVerifyCode(phoneNumber);
                AnalyticsTracker.getInstance().trackEvent("phone_verify_get_code");
                break;

            case R.id.iv_delete:
                idEtInputPhoneNum.setText("");
                break;
            case R.id.iv_login_weChat:
                activity.thirdPartyHelper.loginWithWeChat();
                break;
            case R.id.iv_login_qq:
                activity.thirdPartyHelper.loginWithQq();
                break;
            case R.id.tv_other_login_type:
                showThirdLogin();
                break;
            default:
                break;
        }
    }

    private void showThirdLogin() {
        // The trigger text is hidden before the row is shown, so the reveal runs once per view;
        // nothing here hides the row again.
        tvOtherLoginType.setVisibility(View.GONE);
        Animation animSlideUp = AnimationUtils.loadAnimation(getContext(), R.anim.anim_slide_open_from_bottom);
        llThirdLogin.setVisibility(View.VISIBLE);
        llThirdLogin.startAnimation(animSlideUp);
    }
}
