/*
 * Runs a two-step phone login on a ViewPager: page 0 takes the phone number and page 1 the
 * verification code, with both fragments supplied by subclasses. requestVerifyCode asks the
 * account presenter to send a code. Its success callback stores the number, hands it to the code
 * page and swipes to page 1, while a failure shows an error and resets the page's countdown.
 * verifyPhone passes the stored number and the code to the login presenter, whose onUserLoaded
 * callback records the user in UserSession, opens home and finishes. Back on the code page returns
 * to page 0, and on page 0 a second back within two seconds exits the app.
 */
package com.telvavan.renvalor.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.presenter.LoginPresenter;
import app.presenter.AccountPresenter;

import app.util.ToastHelper;
import app.util.AppUtils;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.base.bean.BaseBean;
import com.telvavan.renvalor.login.bean.User;
import com.telvavan.renvalor.main.activity.HomeActivity;

import app.dialog.LoadingDialog;
import app.social.RoomController;
import app.activity.ActivityTracker;
import app.session.UserSession;

import com.telvavan.renvalor.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import app.contract.AccountContract;
import app.contract.LoginContract;
import app.contract.LoginEntryContract;

import com.telvavan.renvalor.login.fragment.BaseCodeLoginFragment;
import com.telvavan.renvalor.login.fragment.BasePhoneLoginFragment;

public abstract class BasePhoneLoginActivity extends BaseActivity implements AccountContract.AccountView, LoginEntryContract.View {

    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    public LoginPagerAdapter pagerAdapter;
    /**
     * Sends the verification code request; its answers arrive in onUpdateAccountSuccess or
     * onUpdateAccountFailed.
     */
    public AccountContract.AccountPresenterApi phonePresenter;

    public BasePhoneLoginFragment phoneInputFragment;
    public BaseCodeLoginFragment verifyCodeFragment;
    /**
     * Number confirmed by the last onUpdateAccountSuccess; verifyPhone logs in with this value.
     */
    public String phoneNumber;
    public LoginEntryContract.LoginListener loginListener;
    /**
     * Set in initView to the same LoginPresenter as loginListener.
     */
    public LoginEntryContract.LoginListener thirdPartyHelper;

    /**
     * True for two seconds after the first back press on page 0.
     */
    public boolean exitPending;

    /**
     * Read by LoginPagerAdapter and the page listener; returns null until initView has created the
     * fragment.
     */
    public static BaseCodeLoginFragment getVerifyCodeFragment(BasePhoneLoginActivity activity) {
        return activity.verifyCodeFragment;
    }

    public static BasePhoneLoginFragment getPhoneInputFragment(BasePhoneLoginActivity activity) {
        return activity.phoneInputFragment;
    }


    public class LoginPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {


        /**
         * Positions follow the add order, 0 for phone input and 1 for the code; getItem returns
         * these same instances each time, never new ones.
         */
        public List<BaseFragment> fragments = new ArrayList<>();

        /**
         * Reads the activity's fragment fields, so it must be built after initView has created
         * both fragments, or the list holds nulls.
         */
        public LoginPagerAdapter() {
            super(getSupportFragmentManager());
            fragments.add(getPhoneInputFragment(BasePhoneLoginActivity.this));
            fragments.add(getVerifyCodeFragment(BasePhoneLoginActivity.this));
        }


        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }


        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        public void destroyFragments() {
            if (fragments != null) {
                for (BaseFragment fragment : fragments) {
                    // Called from the activity's onDestroy, before its super call. Attached pages
                    // are destroyed by the fragment manager.
                    if (!fragment.isAdded()) {
                        fragment.onDestroy();
                    }
                }
            }
        }
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // One presenter serves as both loginListener and thirdPartyHelper.
        loginListener = thirdPartyHelper = new LoginPresenter(this, this);
        phonePresenter = new AccountPresenter(this);
        // Both fragments are created before the adapter because its constructor reads them.
        phoneInputFragment = createPhoneInputFragment();
        verifyCodeFragment = showNoticeView();

        // An adapter that already exists is kept along with its fragments.
        if (pagerAdapter == null) {
            pagerAdapter = new LoginPagerAdapter();
            viewPager.setAdapter(pagerAdapter);
        }

        // 监听ViewPager的页面切换事件
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 滑动过程中的处理（可选）
            }

            @Override
            public void onPageSelected(final int position) {
                // The refresh runs 600 ms after the selection; by then the binding may have
                // cleared viewPager, which the null check covers.
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 在这里执行Fragment的滑动页面刷新操作
                        // 例如，调用Fragment中的刷新方法
                        if (viewPager == null) {
                            return;
                        }
                        if (position == 1) {
                            // 如果切换到验证码页，执行刷新操作
                            BaseCodeLoginFragment fragment = getVerifyCodeFragment(BasePhoneLoginActivity.this);
                            fragment.onPageShown();
                        }
                    }
                }, 600);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // 滑动状态变化的处理（可选）
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_login;
    }


    @Override
    public boolean isFloatingRoomEnabled() {
        return false;
    }


    public abstract BaseCodeLoginFragment showNoticeView();

    public abstract BasePhoneLoginFragment createPhoneInputFragment();

    /**
     * Refuses a new request while the code page's countdown runs; otherwise it shows the loading
     * dialog, which both result callbacks dismiss.
     */
    public void requestVerifyCode(String phoneNumber) {
        if (verifyCodeFragment.isCountingDown()) {
            ToastHelper.showShort("请在一分钟后重试");
        } else {
            LoadingDialog.getInstance(this).show();
            phonePresenter.updateAccount(phoneNumber, "");
        }
    }

    /**
     * Logs in with the number stored by onUpdateAccountSuccess and the entered code.
     */
    public void verifyPhone(String phoneNumber, String verifyCode) {
        LoadingDialog.getInstance(this).show();
        loginListener.loginWithPhone(this.phoneNumber, verifyCode);
    }

    /**
     * Takes the same path as the first request, including the countdown check.
     */
    public void resendVerifyCode(String phoneNumber) {
        requestVerifyCode(phoneNumber);
    }

    @Override
    public void onUpdateAccountSuccess(String phone) {
        LoadingDialog.getInstance(this).dismiss();
        this.phoneNumber = phone;
        verifyCodeFragment.setPhoneNumber(phone);
        // Moving to page 1 fires onPageSelected, which refreshes the code page 600 ms later.
        viewPager.setCurrentItem(1, true);
    }

    @Override
    public void onUpdateAccountFailed(int errorCode) {
        LoadingDialog.getInstance(this).dismiss();

        // The codes listed here each show their own string resource, and any other code goes to
        // AppUtils.showRequestError; in every case the countdown is then reset.
        switch (errorCode) {
            case 10016:
                ToastHelper.showShortResource(R.string.the_phone_bind_other_account);
                break;
            case 10023:
            case 20032:
                ToastHelper.showShortResource(R.string.text_bind_limit);
                break;
            case 30005:
                ToastHelper.showShortResource(R.string.send_verify_more_desc);
                break;
            default:
                AppUtils.showRequestError(errorCode);
                break;
        }
        verifyCodeFragment.resetCountDown();
    }

    @Override
    public void onUserLoaded(User user) {
        UserSession.getInstance().saveToken(UserSession.getInstance().getToken());
        UserSession.getInstance().login(user);
        // Opens home, then finish closes the login screen.
        HomeActivity.navigateHome(lifecycleHelper);
        finish();
    }


    @Override
    public void onLoginCallback(int type, int id, Object bean) {
        // Every callback here, whatever its type and id, is passed to the code page as a failed
        // login.
        BaseCodeLoginFragment fragment = this.verifyCodeFragment;
        if (fragment != null) {
            fragment.onLoginFailed();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are also passed to the login presenter once it exists.
        if (loginListener != null) {
            loginListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // On the code page, back returns to page 0 instead of closing the screen.
        if (viewPager != null && viewPager.getCurrentItem() > 0) {
            viewPager.setCurrentItem(0, true);
            return;
        }
        finish();
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy, so the adapter destroys unattached fragments and the
        // presenter is released while the activity still exists.
        if (pagerAdapter != null) {
            pagerAdapter.destroyFragments();
        }

        if (loginListener != null) {
            loginListener.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on page 0 is consumed here. The first press shows a toast and arms exitPending for
        // 2000 ms, and a second press within that time leaves any room and calls
        // ActivityTracker.logout. Back on other pages goes to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK && viewPager.getCurrentItem() == 0) {
            if (exitPending) {
                if (RoomController.getInstance().isInRoom()) {
                    RoomController.getInstance().leaveRoom();
                }
                ActivityTracker.getInstance().logout();
            } else {
                ToastHelper.showShortResource(R.string.quit_app_agin_desc);
                exitPending = true;
                // The Handler is created on the thread running onKeyDown, so the reset of
                // exitPending runs on that same thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitPending = false;
                    }
                }, 2000);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Only the current page is paused, and only when the fragment manager does not own it.
        // The guards cover calls before initView or after unbind.
        if (pagerAdapter != null && viewPager != null) {
            if (pagerAdapter.getCount() > 0) {
                Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
                if (!fragment.isAdded()) {
                    fragment.onPause();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same guards as onPause: only the current page is resumed, and only when the fragment
        // manager does not own it.
        if (pagerAdapter != null && viewPager != null) {
            if (pagerAdapter.getCount() > 0) {
                Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
                if (!fragment.isAdded()) {
                    fragment.onResume();
                }
            }
        }
    }


}
