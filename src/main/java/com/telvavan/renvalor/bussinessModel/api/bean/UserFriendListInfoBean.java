/*
 * Wraps one list of T, named friendList, returned as stored.
 */
package com.telvavan.renvalor.bussinessModel.api.bean;

import java.util.List;

public class UserFriendListInfoBean<T> {

    public List<T> friendList;

    public List<T> getFriendList() {
        return friendList;
    }
}
