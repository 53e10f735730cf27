/*
 * Holds one friend, friend request or room entry as received, with a nested UserInfo, and supplies
 * the tools that copy, convert and sort such entries. conversionBean builds one from a
 * ChatUserInfoBean, filling both the entry and a new UserInfo. clone gives a shallow copy. The two
 * comparators order lists by the user's last active time or by pinYinIndex.
 */
package com.telvavan.renvalor.friend.bean.resp;

import com.telvavan.renvalor.chat.bean.ChatUserInfoBean;
import com.telvavan.renvalor.login.bean.UserInfo;

import java.util.Comparator;

public class FriendInfoBean implements Cloneable {

    public String applyMessage;
    public long createTime;
    public Integer friendIntegral;
    public int friendIntegralPlay;
    public int friendState;
    public long friendTime;
    public String friendTitle;
    public boolean invite;
    public boolean master;
    public int onlineNum;
    public int passwordState;
    public String pinYinIndex;
    public String remarks;
    public int roomId;
    public String roomName;
    public int roomType;
    public UserInfo user;
    public int userId;

    public UserInfo getUser() {
        return user;
    }

    public int getUserId() {
        return userId;
    }

    public Integer getFriendIntegral() {
        return friendIntegral;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getFriendState() {
        return friendState;
    }

    public String getApplyMessage() {
        return applyMessage;
    }

    public String getFriendTitle() {
        return friendTitle;
    }

    public void setPinYinIndex(String pinYinIndex) {
        this.pinYinIndex = pinYinIndex;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setFriendIntegral(Integer friendIntegral) {
        this.friendIntegral = friendIntegral;
    }

    public void setFriendState(int friendState) {
        this.friendState = friendState;
    }

    public void setFriendTitle(String friendTitle) {
        this.friendTitle = friendTitle;
    }

    public String getPinYinIndex() {
        return pinYinIndex;
    }

    public int getPasswordState() {
        return passwordState;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setFriendIntegralPlay(int friendIntegralPlay) {
        this.friendIntegralPlay = friendIntegralPlay;
    }

    public int getFriendIntegralPlay() {
        return friendIntegralPlay;
    }

    public void setInvite(boolean invite) {
        this.invite = invite;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setApplyMessage(String applyMessage) {
        this.applyMessage = applyMessage;
    }

    @Override
    public FriendInfoBean clone() {
        try {
            // Object.clone copies the fields only, so the copy and the source share the same
            // UserInfo; the AssertionError can't be reached because the class implements
            // Cloneable.
            return (FriendInfoBean) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public String getRoomName() {
        return roomName;
    }

    public void changeFriendTime() {
        // Overwrites friendTime with createTime; nothing else changes.
        friendTime = createTime;
    }

    public boolean isInvite() {
        return invite;
    }

    public long getFriendTime() {
        return friendTime;
    }

    public boolean isMaster() {
        return master;
    }

    public static FriendInfoBean conversionBean(ChatUserInfoBean bean) {
        FriendInfoBean friend = new FriendInfoBean();
        // Integer.parseInt throws NumberFormatException when bean.userId is null or not a whole
        // number, so a bad id stops the conversion.
        friend.setUserId(Integer.parseInt(bean.userId));
        friend.setRemarks(bean.remarks);
        friend.setFriendState(bean.friendState);
        friend.setFriendIntegral(bean.integral);
        UserInfo user = new UserInfo();
        // The nested user takes the same id as the entry; fields not copied here keep their
        // defaults.
        user.setUserId(friend.getUserId());
        user.setNickName(bean.nickName);
        user.setHeadPic(bean.headPic);
        user.setSex(bean.sex);
        user.setBirthday(bean.birthday);
        user.setLastActiveTime(bean.lastActiveTime);
        user.setCity(bean.city);
        friend.setUser(user);
        return friend;
    }

    public static class CompareByActiveTime implements Comparator<FriendInfoBean> {

        @Override
        public int compare(FriendInfoBean o1, FriendInfoBean o2) {
            // Compares o2 to o1, which reverses the natural order, so the entry with the greater
            // lastActiveTime comes first; every entry needs a non-null user.
            return o2.getUser().getLastActiveTime().compareTo(o1.getUser().getLastActiveTime());
        }
    }

    public static class PinyinComparator implements Comparator<FriendInfoBean> {

        @Override
        public int compare(FriendInfoBean o1, FriendInfoBean o2) {
            // pinYinIndex must be set on both entries, or the equals calls throw. "@" sorts before
            // every other index and "#" after every other; the rest compare as strings. For
            // example, "@" vs "A" gives -1, "#" vs "A" gives 1, and "B" vs "#" gives -1.
            if (o1.pinYinIndex.equals(o2.pinYinIndex)) {
                return 0;
            } else if (o1.pinYinIndex.equals("@") || o2.pinYinIndex.equals("#")) {
                return -1;
            } else if (o1.pinYinIndex.equals("#") || o2.pinYinIndex.equals("@")) {
                return 1;
            } else {
                return o1.pinYinIndex.compareTo(o2.pinYinIndex);
            }
        }
    }
}
