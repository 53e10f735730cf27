/*
 * Holds a list of user luck rank entries plus one single entry of the same type; each entry pairs
 * a user with a score.
 */
package com.telvavan.renvalor.lantaren.bean.resp;

import com.telvavan.renvalor.login.bean.UserInfo;

import java.util.List;

public class UserLuckRanksInfoBean {

    public List<UserLuckRankInfoBean> rankInfoBeanList;
    public UserLuckRankInfoBean userLuckRankInfoBean;

    public List<UserLuckRankInfoBean> getRankInfoBeanList() {
        return rankInfoBeanList;
    }

    public UserLuckRankInfoBean getUserLuckRankInfoBean() {
        return userLuckRankInfoBean;
    }

    /**
     * Static nested, so entries need no outer instance.
     */
    public static class UserLuckRankInfoBean {
        public UserInfo user;
        public int score;

        public UserInfo getUser() {
            return user;
        }

        public int getScore() {
            return score;
        }
    }
}
