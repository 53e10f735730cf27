// Stand-in for the Zego audio-room SDK (com.zego.*, native engine + voice servers, not served): publish state, quality and aux input.
package com.zego.zegoaudioroom;

import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;

import java.util.HashMap;

public interface ZegoAudioLivePublisherDelegate {

    void onPublishStateUpdate(int stateCode, String streamId, HashMap<String, Object> streamInfo);

    void onPublishQualityUpdate(String streamId, ZegoPublishStreamQuality quality);

    ZegoAuxData onAuxCallback(int dataLen);
}
