// Stand-in for the OpenInstall SDK (com.fm.openinstall, vendor jar): wake-up listener.
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppWakeUpAdapter {

    public abstract void onWakeUp(AppData appData);
}
