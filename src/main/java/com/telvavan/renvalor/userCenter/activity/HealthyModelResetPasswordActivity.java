/*
 * Runs a two-page password-reset flow in a ViewPager: page 0 holds a PhoneFragment and page 1
 * holds a BindPhoneCodeFragment. Sending a code shows a loading dialog and calls
 * presenter.clearFans. The View2 callbacks then either move to page 1 (showFansEmpty) or report a
 * wrong code and clear it (showFansPage). An entered code goes out through presenter.requestFans,
 * and hideLoading ends the flow by closing the healthy model and finishing. initView must run
 * after viewPager is bound, because it reads the pager's id to find fragments restored by the
 * FragmentManager.
 */
package com.telvavan.renvalor.userCenter.activity;

import android.os.Parcelable;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.AbstractBaseActivity;
import com.telvavan.renvalor.login.fragment.BindPhoneCodeFragment;
import com.telvavan.renvalor.main.bean.HealthyManager;
import com.telvavan.renvalor.userCenter.fragment.PhoneFragment;

import mvp.contract.FansContract;

import app.dialog.LoadingDialog;

import com.telvavan.renvalor.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.presenter3.StatusPresenter;

import app.session.UserSession;

import app.util.ToastHelper;

/**
 * 忘记密码
 */

public class HealthyModelResetPasswordActivity extends AbstractBaseActivity<StatusPresenter>
        implements BindPhoneCodeFragment.VerifyCodeListener,
        FansContract.View2 {

    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    public PhoneFragment phoneFragment;
    public BindPhoneCodeFragment bindPhoneFragment;
    public ResetPasswordPagerAdapter pagerAdapter;

    @Override
    public void initView() {
        // The tags use FragmentPagerAdapter's "android:switcher:<pagerId>:<position>" format. The
        // adapter looks fragments up by that tag before it calls getItem, so after recreation
        // these restored instances are the ones actually shown, and fresh ones would never be
        // attached.
        Fragment restoredPhone = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":0");
        Fragment restoredCode = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":1");
        phoneFragment = restoredPhone instanceof PhoneFragment ? (PhoneFragment) restoredPhone : PhoneFragment.newInstance(this);
        bindPhoneFragment = restoredCode instanceof BindPhoneCodeFragment ? (BindPhoneCodeFragment) restoredCode : BindPhoneCodeFragment.newInstance(this, 0, false);
        // A restored code page has no listener, so it is set here as well.
        bindPhoneFragment.setListener(this);
        // The adapter is created only once per activity instance, with the fragments in positions
        // 0 and 1 matching the tags above.
        if (pagerAdapter == null) {
            pagerAdapter = new ResetPasswordPagerAdapter(getSupportFragmentManager(), phoneFragment, bindPhoneFragment);
            viewPager.setAdapter(pagerAdapter);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // viewPager is set to null by the view binding's unbind, and this runnable
                        // can still fire up to 300 ms after that.
                        if (viewPager == null) return;
                        ((InputMethodManager) viewPager.getContext().getSystemService(INPUT_METHOD_SERVICE))
                                .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }, 300);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Handles a successful code send: it jumps to the code page and passes the signed-in user's
     * stored mobile to it. That number comes from UserSession, not from the mobile given to
     * onSendCodeClicked.
     */
    @Override
    public void showFansEmpty() {
        ToastHelper.showShort("验证码发送成功！");
        viewPager.setCurrentItem(1, true);
        bindPhoneFragment.onCodeSent(UserSession.getInstance().getUser().mobile);
        LoadingDialog.getInstance(this).dismiss();
    }

    /**
     * The code argument is ignored, and every call is treated as a wrong code, so the entered
     * digits are cleared for a new try.
     */
    @Override
    public void showFansPage(int code) {
        ToastHelper.showShortResource(R.string.text_input_code_err);
        bindPhoneFragment.clearCodes();
        LoadingDialog.getInstance(this).dismiss();
    }

    /**
     * requestTag is not used, and msg is forwarded as the code to check. The loading dialog is
     * shown after the request is issued, so a callback that runs synchronously would dismiss it
     * before it shows.
     */
    @Override
    public void bindPhone(String requestTag, String msg) {
        presenter.requestFans(msg);
        LoadingDialog.getInstance(this).show();
    }

    /**
     * Sends the same request as onSendCodeClicked, but without checking whether the countdown is
     * running; msg is ignored.
     */
    @Override
    public void onResendCode(String msg) {
        presenter.clearFans();
        LoadingDialog.getInstance(this).show();
    }

    // 发验证码
    public void onSendCodeClicked(String mobile) {
        // While the code page's countdown runs, a new send is refused with a retry-later toast,
        // and nothing is requested.
        if (bindPhoneFragment.isCounting()) {
            ToastHelper.showShort("请在一分钟后重试");

        } else {
            LoadingDialog.getInstance(this).show();
            presenter.clearFans();
        }
    }

    /**
     * Despite its name, this is the success path: the healthy model is closed, the user is told,
     * and the activity finishes.
     */
    @Override
    public void hideLoading() {
        HealthyManager.instance().closeHealthyModel();
        ToastHelper.showShortResource(R.string.text_close_healthy_model);
        finish();
    }

    /**
     * The count is ignored; this callback only ends the loading state.
     */
    @Override
    public void showFansCount(int count) {
        LoadingDialog.getInstance(this).dismiss();
    }

    @Override
    public void showNoticeView() {
    }

    @Override
    public void onBackPressed() {
        // Back on the code page returns to the phone page instead of leaving the screen.
        if (viewPager != null && viewPager.getCurrentItem() > 0) {
            viewPager.setCurrentItem(0, true);
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_healthy_model_reset_password;
    }

    @Override
    public boolean isFloatingRoomEnabled() {
        return false;
    }

    public static class ResetPasswordPagerAdapter extends FragmentPagerAdapter {

        /**
         * Holds exactly two fragments in a fixed order, so position 0 is the phone page and
         * position 1 is the code page.
         */
        public List<BaseFragment> fragments = new ArrayList<>();

        public ResetPasswordPagerAdapter(FragmentManager fm, PhoneFragment phoneFragment, BindPhoneCodeFragment bindPhoneFragment) {
            super(fm);
            fragments.add(phoneFragment);
            fragments.add(bindPhoneFragment);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        /**
         * Calls onDestroy directly on each page fragment, outside the FragmentManager's own
         * lifecycle handling.
         */
        public void destroyFragments() {
            if (fragments != null) {
                for (BaseFragment f : fragments) {
                    f.onDestroy();
                }
            }
        }

        // 不保存页面状态
        @Override
        @Nullable
        public Parcelable saveState() {
            // No adapter state is saved with the pager; the page fragments are found again by tag
            // in initView.
            return null;
        }
    }
}
