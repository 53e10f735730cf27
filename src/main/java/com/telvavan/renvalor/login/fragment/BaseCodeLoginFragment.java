package com.telvavan.renvalor.login.fragment;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.fragment.BaseFragment;
import com.telvavan.renvalor.login.activity.BasePhoneLoginActivity;

/**
 * Page 1 of BasePhoneLoginActivity: the code entry. When a code has been sent, setPhoneNumber
 * shows the number and starts a 60 s countdown; while it runs the activity sends no new code and
 * the re-get view stays disabled.
 */
public abstract class BaseCodeLoginFragment extends BaseFragment {

    public BasePhoneLoginActivity activity;
    public String phone;
    public CountDownTimer countDownTimer;

    public abstract void setSendCodeText();

    public abstract void updateCountdown(int leftTime);

    public abstract void initListeners();

    public abstract TextView getReGetCodeView();

    public abstract void clearInput();

    public abstract void showKeyboard();

    @Override
    public void initView() {
        if (activity == null) {
            activity = (BasePhoneLoginActivity) getActivity();
        }
        initListeners();
    }

    public void setPhoneNumber(String phone) {
        this.phone = phone;
        setSendCodeText();
        startCountDown();
    }

    public void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        getReGetCodeView().setEnabled(false);
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateCountdown((int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                resetCountDown();
            }
        };
        countDownTimer.start();
    }

    public boolean isCountingDown() {
        return countDownTimer != null;
    }

    /**
     * Stops the countdown and makes the re-get view usable again.
     */
    public void resetCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        TextView reGetCodeView = getReGetCodeView();
        if (reGetCodeView != null) {
            reGetCodeView.setEnabled(true);
            reGetCodeView.setText(R.string.text_re_get_code);
        }
    }

    public void onPageShown() {
        clearInput();
        showKeyboard();
    }

    public void onLoginFailed() {
        clearInput();
    }
}
