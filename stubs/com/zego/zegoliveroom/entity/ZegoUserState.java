// Stand-in for the Zego audio-room SDK (com.zego.*, native engine + voice servers, not served): a user joining or leaving.
package com.zego.zegoliveroom.entity;

public class ZegoUserState {

    public String userID;
    public String userName;
    public int updateFlag;
    public int roomRole;
}
