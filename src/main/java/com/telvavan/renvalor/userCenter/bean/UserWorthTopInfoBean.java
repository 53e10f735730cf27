/*
 * Pairs a UserInfo with an integer worth value.
 */
package com.telvavan.renvalor.userCenter.bean;

import com.telvavan.renvalor.login.bean.UserInfo;

public class UserWorthTopInfoBean {

    public UserInfo user;
    public int worth;
}
