// Stand-in for the Zego audio-room SDK (com.zego.*, native engine + voice servers, not served): result of loginRoom.
package com.zego.zegoaudioroom;

public interface ZegoLoginAudioRoomCallback {

    void onLoginCompletion(int errorCode);
}
