/*
 * Wraps one list of FriendInfoBean entries behind a plain getter.
 */
package com.telvavan.renvalor.friend.bean.resp;

import java.util.List;

public class FriendListInfoBean {

    public List<FriendInfoBean> friendList;

    public List<FriendInfoBean> getFriendList() {
        return friendList;
    }
}
