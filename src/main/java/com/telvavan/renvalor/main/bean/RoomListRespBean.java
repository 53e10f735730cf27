/*
 * Holds one page of a room list: its index, the total count and the entries. Each entry carries
 * ids, online figures, state flags, name, picture, type and tag ids, plus a nested object with the
 * current user's sex.
 */
package com.telvavan.renvalor.main.bean;

import java.util.List;

/**
 * Description：针对返回json的自定义实体类
 */
public class RoomListRespBean {

    public int index;
    public int total;
    public List<CylaRaInfo> list;

    /**
     * One room entry in the list; currentUser nests the sex value, while currentUserId is kept as
     * a separate field.
     */
    public static class CylaRaInfo {

        public CurrentUserInfo currentUser;
        public int currentUserId;
        public int doorId;
        public boolean follow;
        public boolean footprint;
        public boolean online;
        public int onlineNum;
        public int passwordState;
        public boolean red;
        public int roomCurrentState;
        public int roomId;
        public String roomName;
        public String roomPic;
        public int roomType;

        public int userId;

        public List<Integer> tagIds;
    }

    public static class CurrentUserInfo {

        public int sex;
    }
}
