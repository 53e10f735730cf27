/*
 * Sets up the process-wide application object. A static block installs default pull-to-refresh
 * header and footer factories as soon as the class loads. onCreate then starts the analytics,
 * crash, attribution and device-id SDKs, keeping some of that work for the main process only.
 * After onCreate, the static appContext and instance fields give other code access to the
 * application, and getService hands out one shared, lazily created WeakViewList per class. The
 * order inside onCreate matters because the process check and the crash reporter both read
 * appContext, which is assigned near the top.
 */
package com.telvavan.renvalor.base.application;

import android.app.ActivityManager;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDexApplication;

import app.mvp.BaseView;
import app.mvp.WeakViewList;

import app.social.GiftManager;
import app.util.Logger;

import cn.shuzilm.core.Main;

import com.bun.miitmdid.core.JLibrary;
import com.fm.openinstall.OpenInstall;
import com.hjq.toast.ToastUtils;
import com.qq.gdt.action.GDTAction;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.telvavan.renvalor.R;
import com.telvavan.renvalor.common.receiver.NetworkChangeReceiver;
import com.telvavan.renvalor.common.views.refresh.AppRefreshFooter;
import com.telvavan.renvalor.common.views.refresh.AppRefreshHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import app.activity.ActivityTracker;
import app.data.DatabaseManager;

import startup.AppInitializer;

import oaid.OaidHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.ChannelUtils;

public class App extends MultiDexApplication {
    /**
     * Holds one instance per class key, created on the first getService call and kept for the life
     * of the process; this class only adds entries.
     */
    public Map<Class, Object> serviceCache = new HashMap<>();
    public static Context appContext;

    /**
     * Assigned in onCreate, so getInstance returns null before that point.
     */
    public static App instance;
    /**
     * Filled asynchronously by the OaidHelper callback in the main process. It stays null until
     * that callback runs, and stays null for good if setup throws or this is not the main process.
     */
    public static String oaid = null;

    public static App getInstance() {
        return instance;
    }


    public static final String logTag = App.class.getSimpleName();

    /**
     * Runs last in onCreate and reads the static appContext, so it must stay below the line that
     * assigns it. The channel from ChannelUtils is attached to the crash strategy so reports carry
     * the channel.
     */
    private void initBugly() {
        Context context = getApplicationContext();
        CrashReport.setIsDevelopmentDevice(appContext, false);
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppChannel(ChannelUtils.getChannel(context));
        // 初始化Bugly
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
    }

    private void initGdt() {
        String channel = ChannelUtils.getChannel(this);
        // Channels gdt1 through gdt5 use one credential pair. Every other channel, including null,
        // uses the other pair. The channel string itself is passed in both cases.
        if ("gdt1".equals(channel) || "gdt2".equals(channel) || "gdt3".equals(channel)
                || "gdt4".equals(channel) || "gdt5".equals(channel)) {
            GDTAction.init(this, "YOUR_GDT_CHANNEL_USER_ACTION_SET_ID", "YOUR_GDT_CHANNEL_APP_SECRET_KEY", channel);
        } else {
            GDTAction.init(this, "YOUR_GDT_USER_ACTION_SET_ID", "YOUR_GDT_APP_SECRET_KEY", channel);
        }
    }

    private void initUmeng() {
        String channel = ChannelUtils.getChannel(this);
        // Runs in every process, before the main-process check. Page collection is manual, so
        // screens are recorded only where code reports them itself.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", channel, 0x01, null);
        UMConfigure.setLogEnabled(false);
        MobclickAgent.setCatchUncaughtExceptions(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
    }

    /**
     * Treats the process as main when its name equals the package name, ignoring case. It also
     * returns true when the name is not found (empty string) or the lookup throws, so any failure
     * leads to running the main-process setup. appContext must be set before this is called.
     */
    public static boolean isMainProcess() {
        try {
            int pid = android.os.Process.myPid();
            String processName = getProcessName(appContext, pid);
            if (TextUtils.isEmpty(processName)) {
                return true;
            } else {
                return "com.telvavan.renvalor".equalsIgnoreCase(processName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    private void registerNetworkReceiver() {
        NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Registered at runtime for the connectivity action in every process, with the application
        // as owner, so it is not tied to any single screen.
        registerReceiver(networkChangeReceiver, intentFilter);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs before appContext and instance are assigned, so anything it triggers cannot read
        // those statics yet.
        AppInitializer.init(this);

        appContext = getApplicationContext();
        instance = this;

        Logger.debug(logTag, "鱼塘Application:onCreate()");

        initUmeng();

        Logger.getConfig().setEnabled(false);

        // Everything inside this block runs only in the main process; the lines after it run in
        // every process of the app.
        if (isMainProcess()) {

            initGdt();
            DatabaseManager.getInstance().init();
            OpenInstall.init(this);
            try {
                // JLibrary.InitEntry is called before the OaidHelper is built. Any exception from
                // either is printed and swallowed, so startup continues with oaid left null.
                JLibrary.InitEntry(this);
                OaidHelper oaidHelper = new OaidHelper(new OaidHelper.OaidListener() {
                    @Override
                    public void onOaidGet(@NonNull String oaid) {
                        Logger.debug("移动安全联盟", " OAID: " + oaid);
                        App.oaid = oaid;
                    }
                });
                // The id arrives later through onOaidGet, not as a return value.
                oaidHelper.getOaid(getBaseContext());
            } catch (Exception e) {
                e.printStackTrace();
            }


            ToastUtils.init(this);
            //设置 Toast 在屏幕顶部显示
            ToastUtils.setGravity(Gravity.TOP, 0, 0);
            //设置 Toast 布局
            ToastUtils.setView(R.layout.view_toast);
        }
        registerNetworkReceiver();
        //注册全局Activity生命周期监听
        registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
        //初始化数盟SDK
        Main.init(appContext, getString(R.string.SHUMENG_API_KEY));
        GiftManager.init();
        initBugly();
    }

    public <T extends WeakViewList> T getService(Class serviceClass) {
        return getService(serviceClass, null);
    }

    /**
     * Looks up the shared instance for serviceClass and creates it through its no-argument
     * constructor on first use. The new instance is cached only if construction succeeds, so a
     * failed attempt is retried on the next call. When view is non-null, it is added to the
     * service's view list. The return is an unchecked cast, so the caller's T must match
     * serviceClass.
     */
    public <T extends WeakViewList> T getService(Class serviceClass, BaseView view) {

        WeakViewList service = (WeakViewList) serviceCache.get(serviceClass);
        if (service == null) {
            try {
                service = (WeakViewList) serviceClass.newInstance();
                serviceCache.put(serviceClass, service);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (view != null) {
            service.addView(view);
        }
        return (T) service;
    }

    /**
     * Returns a two-slot array: index 0 holds the general device id and index 1 the MAC address. A
     * null context returns both slots null. If a lookup throws, slots not yet filled stay null;
     * for example, a failure while reading the MAC keeps index 0 and leaves index 1 null.
     */
    public static String[] getDeviceIds(Context context) {
        String[] deviceIds = new String[2];
        if (context == null) {
            return deviceIds;
        }
        try {
            deviceIds[0] = DeviceConfig.getDeviceIdForGeneral(context);
            deviceIds[1] = DeviceConfig.getMac(context);
        } catch (Exception e) {
            // 获取失败时返回空值
        }
        return deviceIds;
    }

    /**
     * 通过进程ID获取进程名称
     *
     * @param context 　Context
     * @param pid     　进程ID
     * @return 进程名称
     */
    public static String getProcessName(Context context, int pid) {
        // Scans the running processes for a matching pid and returns an empty string when none
        // matches, which isMainProcess treats as the main process.
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am
                .getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return "";
    }

    static {
        //设置全局的Header
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {

            // Runs when the App class loads, before onCreate, so every SmartRefreshLayout created
            // afterwards gets a new AppRefreshHeader for its context by default.
            @Override
            @NonNull
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new AppRefreshHeader(context);
            }
        });

        //设置全局的Footer
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {

            // Same for footers: each layout created later gets a new AppRefreshFooter built with
            // its own context.
            @Override
            @NonNull
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new AppRefreshFooter(context);
            }
        });
    }

}
