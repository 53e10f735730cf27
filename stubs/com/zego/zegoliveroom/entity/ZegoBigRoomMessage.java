// Stand-in for the Zego audio-room SDK (com.zego.*, native engine + voice servers, not served): a big-room chat message.
package com.zego.zegoliveroom.entity;

public class ZegoBigRoomMessage {

    public String userID;
    public String userName;
    public int role;
    public String content;
    public int messageType;
    public int messageCategory;
    public String messageID;
}
