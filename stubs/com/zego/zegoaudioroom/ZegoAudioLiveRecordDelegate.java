// Stand-in for the Zego audio-room SDK (com.zego.*, native engine + voice servers, not served): recorded audio data.
package com.zego.zegoaudioroom;

public interface ZegoAudioLiveRecordDelegate {

    void onAudioRecord(byte[] audioData, int sampleRate, int numberOfChannels, int bitDepth, int type);
}
