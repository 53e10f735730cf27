/*
 * Collects the profile a new account needs after a third-party sign-in (avatar, nickname, birthday
 * and sex) and either submits it for registration or skips to a plain user-info request. initView
 * creates the presenters and routes throttled clicks to onViewClick. When the extras carry a
 * TokenBean, it also prefills the form from the WeChat or QQ profile. Prefill, avatar upload,
 * nickname edits, sex taps and the birthday picker all end in refreshConfirmButton, so confirm
 * unlocks only when every field is set. Both success paths store the session, set IS_REGISTER,
 * open the home screen and finish this page.
 */
package com.telvavan.renvalor.login.activity;

import android.Manifest;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.dialog.LoadingDialog;

import androidx.annotation.Nullable;

import app.presenter.RegisterPresenter;
import app.presenter.ThirdLoginPresenter;
import app.presenter.UserInfoPresenter2;

import app.util.AppUtils;
import app.util.ImageLoader2;
import app.util.PermissionRequest;
import app.util.PreferenceUtil;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

import butterknife.BindView;

import app.social.AnalyticsTracker;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.common.views.NiceImageView;
import com.telvavan.renvalor.login.bean.QQUserInfo;
import com.telvavan.renvalor.login.bean.RegisterInfo;
import com.telvavan.renvalor.login.bean.TokenBean;
import com.telvavan.renvalor.login.bean.User;
import com.telvavan.renvalor.main.activity.HomeActivity;
import com.telvavan.renvalor.wxapi.bean.WeChatUserInfoBean;

import java.io.File;
import java.util.Calendar;

import app.session.UserSession;

import app.listener.OnViewClickListener;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import mvp.contract.ImageUploadContract;

import com.bigkoo.pickerview.view.TimePickerView;

import app.net.AppConfig;

import app.presenter3.UploadPresenter;

import app.contract.RegisterContract;
import app.contract.ThirdLoginContract;
import app.contract.UserInfoContract;

public class RegisterActivity extends BaseActivity implements OnViewClickListener<View>, RegisterContract.RegisterView,
        ImageUploadContract.View2, ThirdLoginContract.ThirdLoginView, UserInfoContract.UserInfoView {

    /**
     * 根据输入内容刷新确认按钮是否可用
     */
    private void refreshConfirmButton() {
        // The first failed check disables confirm and returns. The checks are: an avatar URL from
        // prefill or upload, a nickname that is not blank after trim (a name of only spaces
        // fails), a non-empty birthday label, and one selected sex.
        if (TextUtils.isEmpty(avatarUrl)) {
            tvConfirm.setEnabled(false);
            return;
        }

        if (TextUtils.isEmpty(etNickName.getText().toString().trim())) {
            tvConfirm.setEnabled(false);
            return;
        }

        if (TextUtils.isEmpty(idTvBirthday.getText().toString())) {
            tvConfirm.setEnabled(false);
            return;
        }

        if (!idTvMale.isSelected() && !idTvFemale.isSelected()) {
            tvConfirm.setEnabled(false);
            return;
        }
        tvConfirm.setEnabled(true);
    }

    /**
     * The picker is built once and kept in birthdayPicker. Each call re-seeds it from birthYear,
     * birthMonth and birthDay, so it opens at the last saved choice even if the user scrolled and
     * cancelled the time before.
     */
    private void showBirthdayPicker() {
        if (birthdayPicker == null) {
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            int nowYear = startDate.get(Calendar.YEAR);
            int nowMonth = startDate.get(Calendar.MONTH);
            int nowDay = startDate.get(Calendar.DATE);
            // Selectable birthdays span from fifty to eighteen years before today, on today's
            // month and day; with current year Y the range is Y-50 to Y-18.
            startDate.set(nowYear - 50, nowMonth, nowDay);
            endDate.set(nowYear - 18, nowMonth, nowDay);
            birthdayPicker = new TimePickerBuilder(this, (date, view) -> {
                Calendar birthdayCalendar = Calendar.getInstance();
                birthdayCalendar.setTime(date);
                birthYear = birthdayCalendar.get(Calendar.YEAR);
                // Calendar.MONTH is 0-based, so one is added to keep birthMonth in 1..12; the
                // re-seed in showBirthdayPicker subtracts it again.
                birthMonth = birthdayCalendar.get(Calendar.MONTH) + 1;
                birthDay = birthdayCalendar.get(Calendar.DAY_OF_MONTH);
                // birthdayText is what register sends, in day/month/year form without padding, so
                // day 5, month 3, year 1999 gives 5/3/1999. The label instead formats year, month
                // and day, in that argument order.
                birthdayText = birthDay + "/" + birthMonth + "/" + birthYear;
                idTvBirthday.setText(String.format(AppUtils.getString2(R.string.birthday_show_rule_d), birthYear, birthMonth, birthDay));
                refreshConfirmButton();
            })
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText(getString(R.string.cancel)).setSubmitText(getString(R.string.save))
                    .setContentTextSize(18).setTitleSize(18)
                    .setOutSideCancelable(true).isCyclic(false).setTitleBgColor(AppUtils.getColor2(R.color.c_242323))
                    .setBgColor(AppUtils.getColor2(R.color.c_242323))
                    .setTextColorOut(AppUtils.getColor2(R.color.c_sub_title))
                    .setBgColor(AppUtils.getColor2(R.color.c_242323))
                    .setDividerColor(AppUtils.getColor2(R.color.c_eeeeee))
                    .setTextColorCenter(AppUtils.getColor2(R.color.c_text_main_color))
                    .setSubmitColor(AppUtils.getColor2(R.color.c_text_main_color))
                    .setRangDate(startDate, endDate).isCenterLabel(false).isDialog(false).build();
        }

        Calendar birthdayCalendar = Calendar.getInstance();
        birthdayCalendar.set(birthYear, birthMonth - 1, birthDay);
        birthdayPicker.setDate(birthdayCalendar);

        birthdayPicker.show();
    }

    @Override
    public void onViewClick(View view) throws Exception {
        // Dispatches on view id. Every case except skip also logs an analytics event, and unlisted
        // ids do nothing.
        switch (view.getId()) {
            case R.id.id_tv_male:
                // Picking one sex clears the other, so afterwards exactly one is selected. Both
                // the confirm check and the sex value on submit depend on that.
                idTvMale.setSelected(true);
                idTvFemale.setSelected(false);
                refreshConfirmButton();
                AnalyticsTracker.getInstance().trackEvent("complete_info_male");
                break;
            case R.id.id_tv_female:
                idTvMale.setSelected(false);
                idTvFemale.setSelected(true);
                refreshConfirmButton();
                AnalyticsTracker.getInstance().trackEvent("complete_info_female");
                break;
            case R.id.id_tv_birthday:
                showBirthdayPicker();
                AnalyticsTracker.getInstance().trackEvent("complete_info_birthday");
                break;
            // 上传头像
            case R.id.id_iv_photo:
                // The avatar needs storage read and write permission. The listener then receives
                // an image file, uploads it with type 0 and shows a loading dialog that the upload
                // callbacks dismiss; a failure only toasts the exception message.
                PermissionRequest.PermissionBuilder builder = PermissionRequest.PermissionBuilder.from(view.getContext());
                builder.permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                builder.deniedMessageId = 19011;
                builder.build().requestPermissions(new PermissionRequest.ResultListener() {
                    @Override
                    public void onFileReady(File imageFile) {
                        uploadPresenter.submitImage(0, imageFile);
                        LoadingDialog.getInstance(RegisterActivity.this).show();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastHelper.showShort(e.getMessage());
                    }
                });
                AnalyticsTracker.getInstance().trackEvent("complete_info_head");
                break;
            // Only logged here; typing is tracked by the TextWatcher set up in initView.
            case R.id.id_et_input_nickname:
                AnalyticsTracker.getInstance().trackEvent("complete_info_nickname");
                break;
            case R.id.id_tv_confirm:
                // 注册进程，在此调用网络请求
                LoadingDialog.getInstance(this).show();
                // Builds the request from the current widget state: sex 1 when male is selected
                // and 2 otherwise, the trimmed nickname, and birthdayText. birthdayText stays at
                // its default string if the picker was never confirmed.
                RegisterInfo registerInfo = new RegisterInfo();
                // 性别 1:男 2:女
                registerInfo.sex = idTvMale.isSelected() ? 1 : 2;

                // 起昵称
                registerInfo.nickName = etNickName.getText().toString().trim();
                // 如果没在本页面上传图片，直接使用第三方登录中获取图片
                if (!imageUploaded) {
                    registerInfo.picUrl = avatarUrl;
                }
                registerInfo.birthday = birthdayText;
                registerPresenter.register(registerInfo);
                AnalyticsTracker.getInstance().trackEvent("complete_info_app");
                break;
            // Skip ignores the form and only asks the user-info presenter for the current user;
            // the loading dialog waits for its result callback.
            case R.id.tv_skip:
                LoadingDialog.getInstance(this).show();
                skipPresenter.fetchUserInfo();
                break;
        }
    }


    /**
     * 图片上传成功，刷新照片显示控件
     *
     * @param imagePath 网络图片地址
     */
    @Override
    public void onImageUploaded(int type, String imagePath) {
        // Setting imageUploaded makes confirm leave picUrl unset. avatarUrl still takes the
        // returned path, so refreshConfirmButton sees an avatar; the image shown uses the path
        // resolved through AppConfig.
        imageUploaded = true;
        avatarUrl = imagePath;
        ImageLoader2.load(idIvPhoto, AppConfig.resolveImageUrl(imagePath)
                , R.mipmap.ic_pic_default_oval);
        refreshConfirmButton();
        LoadingDialog.getInstance(this).dismiss();
    }


    @Override
    public void showStatus(int errorCode, int type) {
        // The toast is upload_failed formatted with the upload type (0 for the avatar), not with
        // errorCode.
        ToastHelper.showShort(String.format(
                AppUtils.getString2(R.string.upload_failed)
                , type));
        LoadingDialog.getInstance(this).dismiss();
    }

    @Override
    public void updateProgress(int type, int progress) {

    }

    @Override
    public void onUserInfoFailed(int errorCode) {
        LoadingDialog.getInstance(this).dismiss();
        AppUtils.showRequestError(errorCode);
    }

    @Override
    public void onRegisterSuccess(User user) {
        LoadingDialog.getInstance(this).dismiss();
        // The token UserSession already holds is written back with saveToken before login(user).
        // finish drops this page so back does not reopen the form.
        UserSession.getInstance().saveToken(UserSession.getInstance().getToken());
        PreferenceUtil.getInstance().putBoolean("IS_REGISTER", true);
        UserSession.getInstance().login(user);
        HomeActivity.navigateHome(lifecycleHelper);
        finish();
    }

    @Override
    public void onRegisterFailed(int errCode, String errMsg) {
        LoadingDialog.getInstance(this).dismiss();
        // Code 20009 gets the nickname-specific message; every other code uses the shared
        // request-error display.
        if (errCode == 20009) {
            ToastHelper.showShortResource(R.string.nick_name_contain_key);
        } else {
            AppUtils.showRequestError(errCode);
        }
    }

    @Override
    public void onWeChatUserInfoFailed(ApiException apiException) {
        // Without the WeChat profile the form stays empty for manual entry; the QQ failure
        // callback below behaves the same way.
        LoadingDialog.getInstance(this).dismiss();
    }

    /**
     * 第三方登录传入的 Token 与登录类型
     */
    public TokenBean tokenBean;
    /**
     * Read from LOGIN_TYPE_KEY. initView treats 8 as WeChat and 9 as QQ, and a missing extra reads
     * as 0, which starts neither request.
     */
    public int loginType;

    /**
     * Callers put a Serializable TokenBean under TOKEN_BEAN_KEY and an int login type under
     * LOGIN_TYPE_KEY.
     */
    public static final String TOKEN_BEAN_KEY = "DATA_TOKEN_BEAN";
    public static final String LOGIN_TYPE_KEY = "DATA_LOGIN_TYPE";

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Each presenter takes this activity as its view, so results arrive through this class's
        // overridden callbacks.
        registerPresenter = new RegisterPresenter(this);
        skipPresenter = new UserInfoPresenter2(this);
        uploadPresenter = new UploadPresenter(this);
        loginPresenter = new ThirdLoginPresenter(this);

        // All controls go through the throttled click helper into onViewClick, so fast repeat taps
        // are throttled before they can start a second upload or register request.
        ViewClickUtils.setThrottledClick(idTvMale, this);
        ViewClickUtils.setThrottledClick(idTvFemale, this);
        ViewClickUtils.setThrottledClick(tvConfirm, this);
        ViewClickUtils.setThrottledClick(idIvPhoto, this);
        ViewClickUtils.setThrottledClick(idTvBirthday, this);
        ViewClickUtils.setThrottledClick(etNickName, this);

        ViewClickUtils.setThrottledClick(tvSkip, this);

        // 接收第三方登录后的成功信息
        if (lifecycleHelper.getExtras() != null) {
            tokenBean = (TokenBean) lifecycleHelper.getExtras().getSerializable(TOKEN_BEAN_KEY);
            loginType = lifecycleHelper.getExtras().getInt(LOGIN_TYPE_KEY);
            // Prefill only runs when a token was passed. The WeChat request needs that token while
            // the QQ request takes none, and each success or failure callback closes the dialog.
            if (tokenBean != null) {
                LoadingDialog.getInstance(this).show();
                // 判断是QQ登录的还是微信登录的
                switch (loginType) {
                    case 8:
                        loginPresenter.fetchWeChatUserInfo(tokenBean);
                        break;
                    case 9:
                        loginPresenter.fetchQqUserInfo();
                        break;
                }
            }
        }
        // 昵称变化时刷新确认按钮状态
        etNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so blanking the nickname disables confirm at once.
                refreshConfirmButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 默认生日
        idTvBirthday.setText(String.format(AppUtils.getString2(R.string.birthday_show_rule_d), 2000, 1, 25));
        AnalyticsTracker.getInstance().trackEvent("complete_info");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    /**
     * ButterKnife fills these by id from activity_register. Its binder writes the fields directly,
     * so they cannot be private.
     */
    @BindView(R.id.id_tv_male)
    public TextView idTvMale;
    @BindView(R.id.id_tv_female)
    public TextView idTvFemale;
    @BindView(R.id.id_tv_birthday_tip)
    public TextView idTvBirthdayTip;
    @BindView(R.id.id_tv_birthday)
    public TextView idTvBirthday;
    @BindView(R.id.id_iv_photo)
    public NiceImageView idIvPhoto;
    @BindView(R.id.id_et_input_nickname)
    public EditText etNickName;
    @BindView(R.id.tv_skip)
    public TextView tvSkip;
    @BindView(R.id.id_tv_confirm)
    public TextView tvConfirm;

    /**
     * 用户注册接口请求
     */
    public RegisterContract.RegisterPresenterApi registerPresenter;

    /**
     * 用户跳过注册获取用户信息
     */
    public UserInfoPresenter2 skipPresenter;

    /**
     * 用户注册获取的头像地址
     */
    public String avatarUrl;

    /**
     * 头像是否在本页面上传
     */
    public boolean imageUploaded = false;

    /**
     * 图片上传接口
     */
    public ImageUploadContract.Presenter uploadPresenter;

    /**
     * 第三方用户信息获取
     */
    public ThirdLoginContract.ThirdLoginPresenterApi loginPresenter;

    /**
     * 生日选择器
     */
    public TimePickerView birthdayPicker;
    /**
     * The birthday starts at the DEFAULT_BIRTH_* values with a 1-based month. birthdayText starts
     * as that same date in the day/month/year form the picker writes.
     */
    public int birthYear = DEFAULT_BIRTH_YEAR;
    public int birthMonth = DEFAULT_BIRTH_MONTH;
    public int birthDay = DEFAULT_BIRTH_DAY;
    public String birthdayText = "25/1/2000";
    public static final int DEFAULT_BIRTH_YEAR = 2000;
    public static final int DEFAULT_BIRTH_MONTH = 1;
    public static final int DEFAULT_BIRTH_DAY = 25;

    /**
     * QQ用户信息接口成功回调
     *
     * @param qqUserInfo 用户信息
     */
    @Override
    public void onQqUserInfoSuccess(QQUserInfo qqUserInfo) {
        // A QQ avatar replaces avatarUrl only when it is non-empty. Otherwise avatarUrl keeps its
        // previous value, and confirm stays locked while that value is empty.
        LoadingDialog.getInstance(this).dismiss();
        if (!TextUtils.isEmpty(qqUserInfo.getFigureurl_qq())) {
            avatarUrl = qqUserInfo.getFigureurl_qq();
        }
        etNickName.setText(qqUserInfo.getNickname());
        // Gender 男 selects male and 女 female; any other value leaves both buttons as they are.
        if (qqUserInfo.getGender().equals("男")) {
            idTvMale.setSelected(true);
        }
        if (qqUserInfo.getGender().equals("女")) {
            idTvFemale.setSelected(true);
        }
        ImageLoader2.load(idIvPhoto, avatarUrl, R.mipmap.ic_pic_default_oval);
        refreshConfirmButton();
    }

    @Override
    public void onQqUserInfoFailed(ApiException e) {
        LoadingDialog.getInstance(this).dismiss();
    }

    /**
     * 微信用户信息接口成功回调
     *
     * @param tokenBean 用户信息
     */
    @Override
    public void onWeChatUserInfoSuccess(WeChatUserInfoBean tokenBean) {
        LoadingDialog.getInstance(this).dismiss();
        if (!TextUtils.isEmpty(tokenBean.headimgurl)) {
            // Only the final path segment changes: an address ending in /abc/132 becomes /abc/0,
            // keeping everything up to the last slash.
            avatarUrl = tokenBean.headimgurl;
            // 将头像地址最后一段替换为 /0
            avatarUrl = avatarUrl.substring(0, avatarUrl.lastIndexOf("/")) + "/0";
        }
        etNickName.setText(tokenBean.nickname);
        // sex 1 selects male and 2 female; any other value leaves both buttons as they are.
        if (tokenBean.sex == 1) {
            idTvMale.setSelected(true);
        }
        if (tokenBean.sex == 2) {
            idTvFemale.setSelected(true);
        }
        ImageLoader2.load(idIvPhoto, AppConfig.resolveImageUrl(avatarUrl), R.mipmap.ic_pic_default_oval);
        refreshConfirmButton();
    }

    /**
     * 登录成功回调，保存用户信息后进入主页
     *
     * @param user 用户信息
     */
    @Override
    public void onUserInfoSuccess(User user) {
        // Same steps as onRegisterSuccess, plus avatarUrl is stored under avatar_url and
        // HomeActivity is opened through lifecycleHelper.navigate without extras.
        LoadingDialog.getInstance(this).dismiss();
        UserSession.getInstance().saveToken(UserSession.getInstance().getToken());
        PreferenceUtil.getInstance().putBoolean("IS_REGISTER", true);
        UserSession.getInstance().login(user);
        PreferenceUtil.getInstance().putString("avatar_url", avatarUrl);

        lifecycleHelper.navigate(HomeActivity.class);
        finish();
    }

    @Override
    public boolean isFloatingRoomEnabled() {
        return false;
    }
}
