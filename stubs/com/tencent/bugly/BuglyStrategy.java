// Stand-in for Bugly (com.tencent.bugly.BuglyStrategy; left out of the build with the rest of Bugly).
package com.tencent.bugly;

public class BuglyStrategy {

    private String appChannel;

    public synchronized BuglyStrategy setAppChannel(String appChannel) {
        this.appChannel = appChannel;
        return this;
    }

    public synchronized String getAppChannel() {
        return appChannel;
    }
}
