/*
 * Holds one flat record of a third-party user's profile as plain fields. Every field is public and
 * also has a getter and setter that read or write it directly, with no checks or conversion, so
 * both paths see the same value. Nothing here fills or validates the record. Text fields stay null
 * until they are set, and the two int fields start at 0.
 */
package com.telvavan.renvalor.login.bean;

public class QQUserInfo {


    public String city;
    public String constellation;
    public String figureurl;
    /**
     * Each accessor repeats its field's name exactly, underscores included, e.g. getFigureurl_qq_1
     * for figureurl_qq_1. Renaming a field therefore means editing its pair of accessors as well.
     */
    public String figureurl_1;
    public String figureurl_2;
    public String figureurl_qq;
    public String figureurl_qq_1;
    public String figureurl_qq_2;
    public String figureurl_type;
    public String gender;
    /**
     * is_lost is an int, unlike the string flags below, so an unset value reads as 0 rather than
     * null.
     */
    public int is_lost;
    /**
     * is_yellow_vip, is_yellow_year_vip, level, vip, year and yellow_vip_level are kept as raw
     * strings. Any numeric or yes/no reading is left to the caller, and an absent value is null.
     */
    public String is_yellow_vip;
    public String is_yellow_year_vip;
    public String level;
    public String msg;
    public String nickname;
    public String province;
    /**
     * ret is a plain int kept next to the string msg. The class keeps no link between the two and
     * checks neither.
     */
    public int ret;
    public String vip;
    public String year;
    public String yellow_vip_level;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getFigureurl() {
        return figureurl;
    }

    public void setFigureurl(String figureurl) {
        this.figureurl = figureurl;
    }

    public String getFigureurl_1() {
        return figureurl_1;
    }

    public void setFigureurl_1(String figureurl_1) {
        this.figureurl_1 = figureurl_1;
    }

    public String getFigureurl_2() {
        return figureurl_2;
    }

    public void setFigureurl_2(String figureurl_2) {
        this.figureurl_2 = figureurl_2;
    }

    public String getFigureurl_qq() {
        return figureurl_qq;
    }

    public void setFigureurl_qq(String figureurl_qq) {
        this.figureurl_qq = figureurl_qq;
    }

    public String getFigureurl_qq_1() {
        return figureurl_qq_1;
    }

    public void setFigureurl_qq_1(String figureurl_qq_1) {
        this.figureurl_qq_1 = figureurl_qq_1;
    }

    public String getFigureurl_qq_2() {
        return figureurl_qq_2;
    }

    public void setFigureurl_qq_2(String figureurl_qq_2) {
        this.figureurl_qq_2 = figureurl_qq_2;
    }

    public String getFigureurl_type() {
        return figureurl_type;
    }

    public void setFigureurl_type(String figureurl_type) {
        this.figureurl_type = figureurl_type;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Returns the raw int, which is 0 both when it was set to 0 and when it was never set; the
     * class cannot tell these apart.
     */
    public int getIs_lost() {
        return is_lost;
    }

    public void setIs_lost(int is_lost) {
        this.is_lost = is_lost;
    }

    public String getIs_yellow_vip() {
        return is_yellow_vip;
    }

    public void setIs_yellow_vip(String is_yellow_vip) {
        this.is_yellow_vip = is_yellow_vip;
    }

    public String getIs_yellow_year_vip() {
        return is_yellow_year_vip;
    }

    public void setIs_yellow_year_vip(String is_yellow_year_vip) {
        this.is_yellow_year_vip = is_yellow_year_vip;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getYellow_vip_level() {
        return yellow_vip_level;
    }

    /**
     * Like every setter here, stores the argument as it is, null included, and overwrites any
     * earlier value.
     */
    public void setYellow_vip_level(String yellow_vip_level) {
        this.yellow_vip_level = yellow_vip_level;
    }

}
