// Stand-in for the Zego audio-room SDK (com.zego.*, native engine + voice servers, not served): sound level updates.
package com.zego.zegoavkit2.soundlevel;

public interface IZegoSoundLevelCallback {

    void onSoundLevelUpdate(ZegoSoundLevelInfo[] soundLevelInfos);

    void onCaptureSoundLevelUpdate(ZegoSoundLevelInfo captureSoundLevel);
}
