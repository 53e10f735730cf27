// Stand-in for the Zego audio-room SDK (com.zego.*, native engine + voice servers, not served): live events (retry, reconnect).
package com.zego.zegoaudioroom;

import java.util.HashMap;

public interface ZegoAudioLiveEventDelegate {

    void onAudioLiveEvent(ZegoAudioLiveEvent event, HashMap<String, String> info);
}
