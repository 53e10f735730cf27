/*
 * Holds a CacheUserSimpleInfo together with three values: createTime, friendTime and deleteUserId.
 * Each is exposed as a public field and a getter.
 */
package com.telvavan.renvalor.bussinessModel.api.bean;

public class UserFriendInfoBean {

    public long createTime;
    public int deleteUserId;
    public long friendTime;
    public CacheUserSimpleInfo user;

    public CacheUserSimpleInfo getUser() {
        return user;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDeleteUserId() {
        return deleteUserId;
    }

    public long getFriendTime() {
        return friendTime;
    }
}
