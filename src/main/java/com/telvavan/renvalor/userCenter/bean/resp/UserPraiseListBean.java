/*
 * One praise list entry: a user and the integer worth attached to that user.
 */
package com.telvavan.renvalor.userCenter.bean.resp;

import com.telvavan.renvalor.login.bean.UserInfo;

public class UserPraiseListBean {

    public UserInfo user;
    public int worth;

    public UserInfo getUser() {
        return user;
    }

    public int getWorth() {
        return worth;
    }
}
