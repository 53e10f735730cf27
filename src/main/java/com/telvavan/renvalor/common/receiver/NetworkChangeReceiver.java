/*
 * Listens for connectivity broadcasts and posts a BooleanHolder with the current connection state
 * on the default EventBus, but only when that state differs from the last one it recorded.
 */
package com.telvavan.renvalor.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import app.model.BooleanHolder;

import app.util.Logger;
import app.util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Starts as true, so a first broadcast while online posts nothing and a first broadcast while
     * offline posts false.
     */
    public boolean connected = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        Logger.d("PaoJiaoRongYun", "接受到网络状态改变广播：" + intent.getAction());
        Logger.d("PaoJiaoRongYun", "网络是否连接：" + (NetworkUtils.isConnected() ? "TRUE" : "FALSE"));
        String action = intent.getAction();
        // Any action other than the connectivity change is logged above and otherwise ignored.
        switch (action) {
            case ConnectivityManager.CONNECTIVITY_ACTION:
                final boolean isConnected = NetworkUtils.isConnected();
                if (connected != isConnected) {
                    connected = isConnected;
                    EventBus.getDefault().post(new BooleanHolder(isConnected));
                }
                break;
        }
    }
}
