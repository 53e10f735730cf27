/*
 * Holds a user id and a creation time, each with a getter.
 */
package com.telvavan.renvalor.bussinessModel.api.bean;

public class UserFriendApplyInfoBean {

    public long createTime;
    public int userId;

    public long getCreateTime() {
        return createTime;
    }

    public int getUserId() {
        return userId;
    }
}
