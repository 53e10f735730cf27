/*
 * Pairs a UserInfo with an integer rank value, read and written through plain accessors; nothing
 * is derived or checked.
 */
package com.telvavan.renvalor.lantaren.bean.resp;

import com.telvavan.renvalor.login.bean.UserInfo;

public class RankingListRespBean {

    public int rankVal;
    public UserInfo user;

    public UserInfo getUser() {
        return user;
    }

    public int getRankVal() {
        return rankVal;
    }

    public void setRankVal(int rankVal) {
        this.rankVal = rankVal;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }
}
