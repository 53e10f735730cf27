package com.huawei.android.hms.pps.a;

import android.os.IInterface;

import annotation.ViewTinter;

/**
 * Binder interface that adds d and e; b_2 implements it.
 */
@ViewTinter
public interface c_2 extends IInterface {
    @ViewTinter
    boolean d();

    @ViewTinter
    String e();
}
