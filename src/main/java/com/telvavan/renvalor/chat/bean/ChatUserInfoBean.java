/*
 * Serializable holder for one chat user's profile and friendship fields, stored as public mutable
 * fields with no logic; the fixed serialVersionUID pins the serialized form's identity across
 * builds.
 */
package com.telvavan.renvalor.chat.bean;

import java.io.Serializable;

public class ChatUserInfoBean implements Serializable {

    public static final long serialVersionUID = 6314198427888315392L;

    public String userId;
    public String nickName;
    public String headPic;
    public int sex;
    public long birthday;
    public String remarks;
    public long lastActiveTime;
    public boolean black;
    public String surfing;
    public String city;
    public int toFriendState;
    public int friendState;
    public int vipLevel;
    public int integral;
    public String medalLevel;}
