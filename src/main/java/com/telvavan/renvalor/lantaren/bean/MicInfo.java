/*
 * Mutable holder for one mic seat: its name and custom name, picture, state, profits, seated user
 * and two timestamps. Every field is public and each setter stores its value as given, so the
 * getters and setters are an alternative to direct field access. isOnMic is the only method with
 * logic: it matches the seated user against an id.
 */
package com.telvavan.renvalor.lantaren.bean;

import com.telvavan.renvalor.login.bean.UserInfo;

public class MicInfo {
    /*麦位名字 */
    public String micName;
    /*用户信息*/
    public UserInfo micUser;
    /*用户上麦时间*/
    public long takeUpTime;
    /* 麦序号*/
    public int micId;

    /* 麦位状态，默认为2*/
    public int micState = 2;

    /* 麦位自定义名称*/
    public String miccustomName;

    /*麦位收益*/
    public int profits;

    /*麦位图片*/
    public String micPic;

    public long time;

    public int getMicId() {
        return micId;
    }

    public String getMicName() {
        return micName;
    }

    public String getMicPic() {
        return micPic;
    }

    public int getMicState() {
        return micState;
    }

    public UserInfo getMicUser() {
        return micUser;
    }

    public String getMiccustomName() {
        return miccustomName;
    }

    public int getProfits() {
        return profits;
    }

    public long getTakeUpTime() {
        return takeUpTime;
    }

    public long getTime() {
        return time;
    }

    /**
     * An empty seat (micUser null) yields false before getUserId is reached, so callers need no
     * null check. With user id 42 seated, isOnMic(42) is true and isOnMic(7) is false.
     */
    public boolean isOnMic(int targetId) {
        return micUser != null && micUser.getUserId() == targetId;
    }

    public void setMicId(int micId) {
        this.micId = micId;
    }

    public void setMicName(String micName) {
        this.micName = micName;
    }

    public void setMicPic(String micPic) {
        this.micPic = micPic;
    }

    /**
     * There is no range check: any int replaces the default of 2.
     */
    public void setMicState(int micState) {
        this.micState = micState;
    }

    public void setMicUser(UserInfo micUser) {
        this.micUser = micUser;
    }

    public void setMiccustomName(String miccustomName) {
        this.miccustomName = miccustomName;
    }

    public void setProfits(int profits) {
        this.profits = profits;
    }

    public void setTakeUpTime(long takeUpTime) {
        this.takeUpTime = takeUpTime;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
