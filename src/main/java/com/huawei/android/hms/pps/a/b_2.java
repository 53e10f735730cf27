/*
 * Implements c_2 around an IBinder the constructor stores in field a; asBinder, d and e are
 * native, so their results come from native code.
 */
package com.huawei.android.hms.pps.a;

import android.os.IBinder;

import androidx.annotation.Keep;

@Keep
public final class b_2 implements c_2 {
    @Keep
    public IBinder a;

    @Keep
    public b_2(IBinder iBinder) {
        this.a = iBinder;
    }

    @Override
    @Keep
    public final native IBinder asBinder();

    @Override
    @Keep
    public final native boolean d();

    @Override
    @Keep
    public final native String e();
}
