// Stand-in for the Zego audio-room SDK (com.zego.*, native engine + voice servers, not served): engine-wide settings.
package com.zego.zegoliveroom;

public class ZegoLiveRoom {

    private static String config;

    public static void setConfig(String value) {
        config = value;
    }
}
