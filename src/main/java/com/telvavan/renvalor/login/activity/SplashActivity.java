/*
 * Launch screen that holds startup until privacy consent, loads the host URL and asks for
 * phone-state permission, then shows a random ad with a countdown or moves straight on. Without
 * consent, initView only loads the host URL, and onHostUrlReady shows a policy dialog whose OK
 * records consent and reruns initView. With consent, initView starts IM and stats, reloads the
 * host URL and reads routerPage, tabPosition and roomId from the launch intent. onHostUrlReady
 * then goes through the permission request to loadStartData. goNextPage, reached by ad click,
 * skip, countdown end or having no ads, opens home, a routed page or login and finishes.
 */
package com.telvavan.renvalor.login.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.presenter.HostUrlPresenter;
import app.media.StaticResourcePresenter;

import app.util.AppUtils;
import app.util.ImageLoader2;
import app.util.Logger;
import app.util.PermissionRequest;
import app.util.PrivacyChecker;
import app.util.UserProfileGate;
import app.util.ViewClickUtils;

import butterknife.BindView;

import app.social.RedGoodsManager;

import app.config2.StaticResourceManager;

import com.fm.openinstall.OpenInstall;
import com.qq.gdt.action.GDTAction;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.activity.BaseActivity;
import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.chat.activity.ChatActivity;
import com.telvavan.renvalor.common.bean.StartPageItemBean;
import com.telvavan.renvalor.common.dialog.AlertDialog;
import com.telvavan.renvalor.friend.activity.FriendApplyActivity;
import com.telvavan.renvalor.main.dialog.PrivacyPolicyDialog;
import com.telvavan.renvalor.main.activity.HomeActivity;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatService;
import com.tencent.tauth.Tencent;

import app.activity.ActivityTracker;

import api.request.UserApi;

import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import app.session.UserSession;

import com.fm.openinstall.listener.AppWakeUpAdapter;

import app.listener.OnViewClickListener;

import app.callback.ApiObserver;

import app.net.AppConfig;

import chat.ImManager;

import app.contract.HostUrlContract;

import renvalor.contract.StaticResourceContract;

import renvalor.login.QqAuthManager;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity implements HostUrlContract.HostUrlView, OnViewClickListener<View> {

    public static final String TAG = "SplashActivity__";

    /**
     * Read from the launch intent, and also used as the key when passing tabPosition on to
     * HomeActivity; a missing extra means tab 0.
     */
    public static final String TAB_POSITION_KEY = "TAB_POSITION";

    public static final String ROUTER_PAGE_KEY = "ROUTER_PAGE";

    /**
     * 广告倒计时秒数
     */
    public int countdown = DEFAULT_COUNTDOWN;
    public static final int DEFAULT_COUNTDOWN = 4;

    /**
     * 点击广告的标记
     */
    public boolean isClickAdvert = false;

    /**
     * 外部需要路由到的指定页面
     */
    public Class<?> routerPage;
    @Override
    public boolean shouldShowNoticeView() {
        return false;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setStatusBarStyle(102);

        // Without consent nothing else starts. IM, statistics and intent parsing wait until the
        // policy dialog's OK calls initView again, which then gets past this check.
        if (!PrivacyChecker.isAgreed()) {
            // 先取导航地址和隐私政策，再弹出隐私政策弹窗
            new HostUrlPresenter(this).loadHostUrl();
            return;
        }

        ImManager.getInstance().initRongCloud();

        // MTA 埋点统计
        try {
            StatService.startStatService(this, "YOUR_MTA_APP_KEY", "3.4.7");
            Logger.d("MTA", new Object[]{"MTA初始化成功"});
        } catch (MtaSDkException e) {
            Logger.d("MTA", new Object[]{"MTA初始化失败" + e});
        }
        navigationPresenter = new HostUrlPresenter(this);
        navigationPresenter.loadHostUrl();
        // 检查是否有APP跳转data
        if (getIntent() != null) {
            // 设置需要跳转的指定路由页面，只接受应用自己的推送点击会带来的页面
            routerPage = (Class<?>) getIntent().getSerializableExtra(ROUTER_PAGE_KEY);
            // Only HomeActivity, ChatActivity and FriendApplyActivity are accepted as routes; any
            // other class, or no extra, leaves routerPage null.
            if (routerPage != HomeActivity.class && routerPage != ChatActivity.class && routerPage != FriendApplyActivity.class) {
                routerPage = null;
            }
            tabPosition = getIntent().getIntExtra(TAB_POSITION_KEY, 0);

            Uri data = getIntent().getData();
            if (data != null) {
                // The room id comes from the URI host split on '='. A host of the form name=123
                // yields 123, fewer than two parts leave roomId at 0, and a non-numeric second
                // part is caught and ignored.
                String url = data.getHost();
                if (!TextUtils.isEmpty(url)) {
                    String[] urls = url.split("=");
                    if (urls.length >= 2) {
                        try {
                            roomId = Integer.valueOf(urls[1]);
                        } catch (Exception e) {
                            // 房间号格式不对时忽略
                        }
                    }
                }
            }
        }
        // Hands the launch intent to OpenInstall; onNewIntent does the same for later intents.
        OpenInstall.getWakeUp(getIntent(), openInstallListener);
    }

    /**
     * 从启动链接中解析出的房间ID
     */
    public int roomId;

    /**
     * 启动页广告列表
     */
    public List<StartPageItemBean> startPageItems;

    /**
     * 随机广告的标记
     */
    public int adIndex;

    @BindView(R.id.iv_ad_pic)
    public ImageView ivAdPic;
    @BindView(R.id.tv_skip)
    public TextView tvSkip;
    @BindView(R.id.fl_ad)
    public FrameLayout flAd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public boolean isFloatingRoomEnabled() {
        return false;
    }

    /**
     * 请求导航地址
     */
    public HostUrlContract.HostUrlPresenterApi navigationPresenter;

    /**
     * 需要启动的Tab位置
     */
    public int tabPosition;

    /**
     * 倒计时定时器
     */
    public Timer countdownTimer;

    /**
     * Runs on both initView paths. Before consent it fetches policy resource 110, and the dialog
     * follows. After OK, initView loads the host URL again, so this runs a second time and now
     * moves on to the permission request.
     */
    @Override
    public void onHostUrlReady() {
        Logger.d(TAG, new Object[]{"获取导航地址成功"});
        if (!PrivacyChecker.isAgreed()) {
            new StaticResourcePresenter(policyView).showResource(110);
            return;
        }
        requestPhoneStatePermission();
    }

    /**
     * 申请读取手机状态权限，结束后继续加载
     */
    private void requestPhoneStatePermission() {
        // Start data loads whether the permission is granted or refused; only a grant logs the
        // START_APP action.
        PermissionRequest.PermissionBuilder.from(this).permissions(Manifest.permission.READ_PHONE_STATE).build().requestPermissions(new PermissionRequest.SimpleCallback() {
            @Override
            public void onSuccess() {
                GDTAction.logAction("START_APP");
                loadStartData();
            }

            @Override
            public void onError(Throwable e) {
                loadStartData();
            }
        });
    }

    @Override
    public void onViewClick(View v) throws Exception {
        switch (v.getId()) {
            case R.id.iv_ad_pic:
                // An ad without a target URL ignores clicks, and the countdown continues.
                // Otherwise routerPage is cleared, so goNextPage opens only HomeActivity, carrying
                // the ad's target URL.
                if (TextUtils.isEmpty(startPageItems.get(adIndex).targetUrl)) {
                    return;
                }
                isClickAdvert = true;
                routerPage = null;
                // 先停止定时器
                stopCountdown();
                goNextPage();
                break;
            case R.id.tv_skip:
                // 先停止定时器
                stopCountdown();
                // 进入下一步
                goNextPage();
                break;
        }
    }

    @Override
    public void onHostUrlFailed(int errCode) {
        // The log says the host URL request gave up after three attempts; the dialog's OK exits
        // through logout.
        Logger.d(TAG, new Object[]{"三次获取导航地址失败，准备退出App"});
        showNavFailedDialog();
    }

    /**
     * 进入登录或者直接进入主界面
     */
    private void goNextPage() {
        // Logged-in users get a bundle holding the tab, the ad target URL when the ad was clicked,
        // and roomId when it is above 0. HomeActivity opens with that bundle unless routerPage is
        // HomeActivity. A non-null routerPage is then started from the launch intent, so for
        // ChatActivity both pages open with the chat started last, while a HomeActivity route uses
        // only the launch intent's extras. Everyone else goes to login, and every branch finishes.
        if (UserSession.getInstance().isLoggedIn()) {
            // 进入主页面
            Bundle bundle = new Bundle();
            bundle.putInt(TAB_POSITION_KEY, tabPosition);

            if (isClickAdvert) {
                bundle.putString("DATA_TARGET_URL", startPageItems.get(adIndex).targetUrl);
            }
            if (roomId > 0) {
                bundle.putInt("DATA_ROOM_ID", roomId);
            }
            // 如果不是打开主界面，单独进行打开
            if (routerPage != HomeActivity.class) {
                lifecycleHelper.navigateWithData(HomeActivity.class, bundle);
            }
            if (routerPage != null) {
                // 如果外部有跳转指定页面，优先进入指定页面
                Intent intent = getIntent();
                // Retargets the original launch intent, so the routed page receives the extras it
                // was launched with.
                intent.setClass(this, routerPage);
                startActivity(intent);
            }
        } else {
            AppUtils.startLoginActivity();
        }
        finish();
    }

    /**
     * 隐私政策（类型110）拉取结束后，无论成功与否都弹出隐私政策弹窗
     */
    public StaticResourceContract.StaticResourcePageView policyView = new StaticResourceContract.StaticResourcePageView() {
        // Both callbacks show the dialog, so the policy appears whether or not the fetch
        // succeeded.
        @Override
        public void showCount(int type) {
            runOnUiThread(SplashActivity.this::showPrivacyPolicyDialog);
        }

        @Override
        public void updateState(int type, boolean success) {
            runOnUiThread(SplashActivity.this::showPrivacyPolicyDialog);
        }
    };

    /**
     * 隐私政策弹窗：同意后继续启动，不同意则退出
     */
    private void showPrivacyPolicyDialog() {
        // Touching outside cannot dismiss the dialog. OK records consent and reruns
        // initView(null), and cancelling exits through logout.
        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOkListener(() -> {
            PrivacyChecker.setAgreed();
            initView(null);
        });
        dialog.setOnCancelListener(d -> ActivityTracker.getInstance().logout());
        dialog.show();
    }

    /**
     * 导航地址获取失败，进行提示
     */
    private void showNavFailedDialog() {
        AlertDialog alertDialog = new AlertDialog(this);
        alertDialog.setAlertText(R.string.get_nav_failed_desc);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOkListener(new AlertDialog.OkListener() {
            @Override
            public void onOk() {
                ActivityTracker.getInstance().logout();
            }
        });
        alertDialog.show();
    }

    /**
     * 权限申请结束后加载启动数据
     */
    private void loadStartData() {
        // The device report result is ignored. User info is refreshed only when logged in, and the
        // ad list is then read from StaticResourceManager.
        UserApi.reportAdvertDevice(new ApiObserver<Object>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(Object data) {
            }
        });

        UserProfileGate.getInstance().requestUpdate();

        // 检测到已登录，请求用户信息
        if (UserSession.getInstance().isLoggedIn()) {
            Logger.d(TAG, new Object[]{"用户Token不为空，开始请求用户信息"});
            UserSession.getInstance().refreshUserInfo(true);
        }

        StaticResourceManager.getInstance().refreshAll();

        RedGoodsManager.getInstance().refresh();

        // 闪屏广告
        startPageItems = StaticResourceManager.getInstance().getStartPageItems();

        // 如果有广告图，随机展示一张
        if (startPageItems != null && startPageItems.size() != 0) {
            Logger.d(TAG, new Object[]{"拥有广告图，随机抽取一张广告图进行展示"});
            // Picks an index in 0..size-1, for example 0, 1 or 2 for three ads. Ad and skip clicks
            // are wired only here, so onViewClick never runs before startPageItems holds items.
            adIndex = new Random().nextInt(startPageItems.size());
            flAd.setVisibility(View.VISIBLE);
            ImageLoader2.load(ivAdPic, AppConfig.resolveImageUrl(startPageItems.get(adIndex).pic), 0);
            ViewClickUtils.setThrottledClick(ivAdPic, this);
            ViewClickUtils.setThrottledClick(tvSkip, this);
            startCountdown();
        } else {
            Logger.d(TAG, new Object[]{"没有广告图资源，根据登录状态进行跳转"});
            goNextPage();
        }
    }

    /**
     * 开始启动倒计时
     */
    private void startCountdown() {
        countdownTimer = new Timer();
        final TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // run executes on the Timer thread. If the skip view has been unbound, the timer
                // stops itself; all view work is posted to the UI thread.
                if (tvSkip == null) {
                    stopCountdown();
                    return;
                }
                // Each tick shows the value, then decrements it. With the default 4 the label
                // reads 4S, 3S, 2S, 1S and 0S on ticks one to five. On the fifth tick countdown
                // drops to -1, so the page moves on about four seconds after the first tick, which
                // fires at once.
                tvSkip.post(() -> {
                    tvSkip.setText(countdown + "S 跳过");
                    // 计时归零，根据情况，进入下一页
                    if (--countdown < 0) {
                        Logger.d(TAG, new Object[]{"广告倒计时结束，根据登录状态进行跳转"});
                        // 先停止定时器
                        stopCountdown();
                        // 进入下一步
                        goNextPage();
                    }
                });
            }
        };
        countdownTimer.schedule(timerTask, 0, 1000);
    }

    /**
     * 停止定时器
     */
    private synchronized void stopCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }


    /**
     * OpenInstall 唤醒回调
     */
    public AppWakeUpAdapter openInstallListener = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(com.fm.openinstall.model.AppData data) {
        }
    };

    /**
     * Stops the timer so no tick posts to a destroyed page.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopCountdown();
        openInstallListener = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        OpenInstall.getWakeUp(intent, openInstallListener);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 将 QQ 回调结果交给 Tencent SDK 处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request codes 11101 and 10102 go to the Tencent SDK with QqAuthManager as listener;
        // every result also reaches super.
        switch (requestCode) {
            case 11101:
            case 10102:
                Tencent.onActivityResultData(requestCode, resultCode, data, QqAuthManager.getInstance());
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
