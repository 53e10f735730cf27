// Stand-in for the Zego audio-room SDK (com.zego.*, native engine + voice servers, not served): engine start/stop events.
package com.zego.zegoaudioroom;

public interface ZegoAudioAVEngineDelegate {

    void onAVEngineStart();

    void onAVEngineStop();
}
