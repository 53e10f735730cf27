/*
 * Holds a user's short profile: id, name, picture, sex, type, surfing, birthday, city, wealth and
 * charm.
 */
package com.telvavan.renvalor.bussinessModel.api.bean;

import com.telvavan.renvalor.login.bean.UserInfo;

public class CacheUserSimpleInfo {

    public int userId;
    public String nickName;
    public String headPic;
    public int sex;
    public int userType;
    public int surfing;
    public long birthday;
    public String city;
    public int wealth;
    public int charm;

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    /**
     * Builds a new UserInfo on each call by copying the ten fields one by one. A field added to
     * this class must also be added here, and any other UserInfo fields stay as new UserInfo()
     * left them.
     */
    public UserInfo toUserInfo() {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(userId);
        userInfo.setNickName(nickName);
        userInfo.setHeadPic(headPic);
        userInfo.setSex(sex);
        userInfo.setUserType(userType);
        userInfo.setSurfing(surfing);
        userInfo.setBirthday(birthday);
        userInfo.setCity(city);
        userInfo.setWealth(wealth);
        userInfo.setCharm(charm);
        return userInfo;
    }
}
