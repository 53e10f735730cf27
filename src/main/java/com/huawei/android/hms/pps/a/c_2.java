/*
 * Extends IInterface with one boolean-returning and one String-returning method.
 */
package com.huawei.android.hms.pps.a;

import android.os.IInterface;

import androidx.annotation.Keep;

@Keep
public interface c_2 extends IInterface {
    @Keep
    boolean d();

    @Keep
    String e();
}
