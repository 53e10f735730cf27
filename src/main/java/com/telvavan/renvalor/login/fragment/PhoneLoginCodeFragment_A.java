/*
 * Collects a four-digit verification code typed into four single-character boxes and submits it
 * through the owning login activity once all four are filled. Each box has its own text watcher.
 * The watcher trims the box to the newest digit and moves focus to the next box, and one shared
 * key listener steps focus backwards on delete. Every text change ends in onCodeInputChanged,
 * which joins the boxes and calls verifyPhone, using lastCode so the same code is not sent twice
 * in a row. Clicks on the back icon, the resend text and the boxes are throttled and routed to
 * accept, and page start and end are reported on resume and pause.
 */
package com.telvavan.renvalor.login.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.social.AnalyticsTracker;
import app.util.KeyboardUtils;
import app.util.Logger;
import app.util.ViewClickUtils;

import com.telvavan.renvalor.login.fragment.BaseCodeLoginFragment;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.login.activity.BasePhoneLoginActivity;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.util.regex.Pattern;

public class PhoneLoginCodeFragment_A extends BaseCodeLoginFragment
        implements Consumer<View>, View.OnKeyListener {

    /**
     * Used both as the tag for the debug logs and as the page name reported in onResume and
     * onPause.
     */
    private static final String TAG = "BindPhoneCodeFragment";

    @BindView(R.id.id_tv_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_send_code)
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
     * Holds the code built by the previous onCodeInputChanged call. It starts null, and no string
     * equals null, so the first complete code always submits.
     */
    public String lastCode;

    /**
     * The activity is written straight onto the inherited field, so a fragment built any other way
     * has no activity for accept or verifyPhone to call.
     */
    public static PhoneLoginCodeFragment_A newInstance(BasePhoneLoginActivity activity) {
        PhoneLoginCodeFragment_A fragment = new PhoneLoginCodeFragment_A();
        fragment.activity = activity;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_phone_login_code_a;
    }

    @Override
    public void setSendCodeText() {
        // Inserts the inherited phone value into the formatted send-code message.
        tvSendCode.setText(String.format(getString(R.string.text_send_code), phone));
    }

    @Override
    public void updateCountdown(int leftTime) {
        // Fills the remaining count into a string template; the B variant shows only the bare
        // number.
        tvReGetCode.setText(String.format(
                getString(R.string.text_re_get_code_cd), String.valueOf(leftTime)));
    }

    @Override
    public void initListeners() {
        // Each throttled view reports to accept, which switches on the view id.
        ViewClickUtils.setThrottledClick(ivBack, this);
        ViewClickUtils.setThrottledClick(tvReGetCode, this);
        ViewClickUtils.setThrottledClick(etCode1, this);
        ViewClickUtils.setThrottledClick(etCode2, this);
        ViewClickUtils.setThrottledClick(etCode3, this);
        ViewClickUtils.setThrottledClick(etCode4, this);
        etCode1.addTextChangedListener(new TextWatcher() {
            // Text of the box before the edit. The platform calls beforeTextChanged ahead of
            // onTextChanged for each edit, so this is set by the time the comparison reads it.
            private String previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Logger.debug(TAG, "beforeTextChanged:" + s + "," + start + "," + count + "," + after);
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.debug(TAG, "onTextChanged:" + s + "," + start + "," + before + "," + count);
                // Growth means a digit was added. For example, with previousText "3" and the user
                // typing 5, s is "35"; removing the first "3" leaves "5". Typing the same digit
                // turns "33" into "3".
                if (s.length() > previousText.length()) {
                    // Keep only the newly typed digit, then move on to the next box
                    if (previousText.length() > 0) {
                        // setText re-enters this watcher with the shorter text, which runs
                        // onCodeInputChanged in a nested call. lastCode then stops the outer call
                        // from submitting the same code a second time.
                        etCode1.setText(s.toString().replaceFirst(Pattern.quote(previousText), ""));
                    }
                    etCode2.requestFocus();
                } else if (s.length() == previousText.length() && previousText.length() > 0) {
                    etCode2.requestFocus();
                }
                // Runs after every change, deletions included, so lastCode also tracks partial
                // codes.
                onCodeInputChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.debug(TAG, "afterTextChanged:" + s);
            }
        });

        etCode2.addTextChangedListener(new TextWatcher() {
            private String previousText;
            private boolean isInsert;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Logger.debug(TAG, "beforeTextChanged:" + s + "," + start + "," + count + "," + after);
                previousText = s.toString();
                isInsert = start < after;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.debug(TAG, "onTextChanged:" + s + "," + start + "," + before + "," + count);
                // Same trim-and-advance rule as the first box, here moving focus to the third box.
                if (s.length() > previousText.length()) {
                    if (previousText.length() > 0) {
                        etCode2.setText(s.toString().replaceFirst(Pattern.quote(previousText), ""));
                    }
                    etCode3.requestFocus();
                } else if (s.length() == previousText.length() && previousText.length() > 0) {
                    etCode3.requestFocus();
                }
                onCodeInputChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.debug(TAG, "afterTextChanged:" + s);
            }
        });

        etCode3.addTextChangedListener(new TextWatcher() {
            private String previousText;
            private boolean isInsert;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Logger.debug(TAG, "beforeTextChanged:" + s + "," + start + "," + count + "," + after);
                previousText = s.toString();
                isInsert = start < after;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.debug(TAG, "onTextChanged:" + s + "," + start + "," + before + "," + count);
                // Same trim-and-advance rule, here moving focus to the fourth box.
                if (s.length() > previousText.length()) {
                    if (previousText.length() > 0) {
                        etCode3.setText(s.toString().replaceFirst(Pattern.quote(previousText), ""));
                    }
                    etCode4.requestFocus();
                } else if (s.length() == previousText.length() && previousText.length() > 0) {
                    etCode4.requestFocus();
                }
                onCodeInputChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.debug(TAG, "afterTextChanged:" + s);
            }
        });

        etCode4.addTextChangedListener(new TextWatcher() {
            private String previousText;
            private boolean isInsert;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Logger.debug(TAG, "beforeTextChanged:" + s + "," + start + "," + count + "," + after);
                previousText = s.toString();
                isInsert = start < after;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.debug(TAG, "onTextChanged:" + s + "," + start + "," + before + "," + count);
                // The last box trims to the newest digit but has no next box, so focus stays here.
                if (s.length() > previousText.length()) {
                    if (previousText.length() > 0) {
                        etCode4.setText(s.toString().replaceFirst(Pattern.quote(previousText), ""));
                    }
                }
                onCodeInputChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.debug(TAG, "afterTextChanged:" + s);
            }
        });
        // One listener serves all four boxes; onKey uses the view id to pick the box to step back
        // to.
        etCode1.setOnKeyListener(this);
        etCode2.setOnKeyListener(this);
        etCode3.setOnKeyListener(this);
        etCode4.setOnKeyListener(this);
    }

    @Override
    public void accept(View v) throws Exception {
        switch (v.getId()) {
            case R.id.tv_re_get_code:
                // The view is disabled before the resend request so it takes no further taps.
                // Nothing in this class enables it again.
                tvReGetCode.setEnabled(false);
                activity.resendVerifyCode(phone);
                AnalyticsTracker.getInstance().trackEvent("verify_code_reget_code");
                break;

            case R.id.iv_back:
                activity.onBackPressed();
                break;

            // Tapping a box only records an analytics event. Typing and focus are handled by the
            // watchers and by onKey.
            case R.id.id_et_input_code_1:
            case R.id.id_et_input_code_2:
            case R.id.id_et_input_code_3:
            case R.id.id_et_input_code_4:
                AnalyticsTracker.getInstance().trackEvent("verify_code_input");
            default:
                break;
        }
    }

    // Submits once all four digits are present and the code differs from the last one seen
    private void onCodeInputChanged() {
        // Joins the boxes in order; the length check below counts characters, not filled boxes.
        String code = etCode1.getText().toString()
                + etCode2.getText().toString()
                + etCode3.getText().toString()
                + etCode4.getText().toString();
        // Example: lastCode "123" and a new code "1234" differ, and the code has four characters,
        // so verifyPhone is called. Deleting the last digit and typing it again gives "123" and
        // then "1234", which submits again.
        if (!code.equals(lastCode) && code.length() == 4) {
            activity.verifyPhone(phone, code);
        }
        // Updated even when nothing was submitted, so each comparison is against the immediately
        // previous call.
        lastCode = code;
    }

    @Override
    public TextView getReGetCodeView() {
        return tvReGetCode;
    }

    @Override
    public void clearInput() {
        // The box fields are null before binding and after unbind, and then this method does
        // nothing.
        if (etCode1 == null) {
            return;
        }
        etCode1.setText("");
        etCode2.setText("");
        etCode3.setText("");
        etCode4.setText("");
        // Focus returns to the first box so entry starts over from the beginning.
        etCode1.requestFocus();
    }

    @Override
    public void showKeyboard() {
        // Opens the soft keyboard on the first box.
        KeyboardUtils.showSoftInput(etCode1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // countDownTimer is inherited. It is cancelled so it stops once the fragment is destroyed,
        // and set to null so a repeated call skips it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of a delete is handled, so one press does not act on both down and up.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Clear this box, or if it is already empty step back to the previous one
            EditText et = (EditText) v;
            String txt = et.getText().toString();
            // A filled box is just cleared and keeps focus.
            if (txt.length() > 0) {
                et.setText("");
            } else {
                // An empty box clears the previous box and moves focus there. The first box has no
                // previous box and falls to default.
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
                    default:
                        break;
                }
            }
        }
        // Returning false leaves the event unconsumed, so the default key handling still runs.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume; both report under TAG.
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }
}
