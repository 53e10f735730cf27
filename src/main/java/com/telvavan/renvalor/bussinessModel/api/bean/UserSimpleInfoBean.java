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

    public UserInfo toUserInfo() {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(userId);
        userInfo.setNickName(nickName);
        userInfo.setHeadPic(headPic);
        userInfo.setSex(sex);
        userInfo.setBirthday(birthday);
        userInfo.setCity(city);
        userInfo.setLastActiveTime(lastActiveTime);
        return userInfo;
    }
}
