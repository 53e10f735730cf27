// Stand-in for the Tencent MTA analytics SDK (com.tencent.stat, not served): starts nothing and sends nothing.
package com.tencent.stat;

import android.content.Context;

public class StatService {

    public static boolean startStatService(Context context, String appKey, String requiredVersion) throws MtaSDkException {
        return true;
    }
}
