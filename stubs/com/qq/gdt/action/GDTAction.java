// Stand-in for the GDT user-action SDK (com.qq.gdt.action, no public coordinates): ad attribution; reports nothing.
package com.qq.gdt.action;

import android.content.Context;

public class GDTAction {

    public static void init(Context context, String userActionSetId, String appSecretKey, String channel) {
    }

    public static void logAction(String actionType) {
    }
}
