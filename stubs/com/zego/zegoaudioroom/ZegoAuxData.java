// Stand-in for the Zego audio-room SDK (com.zego.*, native engine + voice servers, not served): aux audio mixed into the published stream.
package com.zego.zegoaudioroom;

public class ZegoAuxData {

    public byte[] dataBuf;
    public int sampleRate;
    public int channelCount;
}
