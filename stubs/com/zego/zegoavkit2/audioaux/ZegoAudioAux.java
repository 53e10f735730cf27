// Stand-in for the Zego audio-room SDK (com.zego.*, native engine + voice servers, not served): aux audio input switch and volume.
package com.zego.zegoavkit2.audioaux;

public class ZegoAudioAux {

    private boolean enabled;
    private int volume = 100;

    public boolean enableAux(boolean enable) {
        enabled = enable;
        return true;
    }

    public void setAuxVolume(int auxVolume) {
        volume = auxVolume;
    }
}
