/*
 * Drives a four-box verification-code screen. Each box takes one digit, focus moves forward as
 * digits arrive and back on delete, and once the boxes form a new 4-character code the phone and
 * code go to a VerifyCodeListener. The host calls onCodeSent after a code goes out. That records
 * the phone, shows it (masked in change-phone mode) and starts a 60-second CountDownTimer that
 * keeps the resend button disabled until it finishes. In change-phone mode, initView takes the
 * phone from the current UserSession user and offers a first send instead. Page start and end and
 * several user actions are reported to analytics.
 */
package com.telvavan.renvalor.login.fragment;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.social.AnalyticsTracker;

import com.telvavan.renvalor.base.fragment.BaseFragment;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.umeng.analytics.MobclickAgent;

import app.listener.OnViewClickListener;

import app.session.UserSession;

import app.util.KeyboardUtils;
import app.util.Logger;
import app.util.PhoneUtil;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

public class BindPhoneCodeFragment extends BaseFragment implements OnViewClickListener<View>, View.OnKeyListener {
    /**
     * When true, initView loads the logged-in user's mobile number and onCodeSent masks the number
     * it displays.
     */
    public boolean changePhone;
    @BindView(R.id.id_tv_phone)
    public TextView tvPhone;
    @BindView(R.id.id_tv_send_code)
    public TextView tvSendCode;
    @BindView(R.id.tv_re_get_code)
    public TextView tvReGetCode;
    @BindView(R.id.id_et_input_code_1)
    public EditText etCode1;
    @BindView(R.id.id_et_input_code_2)
    public EditText etCode2;
    @BindView(R.id.id_et_input_code_3)
    public EditText etCode3;
    @BindView(R.id.id_et_input_code_4)
    public EditText etCode4;
    @BindView(R.id.iv_back)
    public ImageView ivBack;

    /**
     * Receives complete codes and resend requests. Every call through it is null-checked, so an
     * unset listener silently drops them.
     */
    public VerifyCodeListener listener;
    /**
     * At most one live timer. onCodeSent cancels the previous one before creating another, and
     * onDestroy cancels it so ticks stop writing to the views.
     */
    public CountDownTimer countDownTimer;
    public int type;

    /**
     * True from startCountDown until the timer's onFinish calls stopCountDown; read through
     * isCounting.
     */
    public boolean counting;
    /**
     * Code seen on the previous check, so the same complete code is not submitted twice in a row.
     */
    public String lastCode;

    /**
     * Unmasked number passed to bindPhone and onResendCode; set by onCodeSent or, in change-phone
     * mode, by initView.
     */
    public String phone;

    /**
     * Disables resend and shows the full 60-second label before the timer's first tick replaces
     * it.
     */
    private void startCountDown() {
        counting = true;
        tvReGetCode.setEnabled(false);
        tvReGetCode.setText(String.format(getString(R.string.text_re_get_code_cd), "60"));//重新获取60s倒计时
    }

    /**
     * Called from the timer's onFinish; restores the plain resend label and lets the user tap it
     * again.
     */
    private void stopCountDown() {
        counting = false;
        tvReGetCode.setEnabled(true);
        tvReGetCode.setText(R.string.text_re_get_code);
    }

    /**
     * Joins the boxes in order and submits only an exactly 4-character code that differs from
     * lastCode. lastCode is updated on every call, even for partial codes. Example: "1234" submits
     * once; deleting the 4 records "123", and retyping 4 gives "1234" != "123", so it submits
     * again.
     */
    private void checkAndSubmitCode() {
        String code = etCode1.getText().toString() + etCode2.getText().toString() + etCode3.getText().toString() + etCode4.getText().toString();
        if (!code.equals(lastCode) && code.length() == 4) {
            if (listener != null) {
                listener.bindPhone(phone, code);
            }
        }
        lastCode = code;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_validate_code;
    }

    @Override
    public void onClick(View v) throws Exception {
        int id = v.getId();
        if (id == R.id.iv_back) {
            getActivity().onBackPressed();
        } else if (id == R.id.tv_re_get_code) {//重发验证码
            // The button stays disabled after this, until onCodeSent's timer finishes or the host
            // calls enableResend.
            tvReGetCode.setEnabled(false);
            if (listener != null) {
                listener.onResendCode(phone);
            }
            AnalyticsTracker.getInstance().trackEvent("verify_code_reget_code");
        } else if (id == R.id.id_et_input_code_1 || id == R.id.id_et_input_code_2 || id == R.id.id_et_input_code_3 || id == R.id.id_et_input_code_4) {
            AnalyticsTracker.getInstance().trackEvent("verify_code_input");
        }
    }

    @Override
    public void initView() {
        if (changePhone) {
            // With no session user, the session is ended and a toast shown. The early return also
            // skips all click, text and key wiring below, so the boxes stay inert.
            if (UserSession.getInstance().getUser() == null) {
                UserSession.getInstance().logout(false);
                ToastHelper.showShortResource(R.string.login_expired_desc);
                return;
            }
            tvPhone.setText(R.string.text_change_phone);
            phone = UserSession.getInstance().getUser().mobile;
            // The heading shows the masked form, while phone keeps the full number for listener
            // calls.
            tvSendCode.setText(String.format(getString(R.string.text_change_old_phone), PhoneUtil.maskPhone(phone)));
            tvReGetCode.setText(R.string.text_sendcode);
            tvReGetCode.setEnabled(true);
        }
        ViewClickUtils.setThrottledClick(ivBack, this);
        ViewClickUtils.setThrottledClick(tvReGetCode, this);
        ViewClickUtils.setThrottledClick(etCode1, this);
        ViewClickUtils.setThrottledClick(etCode2, this);
        ViewClickUtils.setThrottledClick(etCode3, this);
        ViewClickUtils.setThrottledClick(etCode4, this);
        etCode1.addTextChangedListener(new TextWatcher() {
            public String lastText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Logger.log("BindPhoneCodeFragment", "beforeTextChanged:" + s + "," + start + "," + count + "," + after);
                lastText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.log("BindPhoneCodeFragment", "onTextChanged:" + s + "," + start + "," + before + "," + count);
                // Text grew. If the box already held a character, only the inserted one is
                // kept. Example: "3" plus typed "7" gives "37", and the box is set to the
                // inserted "7". Focus then moves to the next box.
                if (s.length() > lastText.length()) {
                    if (lastText.length() > 0) {
                        // This setText re-enters the watcher with "7" against lastText "37". Being
                        // shorter, it matches neither branch and only runs checkAndSubmitCode. The
                        // outer call then moves focus and checks again, and lastCode keeps that
                        // second check from submitting twice.
                        etCode1.setText(s.subSequence(start, start + count).toString());
                    }
                    etCode2.requestFocus();
                } else if (s.length() == lastText.length() && lastText.length() > 0) {
                    etCode2.requestFocus();
                }
                // Runs on every change, deletions included, so lastCode always follows the current
                // partial code.
                checkAndSubmitCode();
            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.log("BindPhoneCodeFragment", "afterTextChanged:" + s);
            }
        });
        etCode2.addTextChangedListener(new TextWatcher() {
            public String lastText;
            public boolean isForward;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Logger.log("BindPhoneCodeFragment", "beforeTextChanged:" + s + "," + start + "," + count + "," + after);
                lastText = s.toString();
                isForward = start < after;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.log("BindPhoneCodeFragment", "onTextChanged:" + s + "," + start + "," + before + "," + count);
                // Same rules as the first box, advancing to etCode3. Example: "5" then typed "8"
                // gives "58"; the box is reset to "8" and focus moves on.
                if (s.length() > lastText.length()) {
                    if (lastText.length() > 0) {
                        etCode2.setText(s.subSequence(start, start + count).toString());
                    }
                    etCode3.requestFocus();
                } else if (s.length() == lastText.length() && lastText.length() > 0) {
                    etCode3.requestFocus();
                }
                checkAndSubmitCode();
            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.log("BindPhoneCodeFragment", "afterTextChanged:" + s);
            }
        });
        etCode3.addTextChangedListener(new TextWatcher() {
            public String lastText;
            public boolean isForward;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Logger.log("BindPhoneCodeFragment", "beforeTextChanged:" + s + "," + start + "," + count + "," + after);
                lastText = s.toString();
                isForward = start < after;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.log("BindPhoneCodeFragment", "onTextChanged:" + s + "," + start + "," + before + "," + count);
                // Same rules again, advancing to etCode4.
                if (s.length() > lastText.length()) {
                    if (lastText.length() > 0) {
                        etCode3.setText(s.subSequence(start, start + count).toString());
                    }
                    etCode4.requestFocus();
                } else if (s.length() == lastText.length() && lastText.length() > 0) {
                    etCode4.requestFocus();
                }
                checkAndSubmitCode();
            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.log("BindPhoneCodeFragment", "afterTextChanged:" + s);
            }
        });
        etCode4.addTextChangedListener(new TextWatcher() {
            public String lastText;
            public boolean isForward;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Logger.log("BindPhoneCodeFragment", "beforeTextChanged:" + s + "," + start + "," + count + "," + after);
                lastText = s.toString();
                isForward = start < after;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.log("BindPhoneCodeFragment", "onTextChanged:" + s + "," + start + "," + before + "," + count);
                // The last box has no next box to focus, so it only trims a second character down
                // to the one just inserted.
                if (s.length() > lastText.length() && lastText.length() > 0) {
                    etCode4.setText(s.subSequence(start, start + count).toString());
                }
                checkAndSubmitCode();
            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.log("BindPhoneCodeFragment", "afterTextChanged:" + s);
            }
        });
        etCode1.setOnKeyListener(this);
        etCode2.setOnKeyListener(this);
        etCode3.setOnKeyListener(this);
        etCode4.setOnKeyListener(this);
    }

    /**
     * Each setText fires its box's watcher, so lastCode ends up as an empty or partial code and
     * the same full code can be submitted again. Focus returns to the first box.
     */
    public void clearCodes() {
        etCode1.setText("");
        etCode2.setText("");
        etCode3.setText("");
        etCode4.setText("");
        etCode1.requestFocus();
    }

    public boolean isCounting() {
        return counting;
    }

    /**
     * The resend click leaves the button disabled, so this is the host's way to re-enable it
     * without a new countdown.
     */
    public void enableResend() {
        tvReGetCode.setEnabled(true);
    }

    public void showKeyboard() {
        KeyboardUtils.showSoftInput(etCode1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from updating the views after the fragment is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            EditText editText = (EditText) v;
            String value = editText.getText().toString();
            if (value.length() > 0) {
                // Clearing fires the box's watcher, which re-checks the code and updates lastCode.
                editText.setText("");
            } else {
                switch (v.getId()) {
                    case R.id.id_et_input_code_2:
                        etCode1.setText("");
                        etCode1.requestFocus();
                        break;
                    case R.id.id_et_input_code_3:
                        etCode2.setText("");
                        etCode2.requestFocus();
                        break;
                    case R.id.id_et_input_code_4:
                        etCode3.setText("");
                        etCode3.requestFocus();
                        break;
                }
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume, so time on this screen is recorded under this name.
        MobclickAgent.onPageEnd("BindPhoneCodeFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("BindPhoneCodeFragment");
    }

    /**
     * bindPhone receives the unmasked phone and the 4-character code; onResendCode receives the
     * phone to resend to.
     */
    public interface VerifyCodeListener {
        void bindPhone(String phone, String code);
        void onResendCode(String phone);
    }

    /**
     * Sets the fields on the new instance before its views exist; initView reads changePhone
     * later.
     */
    public static BindPhoneCodeFragment newInstance(VerifyCodeListener listener, int type, boolean changePhone) {
        BindPhoneCodeFragment fragment = new BindPhoneCodeFragment();
        fragment.listener = listener;
        fragment.type = type;
        fragment.changePhone = changePhone;
        return fragment;
    }

    /**
     * The full number is kept in this.phone, and only the local parameter is masked for display.
     * Any running timer is cancelled first so restarts do not stack two countdowns on one label.
     */
    public void onCodeSent(String phone) {
        this.phone = phone;
        if (changePhone) {
            phone = PhoneUtil.maskPhone(phone);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        tvSendCode.setText(String.format(getString(R.string.text_send_code), phone));
        startCountDown();
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 45300 ms left shows as 45.
                int time = (int) (millisUntilFinished / 1000);
                tvReGetCode.setText(String.format(getString(R.string.text_re_get_code_cd), String.valueOf(time)));//重新获取60s倒计时
            }

            @Override
            public void onFinish() {
                stopCountDown();
            }
        };
        countDownTimer.start();
    }

    /**
     * Replaces the listener used by checkAndSubmitCode and the resend click.
     */
    public void setListener(VerifyCodeListener listener) {
        this.listener = listener;
    }
}
