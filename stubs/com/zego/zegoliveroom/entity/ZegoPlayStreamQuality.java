// Stand-in for the Zego audio-room SDK (com.zego.*, native engine + voice servers, not served): quality of a played stream.
package com.zego.zegoliveroom.entity;

public class ZegoPlayStreamQuality {

    public int quality;
    public double audioBitrate;
    public int rtt;
    public double pktLostRate;
}
