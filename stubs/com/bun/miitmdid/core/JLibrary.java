// Stand-in for the MSA OAID SDK (com.bun.miitmdid, native, not served): loads no native library.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    public static void InitEntry(Context context) {
    }
}
