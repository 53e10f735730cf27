/*
 * Carries the profile used to register an account: sex as an int code, nick name, picture URL and
 * birthday as text, with toString printing all four.
 */
package com.telvavan.renvalor.login.bean;

public class RegisterInfo {

    /**
     * 性别(1表示男 2表示女)
     */
    public int sex;
    /**
     * 昵称
     */
    public String nickName;
    /**
     * 个人头像
     */
    public String picUrl;
    /**
     * 出生年月
     */
    public String birthday;

    @Override
    public String toString() {
        // A null text field prints as 'null' inside quotes, e.g. nickName='null'.
        return "RegisterInfo{" +
                "sex=" + sex +
                ", nickName='" + nickName + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", birthday='" + birthday + '\'' +
                '}';
    }
}
