/*
 * One history entry: a name, a count and the UserInfo it concerns.
 */
package com.telvavan.renvalor.userCenter.bean;

import com.telvavan.renvalor.login.bean.UserInfo;

public class LuckHistoryInfoBean {

    public String name;
    public int num;
    public UserInfo user;

    public String getName() {
        return name;
    }

    public UserInfo getUser() {
        return user;
    }

    public int getNum() {
        return num;
    }
}
