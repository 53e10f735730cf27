package com.huawei.android.hms.pps.a;

import android.os.IBinder;

import annotation.ViewTinter;

/**
 * Holds the binder passed to the constructor; all interface methods are native.
 */
@ViewTinter
public final class b_2 implements c_2 {
    @ViewTinter
    public IBinder a;

    @ViewTinter
    public b_2(IBinder iBinder) {
        this.a = iBinder;
    }

    @Override
    @ViewTinter
    public final native IBinder asBinder();

    @Override
    @ViewTinter
    public final native boolean d();

    @Override
    @ViewTinter
    public final native String e();
}
