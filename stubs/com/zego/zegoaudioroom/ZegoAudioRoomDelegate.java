// Stand-in for the Zego audio-room SDK (com.zego.*, native engine + voice servers, not served): room events.
package com.zego.zegoaudioroom;

import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoUserState;

/**
 * The ZegoAudioRoom stub stores this delegate but never calls any of its methods.
 */
public interface ZegoAudioRoomDelegate {

    void onKickOut(int reason, String roomId, String customReason);

    void onDisconnect(int errorCode, String roomId);

    void onStreamUpdate(ZegoAudioStreamType type, ZegoAudioStream stream);

    void onUserUpdate(ZegoUserState[] userList, int updateType);

    void onUpdateOnlineCount(String roomId, int onlineCount);

    void onRecvRoomMessage(String roomId, ZegoRoomMessage[] messageList);

    void onRecvBigRoomMessage(String roomId, ZegoBigRoomMessage[] messageList);

    void onRecvCustomCommand(String userId, String userName, String content, String roomId);

    void onStreamExtraInfoUpdated(ZegoAudioStream[] streamList, String roomId);
}
