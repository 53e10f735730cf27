/*
 * Receives service-connection callbacks through two native methods that have no Java body, and
 * holds a queue that fits one IBinder plus a boolean flag that starts false.
 */
package com.huawei.android.hms.pps.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.Keep;

import java.util.concurrent.LinkedBlockingQueue;

@Keep
public final class a_2 implements ServiceConnection {
    /**
     * With capacity 1, an offer fails and a put blocks while a binder is already queued.
     */
    @Keep
    public final LinkedBlockingQueue<IBinder> b = new LinkedBlockingQueue<>(1);
    @Keep
    public boolean a = false;

    @Keep
    public a_2() {
    }

    @Override
    @Keep
    public final native void onServiceConnected(ComponentName componentName, IBinder iBinder);

    @Override
    @Keep
    public final native void onServiceDisconnected(ComponentName componentName);
}
