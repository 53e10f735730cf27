/*
 * Serializable model of a voice room: identity, names, pictures, password, mic layout, voice and
 * music settings, display flags, counters, owner and tags. Most of these are exposed both as
 * public fields and through getters and setters that store values unchanged. Identity rests on
 * roomId alone: hashCode returns it and equals compares hash codes, so two instances with the same
 * roomId count as equal whatever their other fields hold. The mic seat layout is carried as a list
 * of the nested RoomMicrophoneInfoBean.
 */
package com.telvavan.renvalor.lantaren.bean;

import androidx.annotation.Nullable;

import com.telvavan.renvalor.login.bean.UserInfo;

import java.io.Serializable;
import java.util.List;

public class RoomInfo implements Serializable {
    /**
     * ROOM_LOCK and ROOM_TYPE_TEXT both equal 1, so a field's value alone cannot tell which of the
     * two constants it was set from.
     */
    public static final int ROOM_LOCK = 1;
    public static final int ROOM_TYPE_TEXT = 1;

    //1v1档
    public static final int ROOM_TYPE_1V1 = 2;

    //6麦档
    public static final int ROOM_TYPE_6MICS = 3;

    //10麦档
    public static final int ROOM_TYPE_10MICS = 4;

    //15麦档
    public static final int ROOM_TYPE_15MICS = 5;
    /**
     * This is the fixed stream id for Java serialization; changing it makes previously serialized
     * RoomInfo data fail to deserialize with InvalidClassException.
     */
    public static final long serialVersionUID = -7060210544600464481L;
    /*房间唯一id*/
    public int roomId;

    /*房间名称*/
    public String roomName;

    /*房间头像*/
    public String headPic;

    /*房间背景*/
    public String roomBackground;

    /*房间描述*/
    public String roomDesc;

    /*房间玩法描述*/
    public String roomPlayDesc;

    /*房间密码*/
    public String roomPassword;

    /*房间图片*/
    public String roomPic;

    /*麦位人数*/
    public int microphoneNum;

    /*麦位类型*/
    public int microphoneType;

    /*声音*/
    public int talkId;
    public String talkName;
    public String talkExtern;

    /*音乐*/
    public String musicExtern;

    /*房间热度*/
    public int hot;

    public boolean showInUser;

    public boolean showTalk;

    public boolean showFire;

    /*在线人数*/
    public int onlineNum;

    /**
     * Each element is an inner instance tied to a RoomInfo, so serializing the list also writes
     * each element's enclosing RoomInfo.
     */
    public List<RoomMicrophoneInfoBean> roomMicrophoneInfoBeanList;

    /*是否关闭聊天室消息*/
    public boolean closeMessage;

    public boolean online;

    /**
     * surfing and currentSurfing are two independent ints; setting one does not change the other.
     */
    public int surfing;

    public int currentSurfing;

    /**
     * setTagIds stores the caller's list itself and getTagIds returns it, so changes made through
     * either reference show up in both. Compare RoomMessage.setAtUserList, which copies its
     * argument.
     */
    public List<Integer> tagIds;

    /**
     * Backed by voiceLuckDrawSwitch, which is declared near the end of the class with a default of
     * 1, so a newly built room reports 1.
     */
    public int getVoiceLuckDrawSwitch() {
            return voiceLuckDrawSwitch;
        }

    public void setVoiceLuckDrawSwitch(int voiceLuckDrawSwitch) {
        this.voiceLuckDrawSwitch = voiceLuckDrawSwitch;
    }

    public int getSurfing() {
        return surfing;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setSurfing(int surfing) {
        this.surfing = surfing;
    }

    public boolean isOnline() {
        return online;
    }

    public int getCurrentSurfing() {
        return currentSurfing;
    }

    public void setCurrentSurfing(int currentSurfing) {
        this.currentSurfing = currentSurfing;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean follow;

    /**
     * Exposed as the owner through getOwner and setOwner. It is kept separately from
     * currentUserId, and no method here keeps the two in sync.
     */
    public UserInfo currentUser;

    public int currentUserId;

    public String nickName;

    public int roomFollowNum;

    public int adminCount;

    /**
     * Stored apart from roomPassword; nothing in this class derives one from the other.
     */
    public int passwordState;

    public int doorId;

    public int roomType;

    public int userId;

    public int getDoorId() {
        return doorId;
    }

    public void setDoorId(int doorId) {
        this.doorId = doorId;
    }

    /**
     * Independent of roomType; neither setter touches the other field.
     */
    public int roomTypeId;

    /**
     * Compares only hash codes, and hashCode returns roomId. Rooms with roomId 7 and differing
     * names are equal, while a null or non-RoomInfo argument is not.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        return obj instanceof RoomInfo && hashCode() == obj.hashCode();
    }

    /**
     * Kept consistent with equals by using roomId alone. Calling setRoomId on a room held in a
     * HashSet, or used as a HashMap key, leaves it under the old hash, where lookups no longer
     * find it.
     */
    @Override
    public int hashCode() {
        return roomId;
    }

    public int getAdminCount() {
        return adminCount;
    }

    public int getCurrentUserId() {
        return currentUserId;
    }

    public void setRoomTypeId(int roomTypeId) {
        this.roomTypeId = roomTypeId;
    }

    public boolean isCloseMessage() {
        return closeMessage;
    }

    public int getHot() {
        return hot;
    }

    public int getMicrophoneNum() {
        return microphoneNum;
    }

    public int getMicrophoneType() {
        return microphoneType;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public String getTalkExtern() {
        return talkExtern;
    }

    public int getTalkId() {
        return talkId;
    }

    public String getTalkName() {
        return talkName;
    }

    public boolean isFollow() {
        return follow;
    }

    public boolean isShowFire() {
        return showFire;
    }

    public List<Integer> getTagIds() {
        return tagIds;
    }

    public boolean isShowInUser() {
        return showInUser;
    }

    public int getPasswordState() {
        return passwordState;
    }

    public boolean isShowTalk() {
        return showTalk;
    }

    public List<RoomMicrophoneInfoBean> getRoomMicrophoneInfoBeanList() {
        return roomMicrophoneInfoBeanList;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRoomFollowNum() {
        return roomFollowNum;
    }

    public int getUserId() {
        return userId;
    }

    public int getRoomType() {
        return roomType;
    }

    public int getRoomTypeId() {
        return roomTypeId;
    }

    public String getMusicExtern() {
        return musicExtern;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getRoomBackground() {
        return roomBackground;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomPassword() {
        return roomPassword;
    }

    public String getRoomPic() {
        return roomPic;
    }

    public String getRoomPlayDesc() {
        return roomPlayDesc;
    }

    /**
     * Returns the currentUser field; getOwner and setOwner are its only accessors.
     */
    public UserInfo getOwner() {
        return currentUser;
    }

    public void setCloseMessage(boolean closeMessage) {
        this.closeMessage = closeMessage;
    }

    public void setAdminCount(int adminCount) {
        this.adminCount = adminCount;
    }

    public void setCurrentUserId(int currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setPasswordState(int passwordState) {
        this.passwordState = passwordState;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public void setMicrophoneNum(int microphoneNum) {
        this.microphoneNum = microphoneNum;
    }

    public void setMicrophoneType(int microphoneType) {
        this.microphoneType = microphoneType;
    }

    public void setMusicExtern(String musicExtern) {
        this.musicExtern = musicExtern;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setRoomBackground(String roomBackground) {
        this.roomBackground = roomBackground;
    }

    public void setRoomDesc(String roomDesc) {
        this.roomDesc = roomDesc;
    }

    public void setRoomFollowNum(int roomFollowNum) {
        this.roomFollowNum = roomFollowNum;
    }

    public void setOwner(UserInfo currentUser) {
        this.currentUser = currentUser;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomPassword(String roomPassword) {
        this.roomPassword = roomPassword;
    }

    public void setRoomPic(String roomPic) {
        this.roomPic = roomPic;
    }

    public void setRoomPlayDesc(String roomPlayDesc) {
        this.roomPlayDesc = roomPlayDesc;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setShowFire(boolean showFire) {
        this.showFire = showFire;
    }

    public void setShowInUser(boolean showInUser) {
        this.showInUser = showInUser;
    }

    public void setShowTalk(boolean showTalk) {
        this.showTalk = showTalk;
    }

    public void setTagIds(List<Integer> tagIds) {
        this.tagIds = tagIds;
    }

    public void setTalkExtern(String talkExtern) {
        this.talkExtern = talkExtern;
    }

    public void setTalkId(int talkId) {
        this.talkId = talkId;
    }

    public void setHeadPic(String headPic){
        this.headPic = headPic;
    }

    public void setTalkName(String talkName) {
        this.talkName = talkName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * The default of 1 applies to newly constructed rooms and is what getVoiceLuckDrawSwitch
     * reports until it is set.
     */
    public int voiceLuckDrawSwitch = 1;

    /**
     * Non-static and Serializable: each instance holds a hidden reference to its enclosing
     * RoomInfo, which is written with it when serialized. Creating one therefore needs an existing
     * RoomInfo.
     */
    public class RoomMicrophoneInfoBean implements Serializable {
        public int microphoneIndex;
        public String microphoneName;
        public String microphonePic;

    }
}
