/*
 * Builds the account settings screen and handles its row taps. `initialize` creates the report
 * presenter and fills the version, cache size, upgrade hint, healthy-model label and phone-binding
 * labels from singleton state. Every row's throttled click comes back to `accept`, which
 * dispatches by view id. Clearing the cache goes from a confirm dialog to `presenter.reset()`, and
 * the answer arrives in `onReportSuccess` or `showReportResult`. The upgrade red point and
 * `checkUpgrade` share the preference key `APP_UPGRADE_SHOW_VERSION`, and a `HealthyModelEvent`
 * refreshes the healthy-model label.
 */
package com.telvavan.renvalor.userCenter.activity;

import app.dialog.LoadingDialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config2.StaticResourceManager;
import app.net.AppConfig;
import app.presenter3.AccountInfoPresenter;
import app.session.UserSession;
import app.util.AppUtils;
import app.util.ImageLoader2;
import app.util.PreferenceUtil;
import app.util.RoomRouter;
import app.util.ToastHelper;
import app.util.ViewClickUtils;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.common.bean.UpgradeInfoItem;
import com.telvavan.renvalor.common.dialog.ConfirmDialog;
import com.telvavan.renvalor.login.activity.BindPhoneActivity;
import com.telvavan.renvalor.login.bean.User;
import com.telvavan.renvalor.main.bean.HealthyManager;
import com.telvavan.renvalor.main.dialog.UpgradeDialog;

import app.event.HealthyModelEvent;
import app.event.UpgradeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.functions.Consumer;

import mvp.contract.ReportContract;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the click consumer for every settings row and as the view side of the report
 * contract, whose presenter performs the cache reset.
 */
public class SettingActivity extends BaseActivity implements Consumer<View>,
        ReportContract.View2 {
    @BindView(R.id.ll_bind_phone)
    public LinearLayout          llBindPhone;
    @BindView(R.id.tv_phone_bind_state)
    public TextView              tvPhoneBindState;
    @BindView(R.id.ll_black_list)
    public LinearLayout          llBlackList;
    @BindView(R.id.tv_cache_size)
    public TextView              tvCacheSize;
    @BindView(R.id.ll_clear_cache)
    public LinearLayout          llClearCache;
    @BindView(R.id.ll_user_agree)
    public LinearLayout          llUserAgree;
    @BindView(R.id.tv_login_out)
    public TextView              tvLoginOut;
    @BindView(R.id.tv_version)
    public TextView              tvVersion;
    @BindView(R.id.tv_red_point_upgrade)
    public TextView              tvRedPointUpgrade;
    @BindView(R.id.ll_version)
    public LinearLayout          llVersion;
    @BindView(R.id.tv_upgrade_desc)
    public TextView              tvUpgradeDesc;
    @BindView(R.id.tv_health_model)
    public TextView              tvHealthModel;
    @BindView(R.id.ll_healthy_model)
    public LinearLayout          llHealthyModel;
    /**
     * Created in initialize and used only by the clear-cache confirm dialog, so initialize must
     * run before any cache-clear tap.
     */
    private ReportContract.Presenter presenter;
    /**
     * Used for both the bind-phone and the verify-old-phone navigations, so onActivityResult
     * handles both flows the same way.
     */
    public static final int REQUEST_CODE_BIND_PHONE = 55123;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initialize(@Nullable Bundle savedInstanceState) {
        presenter = new AccountInfoPresenter(this);
        tvVersion.setText(String.format("版本v%s", "1.21.0"));
        // Starts from the current image cache size; the clear-cache callbacks overwrite this text
        // later.
        tvCacheSize.setText(ImageLoader2.getCacheSizeText());
        initListener();
        // A null upgrade item hides both the description and the red point; otherwise the version
        // code is compared with 42.
        UpgradeInfoItem upgradeInfoItem = StaticResourceManager.getInstance().getUpgradeInfoItem();
        if (upgradeInfoItem == null) {
            tvUpgradeDesc.setVisibility(View.INVISIBLE);
            tvRedPointUpgrade.setVisibility(View.INVISIBLE);
        } else {
            // For example, versionCode 45 takes this branch and shows the new-version text, while
            // 42 or lower shows the already-latest text with no red point.
            if (upgradeInfoItem.versionCode > 42) {
                tvUpgradeDesc.setVisibility(View.VISIBLE);
                tvUpgradeDesc.setText(getString(R.string.verify_new_version));
                tvUpgradeDesc.setTextColor(AppUtils.getColor(R.color.c_bt_main_color));
                // The red point stays until checkUpgrade stores this code: with the default stored
                // 0 and versionCode 45 it is visible, and once 45 is stored it is hidden.
                if (PreferenceUtil.getInstance().getInt("APP_UPGRADE_SHOW_VERSION", 0) != upgradeInfoItem.versionCode) {
                    tvRedPointUpgrade.setVisibility(View.VISIBLE);
                } else {
                    tvRedPointUpgrade.setVisibility(View.INVISIBLE);
                }
            } else {
                tvUpgradeDesc.setVisibility(View.VISIBLE);
                tvUpgradeDesc.setText(getString(R.string.already_new_version));
                tvUpgradeDesc.setTextColor(AppUtils.getColor(R.color.c_sub_title));
                tvRedPointUpgrade.setVisibility(View.INVISIBLE);
            }
        }
        showHealthyModelState();

        // When no user is in the session, the binding label keeps whatever the layout defines.
        User user = UserSession.getInstance().getUser();
        if (user != null) {
            if (TextUtils.isEmpty(user.mobile)) {
                tvPhoneBindState.setText(AppUtils.getString(R.string.no_bind));
                tvPhoneBindState.setTextColor(AppUtils.getColor(R.color.c_999999));
            } else {
                tvPhoneBindState.setText(AppUtils.getString(R.string.already_bind));
                tvPhoneBindState.setTextColor(AppUtils.getColor(R.color.c_bt_main_color));
            }
        }

    }

    private void showHealthyModelState() {
        if (HealthyManager.instance().isBeginHealthyModel()) {
            tvHealthModel.setTextColor(AppUtils.getColor(R.color.c_bt_main_color));
            tvHealthModel.setText(getResources().getString(R.string.text_is_open));
        } else {
            tvHealthModel.setTextColor(AppUtils.getColor(R.color.c_999999));
            tvHealthModel.setText("未开启");
        }
    }


    /**
     * A new row needs both a registration here and a matching case in accept, or its taps are
     * lost.
     */
    private void initListener() {
        ViewClickUtils.setThrottledClick(llBlackList, this);
        ViewClickUtils.setThrottledClick(llBindPhone, this);
        ViewClickUtils.setThrottledClick(llClearCache, this);
        ViewClickUtils.setThrottledClick(llUserAgree, this);
        ViewClickUtils.setThrottledClick(tvLoginOut, this);
        ViewClickUtils.setThrottledClick(llHealthyModel, this);
        ViewClickUtils.setThrottledClick(llVersion, this);

    }

    @Override
    public void accept(View v) throws Exception {
        // Ids with no case fall through and do nothing.
        switch (v.getId()) {
            case R.id.ll_black_list:
                lifecycleHelper.navigate(BlackListUserActivity.class);
                break;
            case R.id.ll_bind_phone:
                // The user is read again at tap time, so a null session ignores the tap. An empty
                // mobile opens binding, and any mobile opens verification of the old phone.
                User user = UserSession.getInstance().getUser();
                if (user == null) {
                    break;
                }
                if (TextUtils.isEmpty(user.mobile)) {
                    lifecycleHelper.navigateForResult(BindPhoneActivity.class, REQUEST_CODE_BIND_PHONE);
                } else {
                    lifecycleHelper.navigateForResult(VerifyOldPhoneActivity.class, REQUEST_CODE_BIND_PHONE);
                }
                break;
            case R.id.ll_clear_cache:
                showClearCacheConfirm();
                break;
            case R.id.ll_user_agree:
                // The policy page URL comes from cached config, looked up by a key stored as a
                // string resource.
                RoomRouter.openWebPage(this, AppConfig.getCachedValue(AppUtils.getString(R.string.key_privacy_policy)));
                break;
            case R.id.tv_login_out:
                ConfirmDialog dialog = new ConfirmDialog(SettingActivity.this);
                dialog.setConfirmText(AppUtils.getString(R.string.logout_confirm));
                dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(ConfirmDialog dialog) {
                        // Logout runs only from the confirm button; dismissing the dialog keeps
                        // the session.
                        UserSession.getInstance().logout(true);
                    }
                });
                dialog.show();
                break;
            case R.id.ll_healthy_model:
                lifecycleHelper.navigate(HealthyModelActivity.class);
                break;
            case R.id.ll_version:
                checkUpgrade();
                break;
        }
    }


    private void showClearCacheConfirm() {

        ConfirmDialog dialog = new ConfirmDialog(SettingActivity.this);
        dialog.setConfirmText(getString(R.string.clear_cache_tip));
        dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(ConfirmDialog dialog) {
                // The loading dialog is shown before the reset starts, and both report callbacks
                // dismiss it.
                LoadingDialog.getInstance(SettingActivity.this).show();
                presenter.reset();
            }
        });
        dialog.show();
    }

    @Override
    public void onReportSuccess() {
        LoadingDialog.getInstance(SettingActivity.this).dismiss();
        ToastHelper.showShortResource(R.string.clear_cache_success);
        // On success the label is set to a fixed zero size instead of measuring the cache again.
        tvCacheSize.setText("0KB");
    }

    @Override
    public void showReportResult(int result, String msg) {
        LoadingDialog.getInstance(SettingActivity.this).dismiss();
        ToastHelper.showShortResource(R.string.clear_cache_failed);
        // On failure the real size is read again; result and msg do not affect what is shown.
        tvCacheSize.setText(ImageLoader2.getCacheSizeText());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the bind request code changes the label, and it marks the phone as
        // bound without re-reading the user.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_BIND_PHONE) {
                tvPhoneBindState.setText(getString(R.string.already_bind));
                tvPhoneBindState.setTextColor(getResources().getColor(R.color.c_bt_main_color));
            }
        }
    }

    /**
     * Delivered on the main thread, so showHealthyModelState can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HealthyModelEvent event) {
        showHealthyModelState();
    }

    private void checkUpgrade() {
        // Both branches below store the version code and post UpgradeEvent(false), so on the next
        // initialize the stored code matches and the red point stays hidden.
        final UpgradeInfoItem bean = StaticResourceManager.getInstance().getUpgradeInfoItem();
        if (bean == null) {
            ToastHelper.showShortResource(R.string.already_new_version);
            return;
        }

        if (bean.versionCode <= 42) {
            PreferenceUtil.getInstance().putInt("APP_UPGRADE_SHOW_VERSION", bean.versionCode);
            EventBus.getDefault().post(new UpgradeEvent(false));
            ToastHelper.showShortResource(R.string.already_new_version);
            return;
        } else {
            // Hidden at once because the stored code is about to equal versionCode; only codes
            // above 42 open the upgrade dialog.
            tvRedPointUpgrade.setVisibility(View.INVISIBLE);
            PreferenceUtil.getInstance().putInt("APP_UPGRADE_SHOW_VERSION", bean.versionCode);
            EventBus.getDefault().post(new UpgradeEvent(false));
            UpgradeDialog upgradeDialog = new UpgradeDialog(SettingActivity.this);
            upgradeDialog.setUpgradeInfo(bean);
            upgradeDialog.show();

        }
    }
}
