/*
 * Holds an online count, a friend state, a friend integral, a user id and a list of head picture
 * strings. The values are reachable both through public fields and through matching getter and
 * setter pairs.
 */
package com.telvavan.renvalor.main.bean;

import java.util.List;

public class OnlineNumBean {

    public int friendIntegral;
    public int friendState;
    public List<String> headPicList;
    public int num;
    public int userId;

    /**
     * A separate nested type holding one headPic string; headPicList stores plain strings, not
     * this type.
     */
    public static class UserInfo {
        public String headPic;
    }

    public int getFriendIntegral() {
        return friendIntegral;
    }

    public void setFriendIntegral(int friendIntegral) {
        this.friendIntegral = friendIntegral;
    }

    public int getFriendState() {
        return friendState;
    }

    public void setFriendState(int friendState) {
        this.friendState = friendState;
    }

    public List<String> getHeadPicList() {
        return headPicList;
    }

    public void setHeadPicList(List<String> headPicList) {
        this.headPicList = headPicList;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
