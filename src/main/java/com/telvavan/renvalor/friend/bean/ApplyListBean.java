/*
 * Holds one list of FriendInfoBean entries, read back through a plain getter.
 */
package com.telvavan.renvalor.friend.bean;

import com.telvavan.renvalor.friend.bean.resp.FriendInfoBean;
import java.util.List;

public class ApplyListBean {

    public List<FriendInfoBean> friendList;

    public List<FriendInfoBean> getFriendList() {
        return friendList;
    }
}
