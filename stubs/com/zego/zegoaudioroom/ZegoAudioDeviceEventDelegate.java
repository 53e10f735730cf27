// Stand-in for the Zego audio-room SDK (com.zego.*, native engine + voice servers, not served): audio device events.
package com.zego.zegoaudioroom;

public interface ZegoAudioDeviceEventDelegate {

    void onAudioDevice(String deviceName, int errorCode);
}
