/*
 * Holds the list of followed rooms in the follow field, each entry a RoomShowInfoBean. The bean
 * contains only plain getters with no checks, so getFollow and getTagIds return null until their
 * lists are set.
 */
package com.telvavan.renvalor.userCenter.bean.resp;

import com.telvavan.renvalor.login.bean.UserInfo;

import java.util.List;

public class MyFollowRespBean {

    public List<MyFollowRespBean.RoomShowInfoBean> follow;

    public List<MyFollowRespBean.RoomShowInfoBean> getFollow() {
        return follow;
    }

    /**
     * One room entry: room and owner ids, the owner's UserInfo, name, picture, tag ids and online
     * count, plus int passwordState and follow values and a boolean master. The code here gives
     * those last three values no fixed meaning.
     */
    public static class RoomShowInfoBean {
        public int roomId;
        public int roomType;
        public UserInfo user;
        public int passwordState;
        public String roomName;
        public List<Integer> tagIds;
        public int userId;
        public int onlineNum;
        public String roomPic;
        public boolean master;
        public int follow;

        public int getRoomId() {
            return roomId;
        }

        public int getRoomType() {
            return roomType;
        }

        public UserInfo getUser() {
            return user;
        }

        public int getPasswordState() {
            return passwordState;
        }

        public String getRoomName() {
            return roomName;
        }

        public List<Integer> getTagIds() {
            return tagIds;
        }

        public int getUserId() {
            return userId;
        }

        public int getOnlineNum() {
            return onlineNum;
        }

        public String getRoomPic() {
            return roomPic;
        }

        public boolean isMaster() {
            return master;
        }

        public int getFollow() {
            return follow;
        }

    }
}
