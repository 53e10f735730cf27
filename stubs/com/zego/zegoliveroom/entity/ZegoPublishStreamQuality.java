// Stand-in for the Zego audio-room SDK (com.zego.*, native engine + voice servers, not served): quality of the published stream.
package com.zego.zegoliveroom.entity;

public class ZegoPublishStreamQuality {

    public int quality;
    public double audioBitrate;
    public int rtt;
    public double pktLostRate;
}
