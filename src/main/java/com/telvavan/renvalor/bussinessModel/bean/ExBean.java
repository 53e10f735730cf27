/*
 * Holds a past relation with a user: the UserInfo, the friendTime and breakTime, and a passive
 * flag, each with a setter and a getter. Nothing here checks that breakTime comes after
 * friendTime.
 */
package com.telvavan.renvalor.bussinessModel.bean;

import com.telvavan.renvalor.login.bean.UserInfo;

public class ExBean {

    public long breakTime;
    public long friendTime;
    public boolean passive;
    public UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public boolean isPassive() {
        return passive;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setBreakTime(long breakTime) {
        this.breakTime = breakTime;
    }

    public void setPassive(boolean passive) {
        this.passive = passive;
    }

    public void setFriendTime(long friendTime) {
        this.friendTime = friendTime;
    }

    public long getFriendTime() {
        return friendTime;
    }

    public long getBreakTime() {
        return breakTime;
    }
}
