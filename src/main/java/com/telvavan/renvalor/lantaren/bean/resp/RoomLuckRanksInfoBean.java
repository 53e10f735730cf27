/*
 * Holds a list of room luck rank entries plus one single entry of the same type; each entry
 * carries a room id, type, name and picture, a user and a score.
 */
package com.telvavan.renvalor.lantaren.bean.resp;

import com.telvavan.renvalor.login.bean.UserInfo;

import java.util.List;

public class RoomLuckRanksInfoBean {

    public List<RoomLuckRankInfoBean> rankInfoBeanList;
    public RoomLuckRankInfoBean roomLuckRankInfoBean;

    public List<RoomLuckRankInfoBean> getRankInfoBeanList() {
        return rankInfoBeanList;
    }

    public RoomLuckRankInfoBean getRoomLuckRankInfoBean() {
        return roomLuckRankInfoBean;
    }

    /**
     * Static nested, so entries are built without an outer instance.
     */
    public static class RoomLuckRankInfoBean {
        public int roomId;
        public int roomType;
        public String roomName;
        public String roomPic;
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
