// Stand-in for the Shumeng device-fingerprint SDK (cn.shuzilm.core, native + server, not served): does nothing.
package cn.shuzilm.core;

import android.content.Context;

public class Main {

    public static void init(Context context, String apiKey) {
    }
}
