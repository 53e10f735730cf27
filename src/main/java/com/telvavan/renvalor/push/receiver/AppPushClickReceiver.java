/*
 * Handles a tap on an app push notification, which arrives as a broadcast whose action is
 * RECEIVER_APP_PUSH_CLICK. It reuses the incoming intent and its extras to start an activity. When
 * the app is neither in the foreground nor holding a home activity, it starts the splash screen.
 * Otherwise it opens the page class carried in the ROUTER_PAGE extra.
 */
package com.telvavan.renvalor.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.activity.ActivityTracker;
import app.util.Logger;

import com.telvavan.renvalor.base.application.App;
import com.telvavan.renvalor.login.activity.SplashActivity;

public class AppPushClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        Logger.d("AppRongYun", "Push的点击回调触发");

        if (intent != null && intent.getAction() != null && intent.getAction().equals("RECEIVER_APP_PUSH_CLICK")) {
            // 判断应用是否存在，不存在需要重启

            if (!ActivityTracker.getInstance().isInForeground() && !ActivityTracker.getInstance().hasHomeActivity()) {
                // 应用不存在重启
                intent.setClass(App.appContext, SplashActivity.class);
                // The application context is not an activity, so Android requires NEW_TASK to
                // start an activity from it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.appContext.startActivity(intent);
            } else {
                // 跳转到指定页面
                Class<?> routerClass = (Class<?>) intent.getSerializableExtra("ROUTER_PAGE");
                // A click with no ROUTER_PAGE extra is dropped without opening anything.
                if (routerClass == null) return;
                intent.setClass(App.appContext, routerClass);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.appContext.startActivity(intent);
            }
        }
    }
}
