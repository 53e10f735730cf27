// Stand-in for the Zego audio-room SDK (com.zego.*, native engine + voice servers, not served): reverb and voice changer settings, kept only.
package com.zego.zegoavkit2.audioprocessing;

public class ZegoAudioProcessing {

    private static boolean reverbEnabled;
    private static ZegoAudioReverbMode reverbMode;
    private static float voiceChangerParam;

    public static boolean enableReverb(boolean enable, ZegoAudioReverbMode mode) {
        reverbEnabled = enable;
        reverbMode = mode;
        return true;
    }

    public static boolean setVoiceChangerParam(float param) {
        voiceChangerParam = param;
        return true;
    }
}
