package com.huawei.android.hms.pps.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import annotation.ViewTinter;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Service connection whose callbacks are implemented in native code.
 */
@ViewTinter
public final class a_2 implements ServiceConnection {
    /**
     * Capacity 1, so it holds at most one binder; put blocks and offer fails while one is waiting.
     */
    @ViewTinter
    public final LinkedBlockingQueue<IBinder> b = new LinkedBlockingQueue<>(1);
    @ViewTinter
    public boolean a = false;

    @ViewTinter
    public a_2() {
    }

    @Override
    @ViewTinter
    public final native void onServiceConnected(ComponentName componentName, IBinder iBinder);

    @Override
    @ViewTinter
    public final native void onServiceDisconnected(ComponentName componentName);
}
