/*
 * Holds one gift notice: the gift, its count, the room, a time, and the sending and receiving
 * users, plus an equals that matches notices by value.
 */
package com.telvavan.renvalor.friend.bean;

import com.telvavan.renvalor.login.bean.UserInfo;

public class GlobalNotifyBean {

    public Object giftInfo;
    public int giftNum;
    public UserInfo receiver;
    public int roomId;
    public UserInfo sender;
    public long time;

    public UserInfo getReceiver() {
        return receiver;
    }

    public UserInfo getSender() {
        return sender;
    }

    public Object getGiftInfo() {
        return giftInfo;
    }

    public int getRoomId() {
        return roomId;
    }

    public long getTime() {
        return time;
    }

    public int getGiftNum() {
        return giftNum;
    }

    /**
     * Two notices are the same when time, room, count, sender and receiver match.
     */
    public boolean equals(GlobalNotifyBean other) {
        // This overloads Object.equals rather than overriding it, so it applies only where the
        // argument's static type is GlobalNotifyBean. A missing sender or receiver on either side
        // makes it false, and giftInfo is never compared.
        return other != null && time == other.time && roomId == other.roomId && giftNum == other.giftNum
                && sender != null && other.sender != null && sender.getUserId() == other.sender.getUserId()
                && receiver != null && other.receiver != null && receiver.getUserId() == other.receiver.getUserId();
    }
}
