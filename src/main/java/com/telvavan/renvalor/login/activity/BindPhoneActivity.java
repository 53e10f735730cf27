/*
 * Collects a phone number and a verification code on a two-page ViewPager. It either binds a first
 * number to an account that has none or replaces an existing number. requestCode asks
 * codePresenter to send a code, onUpdateAccountSuccess moves to the code page, and bindPhone
 * submits the number and code through phonePresenter. After onBindSuccess, change mode writes
 * newPhone into the session user and closes, while bind-new mode fetches user info; result 20002
 * in onFetchUserInfoFailed leads to a registration from WeChat or QQ profile data or a plain
 * user-info call, ending in onRegisterSuccess. bindMode, set once in initialize, picks the branch
 * at every step.
 */
package com.telvavan.renvalor.login.activity;

import app.chat3.UserInfoModelImpl;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.presenter.AccountPresenter;
import app.presenter.BindPhonePresenter;
import app.presenter.LoginPresenter2;
import app.presenter.RegisterPresenter;
import app.presenter.ThirdLoginPresenter;

import app.util.AppUtils;
import app.util.JsonUtils;
import app.util.ToastHelper;

import app.dialog.LoadingDialog;
import app.session.UserSession;
import app.callback.ApiObserver;

import butterknife.BindView;

import com.fm.openinstall.OpenInstall;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.login.bean.QQUserInfo;
import com.telvavan.renvalor.login.bean.RegisterInfo;
import com.telvavan.renvalor.login.bean.TokenBean;
import com.telvavan.renvalor.login.bean.User;
import com.telvavan.renvalor.login.fragment.BindPhoneCodeFragment;
import com.telvavan.renvalor.login.fragment.BindPhoneInputFragment;
import com.telvavan.renvalor.main.activity.HomeActivity;
import com.telvavan.renvalor.wxapi.bean.WeChatUserInfoBean;

import com.telvavan.renvalor.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import app.contract.AccountContract;
import app.contract.BindPhoneContract;
import app.contract.LoginContract;
import app.contract.RegisterContract;
import app.contract.ThirdLoginContract;

public class BindPhoneActivity extends BaseActivity
        implements BindPhoneContract.BindPhoneView, BindPhoneCodeFragment.VerifyCodeListener,
        RegisterContract.RegisterView, LoginContract.LoginView, AccountContract.AccountView,
        ThirdLoginContract.ThirdLoginView {

    /**
     * Filled by BindPhoneActivity_ViewBinding. Page 0 is the input fragment and page 1 the code
     * fragment, the order in which the adapter adds them.
     */
    @BindView(R.id.view_pager)
    public ViewPager         viewPager;
    /**
     * Built once in initialize; onPause, onResume and onDestroy check it for null before use.
     */
    public BindPhonePagerAdapter     pagerAdapter;
    public BindPhoneInputFragment    inputFragment;
    public BindPhoneCodeFragment     codeFragment;
    /**
     * Built in initialize with this activity as its view; bindPhone calls submitRequest on it.
     */
    public BindPhoneContract.BindPhonePresenterApi phonePresenter;

    public static final String KEY_LOGIN_TYPE = "DATA_LOGIN_TYPE";
    public static final String KEY_TOKEN_BEAN = "DATA_TOKEN_BEAN";
    /**
     * Used only by onBindSuccess, which calls fetchUserInfo in bind-new mode.
     */
    public LoginContract.LoginPresenterApi        bindPresenter;
    /**
     * Used only by requestCode, which sends the code request through updateAccount.
     */
    public AccountContract.AccountPresenterApi    codePresenter;
    public String                                 newPhone;

    // 更换手机号时需要原手机号的验证码
    public static final String KEY_OLD_PHONE_CODE = "DATA_OLD_PHONE_CODE";
    /**
     * In initialize, a non-empty value selects change mode when the user already has a number.
     * bindPhone passes it on unchanged in both modes.
     */
    public String     oldPhoneCode;
    /**
     * 8 and 9 are the only values onFetchUserInfoFailed branches on. Any other value goes to the plain
     * user-info fetch.
     */
    public int        loginType;
    /**
     * Passed to fetchWeChatUserInfo when loginType is 8. onRegisterSuccess saves its token when
     * the field is non-null.
     */
    public TokenBean  tokenBean;

    // =================第三方登录逻辑
    public ThirdLoginContract.ThirdLoginPresenterApi thirdPartyPresenter;
    /**
     * Only created in bind-new mode. onQqUserInfoSuccess, onWeChatUserInfoSuccess and onFetchUserInfoFailed use these
     * presenters, so they rely on that mode.
     */
    public RegisterPresenter                         registerPresenter;


    // bindMode
    public int bindMode;
    /**
     * Values for bindMode. If the field keeps its default 0 it matches neither value, and the
     * switches in requestCode and onBindSuccess then do nothing.
     */
    public static final int MODE_BIND_NEW     = 1;
    public static final int MODE_CHANGE_PHONE = 2;

    /**
     * Pager adapter that holds the two page fragments in a fixed order, input then code. Its
     * constructor reads inputFragment and codeFragment, so initialize creates both fragments
     * before it builds the adapter; otherwise the list would hold nulls.
     */
    public class BindPhonePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public List<BaseFragment> fragments;

        public BindPhonePagerAdapter() {
            super(getSupportFragmentManager());
            fragments = new ArrayList<>();
            fragments.add(inputFragment);
            fragments.add(codeFragment);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        /**
         * Passes onDestroy on to every page fragment the fragment manager does not destroy itself.
         * The activity calls it before its own teardown.
         */
        public void destroyFragments() {
            if (fragments != null) {
                for (BaseFragment fragment : fragments) {
                    if (!fragment.isAdded()) {
                        fragment.onDestroy();
                    }
                }
            }
        }

        // 不保存fragment状态
        @Override
        @Nullable
        public Parcelable saveState() {
            return null;
        }
    }

    @Override public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override public boolean isFloatingRoomEnabled() {
        return false;
    }

    @Override public void initialize(@Nullable Bundle savedInstanceState) {
        setTouchToHideKeyboard(false);
        phonePresenter = new BindPhonePresenter(this);
        bindPresenter = new LoginPresenter2(this);
        codePresenter = new AccountPresenter(this);

        // The extras are optional. Without them oldPhoneCode stays null and tokenBean stays null,
        // and onRegisterSuccess then keeps the session's current token.
        if (lifecycleHelper.getExtras() != null) {
            oldPhoneCode = lifecycleHelper.getExtras().getString(KEY_OLD_PHONE_CODE);
            // Bundle.getInt returns 0 for a missing key, so loginType 0 falls through to the plain
            // user-info fetch in onFetchUserInfoFailed.
            loginType = lifecycleHelper.getExtras().getInt(KEY_LOGIN_TYPE);
            tokenBean = (TokenBean) lifecycleHelper.getExtras().getSerializable(KEY_TOKEN_BEAN);
        }
        // Bind-new mode is chosen whenever the session has no user or the user's mobile is empty,
        // even if an old-phone code was passed. A user with a number and no code leaves bindMode
        // at 0.
        if (UserSession.getInstance().getUser() == null
                || TextUtils.isEmpty(UserSession.getInstance().getUser().mobile)) {
            // 未绑定手机号时绑定新手机号
            bindMode = MODE_BIND_NEW;
            thirdPartyPresenter = new ThirdLoginPresenter(this);
            registerPresenter = new RegisterPresenter(this);
        } else if (!TextUtils.isEmpty(oldPhoneCode)) {
            // 更换手机号
            bindMode = MODE_CHANGE_PHONE;
        }
        // Both fragments take bindMode, so they are built only after it is set. The adapter below
        // reads these two fields.
        inputFragment = BindPhoneInputFragment.newInstance(this, bindMode);
        codeFragment = BindPhoneCodeFragment.newInstance(this, bindMode, false);

        if (pagerAdapter == null) {
            pagerAdapter = new BindPhonePagerAdapter();
            viewPager.setAdapter(pagerAdapter);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // Waits 1000 ms after a page is selected, then raises the keyboard only if
                // position 1, the code page, was selected. The null check stops the delayed task
                // from using a pager that unbind in the view binding has already set to null.
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (viewPager == null) {
                            return;
                        }
                        if (position == 1) {
                            codeFragment.showKeyboard();
                        }
                    }
                }, 1000);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Called when a code request succeeds; it closes the loading dialog that requestCode showed.
     */
    @Override public void onUpdateAccountSuccess(final String number) {
        LoadingDialog.getInstance(this).dismiss();
        // Kept so that onBindSuccess can write it into the cached user after a successful change.
        newPhone = number;
        codeFragment.onCodeSent(number);
        viewPager.setCurrentItem(1, true);
    }

    /**
     * Sends a verification code for the given number, with type "1" in bind-new mode and "3" in
     * change mode. A running countdown on the code page blocks the request and shows a toast
     * instead. In any other mode no request is sent and no dialog is shown.
     */
    public void requestCode(String phone) {
        // 是否正在读秒
        if (codeFragment.isCounting()) {
            ToastHelper.showShort("请在一分钟后重试");
            return;
        }

        switch (bindMode) {
            case MODE_BIND_NEW:
                LoadingDialog.getInstance(this).show();
                codePresenter.updateAccount(phone, "1");
                break;
            case MODE_CHANGE_PHONE:
                LoadingDialog.getInstance(this).show();
                codePresenter.updateAccount(phone, "3");
                break;
            default:
                break;
        }
    }

    /**
     * From the code page, back returns to the input page instead of closing; from page 0 the
     * activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (viewPager != null && viewPager.getCurrentItem() > 0) {
            viewPager.setCurrentItem(0, true);
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Page fragments that are not attached to the fragment manager get onDestroy before the
        // activity's own teardown.
        if (pagerAdapter != null) {
            pagerAdapter.destroyFragments();
        }
        super.onDestroy();
    }


    @Override public void onPause() {
        super.onPause();
        // Only the fragment on the current page gets onPause or onResume, and only when the
        // fragment manager does not own it. The getCount check keeps the index lookup off an empty
        // list.
        if (pagerAdapter != null && viewPager != null && pagerAdapter.getCount() > 0
                && !pagerAdapter.getItem(viewPager.getCurrentItem()).isAdded()) {
            pagerAdapter.getItem(viewPager.getCurrentItem()).onPause();
        }
    }

    @Override public void onResume() {
        super.onResume();
        if (pagerAdapter != null && viewPager != null && pagerAdapter.getCount() > 0
                && !pagerAdapter.getItem(viewPager.getCurrentItem()).isAdded()) {
            pagerAdapter.getItem(viewPager.getCurrentItem()).onResume();
        }
    }

    /**
     * Error 20009 gets its own string resource; every other code goes to
     * AppUtils.showRequestError.
     */
    @Override public void onRegisterFailed(int code, String desc) {
        LoadingDialog.getInstance(this).dismiss();
        switch (code) {
            case 20009:
                ToastHelper.showShortResource(R.string.nick_name_contain_key);
                break;
            default:
                AppUtils.showRequestError(code);
                break;
        }
    }

    /**
     * Shows the loading dialog and submits with the same type codes as requestCode: "1" for
     * bind-new and "3" for change. oldPhoneCode is sent in both modes and is null when no extra
     * supplied it.
     */
    @Override public void bindPhone(String phone, String verifyCode) {
        LoadingDialog.getInstance(this).show();
        switch (bindMode) {
            case MODE_BIND_NEW:
                phonePresenter.submitRequest("1", phone, verifyCode,
                        oldPhoneCode);
                break;
            case MODE_CHANGE_PHONE:
                phonePresenter.submitRequest("3", phone, verifyCode,
                        oldPhoneCode);
                break;
            default:
                break;
        }
    }

    @Override public void onBindError(int code, String desc) {
        LoadingDialog.getInstance(this).dismiss();
        handleCodeError(code, desc);
    }

    /**
     * Codes 10022 and 20025 show the input-code error string and clear the entered digits so a new
     * code can be typed. Any other code goes to AppUtils.showRequestError.
     */
    private void handleCodeError(int code, String desc) {
        switch (code) {
            case 10022:
            case 20025:
                ToastHelper
                        .showShort(getString(R.string.text_input_code_err));
                codeFragment.clearCodes();
                break;
            default:
                AppUtils.showRequestError(code);
                break;
        }
    }

    /**
     * In bind-new mode the loading dialog stays up while fetchUserInfo runs;
     * onFetchUserInfoSuccess and onFetchUserInfoFailed each dismiss it.
     */
    @Override public void onBindSuccess() {
        // 绑定手机号成功，请求用户信息
        switch (bindMode) {
            case MODE_BIND_NEW:
                bindPresenter.fetchUserInfo();
                break;
            case MODE_CHANGE_PHONE:
                LoadingDialog.getInstance(this).dismiss();
                // 重置手机号
                UserSession.getInstance().getUser().mobile = newPhone;
                ToastHelper.showShortResource(R.string.text_modify_success);
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Resends go through requestCode, so the same countdown check and mode type apply.
     */
    @Override public void onResendCode(String phone) {
        requestCode(phone);
    }

    /**
     * Saves again the token the session already holds, then logs the user in and opens
     * HomeActivity.
     */
    @Override public void onFetchUserInfoSuccess(User user) {
        LoadingDialog.getInstance(this).dismiss();
        UserSession.getInstance().saveToken(UserSession.getInstance().getToken());
        UserSession.getInstance().login(user);
        lifecycleHelper.startActivity(HomeActivity.class);
        finish();
    }

    /**
     * No action. onFetchUserInfoFailed dismissed the loading dialog before it started this fetch,
     * so the screen simply stays open.
     */
    @Override public void onQqUserInfoFailed(ApiException exception) {

    }

    @Override public void onCodeError(int status) {

    }

    @Override public void onWeChatUserInfoFailed(ApiException exception) {

    }

    /**
     * Also called directly by the plain user-info fetch in onFetchUserInfoFailed. RESULT_OK is set
     * before HomeActivity opens so the caller sees the registration.
     */
    @Override public void onRegisterSuccess(User user) {
        LoadingDialog.getInstance(this).dismiss();
        if (tokenBean != null) {
            UserSession.getInstance().saveToken(tokenBean.token);
        }
        UserSession.getInstance().login(user);
        setResult(RESULT_OK);
        lifecycleHelper.startActivity(HomeActivity.class);
        finish();
    }

    @Override public void onCodeSent() {

    }

    /**
     * Code-request failures 30005, 10023 with 20032, and 10016 each show their own string
     * resource; other codes go to the shared error display.
     */
    @Override public void onUpdateAccountFailed(int errorCode) {
        LoadingDialog.getInstance(this).dismiss();
        switch (errorCode) {
            case 30005:
                ToastHelper.showShortResource(R.string.send_verify_more_desc);
                break;
            case 10023:
            case 20032:
                ToastHelper.showShortResource(R.string.text_bind_limit);
                break;
            case 10016:
                //手机号绑定其他账号了
                ToastHelper.showShortResource(R.string.the_phone_bind_other_account);
                break;
            default:
                AppUtils.showRequestError(errorCode);
                break;
        }
        // Runs for every error code, so the resend option comes back whatever the failure.
        codeFragment.enableResend();
    }

    /**
     * Builds a RegisterInfo from the QQ profile and registers it. A nickname longer than 8
     * characters is cut to its first 8, so a 10-character name keeps characters 0 to 7. A null or
     * empty nickname leaves nickName unset, and a null or empty avatar URL becomes an empty string
     * rather than null.
     */
    @Override public void onQqUserInfoSuccess(QQUserInfo qqUserInfo) {
        qqUserInfo.getGender();
        String figureUrlQQ = qqUserInfo.getFigureurl_qq();

        RegisterInfo registerInfo = new RegisterInfo();
        if (!TextUtils.isEmpty(qqUserInfo.getNickname())) {
            if (qqUserInfo.getNickname().length() > 8) {
                registerInfo.nickName = qqUserInfo.getNickname().substring(0, 8);
            } else {
                registerInfo.nickName = qqUserInfo.getNickname();
            }
        }
        registerInfo.picUrl = TextUtils.isEmpty(figureUrlQQ) ? "" : figureUrlQQ;
        registerPresenter.register(registerInfo);
        // The loading dialog is shown after register is called. onRegisterSuccess or onRegisterFailed dismisses it.
        LoadingDialog.getInstance(this).show();
    }

    @Override public void onWeChatUserInfoSuccess(WeChatUserInfoBean weChatUserInfoBean) {
        // Uses the same 8-character cut and empty-picture rule as onQqUserInfoSuccess.
        RegisterInfo registerInfo = new RegisterInfo();
        if (!TextUtils.isEmpty(weChatUserInfoBean.nickname)) {
            if (weChatUserInfoBean.nickname.length() > 8) {
                registerInfo.nickName = weChatUserInfoBean.nickname.substring(0, 8);
            } else {
                registerInfo.nickName = weChatUserInfoBean.nickname;
            }
        }
        registerInfo.picUrl =
                TextUtils.isEmpty(weChatUserInfoBean.headimgurl) ? "" :
                        weChatUserInfoBean.headimgurl;
        registerPresenter.register(registerInfo);
        LoadingDialog.getInstance(this).show();
    }

    /**
     * Result 20002 is handled as a completed registration: the install is reported through
     * OpenInstall.reportRegister, then a profile is fetched according to loginType. Any other
     * result shows the shared error. RESULT_OK is set before the switch, so it holds for every
     * result.
     */
    @Override public void onFetchUserInfoFailed(int result, Object object, TokenBean access_token,
                                           int type) {
        LoadingDialog.getInstance(this).dismiss();
        setResult(RESULT_OK);
        switch (result) {
            case 20002:
                //注册成功
                OpenInstall.reportRegister();
                switch (loginType) {
                    case 8:
                        thirdPartyPresenter.fetchWeChatUserInfo(tokenBean);
                        break;
                    case 9:
                        thirdPartyPresenter.fetchQqUserInfo();
                        break;
                    default:
                        // 注册成功后获取用户信息并登录
                        new UserInfoModelImpl().getUserInfo(new ApiObserver<Object>() {
                            @Override public void onError(ApiException e) {
                                AppUtils.showRequestError(e.getCode());
                            }

                            @Override public void onSuccess(Object data) {
                                // The untyped response is serialized and parsed again to get a
                                // User. A fetch failure shows a message, and the screen stays open.
                                User loginUser = JsonUtils.fromJson(JsonUtils.toJson(data), User.class);

                                onRegisterSuccess(loginUser);

                            }
                        });
                        break;
                }
                break;
            default:
                AppUtils.showRequestError(result);
                break;
        }
    }
}
