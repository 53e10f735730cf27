// Stand-in for the Zego audio-room SDK (com.zego.*, native engine + voice servers, not served): play state and quality.
package com.zego.zegoaudioroom;

import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;

public interface ZegoAudioLivePlayerDelegate {

    void onPlayStateUpdate(int stateCode, ZegoAudioStream stream);

    void onPlayQualityUpdate(String streamId, ZegoPlayStreamQuality quality);
}
