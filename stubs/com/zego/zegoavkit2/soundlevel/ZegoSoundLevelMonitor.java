// Stand-in for the Zego audio-room SDK (com.zego.*, native engine + voice servers, not served): the sound level monitor. Nobody speaks
// here, so the levels are silent: no update is ever reported.
package com.zego.zegoavkit2.soundlevel;

public class ZegoSoundLevelMonitor {

    private static final ZegoSoundLevelMonitor INSTANCE = new ZegoSoundLevelMonitor();

    private int cycle = 200;
    private IZegoSoundLevelCallback callback;
    private boolean started;

    public static ZegoSoundLevelMonitor getInstance() {
        return INSTANCE;
    }

    public boolean setCycle(int timeInMS) {
        cycle = timeInMS;
        return true;
    }

    public void setCallback(IZegoSoundLevelCallback soundLevelCallback) {
        callback = soundLevelCallback;
    }

    public boolean start() {
        started = true;
        return true;
    }

    public boolean stop() {
        started = false;
        return true;
    }
}
