// Stand-in for the Zego audio-room SDK (com.zego.*, native engine + voice servers, not served): reverb presets.
package com.zego.zegoavkit2.audioprocessing;

public enum ZegoAudioReverbMode {
    SOFT_ROOM,
    WARM_CLUB,
    CONCERT_HALL,
    LARGE_AUDITORIUM
}
