/*
 * WeChat user profile fields: avatar url, nickname and sex code.
 */
package com.telvavan.renvalor.wxapi.bean;

public class WeChatUserInfoBean {

    public String headimgurl;
    public String nickname;
    public int sex;
}
