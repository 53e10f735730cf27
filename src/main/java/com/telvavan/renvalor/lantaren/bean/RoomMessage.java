/*
 * One chat-room message: a type code chosen from the TYPE_ constants, sender and receiver, text
 * content with a separate SpannableStringBuilder, a list of @-mentioned users, contract info and a
 * number. Values are stored through plain setters with no checks, except setAtUserList, which
 * copies its argument.
 */
package com.telvavan.renvalor.lantaren.bean;

import android.text.SpannableStringBuilder;

import com.telvavan.renvalor.login.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class RoomMessage {
    /**
     * The codes run from 0 to 25 with no gaps or repeats. messageType is an unchecked int, so a
     * value outside this range is stored as is.
     */
    public static final int TYPE_WELCOME = 0;
    public static final int TYPE_CHAT = 1;
    public static final int TYPE_EMOJ = 2;
    public static final int TYPE_PIC = 3;
    public static final int TYPE_LOCK_ROOM = 4;
    public static final int TYPE_FOLLOW = 5;
    public static final int TYPE_GIFT = 6;
    public static final int TYPE_FIRST_ENTER_ROOM = 7;
    public static final int TYPE_ROOM_ANNOUNCE = 8;
    public static final int TYPE_ANNOUNCE = 9;
    public static final int TYPE_CLOSE_CHAT = 10;
    public static final int TYPE_OPEN_CHAT = 11;
    public static final int TYPE_OPEN_TOPIC_CARD = 12;
    public static final int TYPE_REFUSE = 13;
    public static final int TYPE_GIFT_ALL_MICS = 14; // 全麦礼物
    public static final int TYPE_PIC_RES = 15;
    public static final int TYPE_UNLOCK_ROOM = 16;
    public static final int TYPE_ROOM_IS_LOCKED = 17;
    public static final int TYPE_ANNOUNCE_CONTRACT_APPLY = 18;     // 发起契约
    public static final int TYPE_ANNOUNCE_CONTRACT_ACCEPT = 19;    // 契约通过公告
    public static final int TYPE_CONTRACT_APPLY_REJECT = 20;       // 拒绝契约
    public static final int TYPE_ROLL_GLOBAL_NOTIFY = 21;
    public static final int TYPE_ROOM_ROLL_GLOBAL_NOTIFY_LOWER = 22;
    public static final int TYPE_ROOM_ROLL_GLOBAL_NOTIFY_HIGH = 23;

    public static final int TYPE_ROOM_REQUEST_FOLLOW = 24;//请求关注
    public static final int TYPE_ROOM_SELF_JOIN = 25;



    /**
     * Java's int default of 0 makes a message whose type was never set read as TYPE_WELCOME.
     */
    public int messageType;

    public UserInfo sender;

    public UserInfo receiver;

    public String content;

    /**
     * Not derived from content; setting one leaves the other unchanged, so the two can disagree.
     */
    public SpannableStringBuilder spannableStringBuilder;

    /*@用户列表*/
    public List<AtUser> atUserList;

    /*契约信息*/
    public RoomContractInfo contractInfo;

    public int num;

    public int getMessageType() {
        return messageType;
    }

    public UserInfo getSender() {
        return sender;
    }

    public UserInfo getReceiver() {
        return receiver;
    }

    public List<AtUser> getAtUserList() {
        return atUserList;
    }

    public String getContent() {
        return content;
    }

    public void setSpannableStringBuilder(SpannableStringBuilder spannableStringBuilder) {
        this.spannableStringBuilder = spannableStringBuilder;
    }

    public SpannableStringBuilder getSpannableStringBuilder() {
        return spannableStringBuilder;
    }

    public void setSender(UserInfo sender) {
        this.sender = sender;
    }

    public void setReceiver(UserInfo receiver) {
        this.receiver = receiver;
    }

    /**
     * Copies into a new ArrayList, so later changes to the caller's list do not reach this
     * message. A null argument throws NullPointerException from the ArrayList constructor.
     * getAtUserList returns this copy itself, not a further copy.
     */
    public void setAtUserList(List<AtUser> atUserList) {
        this.atUserList = new ArrayList<>(atUserList);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public RoomContractInfo getContractInfo() {
        return contractInfo;
    }

    /**
     * Stores the given RoomContractInfo reference as is; passing null clears it.
     */
    public void setContractInfo(RoomContractInfo info) {
        this.contractInfo = info;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
