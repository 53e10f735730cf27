/*
 * Holds a user's public summary, including online and inRoom flags and the last active time.
 */
package com.telvavan.renvalor.bussinessModel.api.bean;

import com.telvavan.renvalor.login.bean.UserInfo;

public class UserSimpleInfoBean {

    public int userId;
    public String nickName;
    public String headPic;
    public int sex;
    public long birthday;
    public String city;
    public long lastActiveTime;
    public String intro;
    public boolean online;
    public boolean inRoom;
    public int userType;
    public int surfing;

    /**
     * Copies the twelve fields into a new UserInfo on each call. Wealth and charm are not among
     * them, unlike in CacheUserSimpleInfo.toUserInfo, so a caller needing those must fill them
     * another way.
     */
    public UserInfo toUserInfo() {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(userId);
        userInfo.setNickName(nickName);
        userInfo.setHeadPic(headPic);
        userInfo.setSex(sex);
        userInfo.setBirthday(birthday);
        userInfo.setCity(city);
        userInfo.setLastActiveTime(lastActiveTime);
        userInfo.setIntro(intro);
        userInfo.setOnline(online);
        userInfo.setInRoom(inRoom);
        userInfo.setUserType(userType);
        userInfo.setSurfing(surfing);
        return userInfo;
    }
}
