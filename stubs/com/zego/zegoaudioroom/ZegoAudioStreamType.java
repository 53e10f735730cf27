// Stand-in for the Zego audio-room SDK (com.zego.*, native engine + voice servers, not served): kind of a stream update.
package com.zego.zegoaudioroom;

public enum ZegoAudioStreamType {
    ZEGO_AUDIO_STREAM_ADD,
    ZEGO_AUDIO_STREAM_DELETE
}
