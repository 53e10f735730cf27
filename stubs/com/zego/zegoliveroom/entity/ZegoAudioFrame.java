// Stand-in for the Zego audio-room SDK (com.zego.*, native engine + voice servers, not served): a frame of PCM audio.
package com.zego.zegoliveroom.entity;

import java.nio.ByteBuffer;

public class ZegoAudioFrame {

    public int frameType;
    public int samples;
    public int bytesPerSample;
    public int channels;
    public int sampleRate;
    public double timeStamp;
    public int bufLen;
    public ByteBuffer buffer;
}
