/*
 * Profile data for one user. getWealthScore and getCharmScore pick a score out of levelList by
 * level type. Two nested types help: GiftListInfo wraps a serializable list of GiftWallBean, and
 * LevelInfo holds one level entry.
 */
package com.telvavan.renvalor.userCenter.bean;

import com.telvavan.renvalor.bussinessModel.api.bean.UserContractInfoBean;
import com.telvavan.renvalor.login.bean.User;
import com.telvavan.renvalor.lantaren.bean.RoomInfo;

import java.io.Serializable;
import java.util.List;

public class UserDetailBean {


    public int userId;
    public String headPic;
    public String nickName;
    public int sex;
    public String city;
    public long birthday;
    public String professional;
    public int userState;
    public int userType;
    public String background;
    public String color;
    public List<UserContractInfoBean> contractInfoBeans;
    public List<GiftWallBean> userRevenueGoodsList;

    public List<User.PicListData> picList;
    public List<LevelInfo> levelList;
    public int integrity;
    public int headgearId;
    public long createTime;
    public String userDesc;
    public int deleteUserId;
    public RoomInfo userRoomInfo;
    public RoomInfo currentRoomInfo;
    public int friendState;
    public short toFriendState;
    public long lastActiveTime;
    public int medalLevel;
    public int vipLevel;
    public boolean onlineHidden;
    public boolean online;
    public boolean relation;
    public boolean black;
    public boolean follow;
    public int clickNum;
    public int loginId;
    public int surfing;

    /**
     * These values are matched against LevelInfo.levelType by the two score getters.
     */
    public static final int TYPE_WEALTH = 1;
    public static final int TYPE_CHARM = 2;

    /**
     * Returns the levelScore of the first entry whose levelType is TYPE_WEALTH. A null or empty
     * list, or no match, gives 0, so 0 does not separate a missing entry from a real zero score.
     * For example, entries (type 2, score 50) and (type 1, score 300) give 300.
     */
    public int getWealthScore() {
        if (levelList == null || levelList.size() == 0) {
            return 0;
        }
        for (LevelInfo info : levelList) {
            if (info.levelType == TYPE_WEALTH) {
                return info.levelScore;
            }
        }
        return 0;
    }

    /**
     * Runs the same first-match scan for TYPE_CHARM; with the example list above it returns 50.
     */
    public int getCharmScore() {
        if (levelList == null || levelList.size() == 0) {
            return 0;
        }
        for (LevelInfo info : levelList) {
            if (info.levelType == TYPE_CHARM) {
                return info.levelScore;
            }
        }
        return 0;
    }

    public static class GiftListInfo implements Serializable {
        /**
         * A fixed serialVersionUID keeps serialized GiftListInfo instances compatible until the
         * fields change in an incompatible way.
         */
        public static final long serialVersionUID = -2132208894509840364L;
        public List<GiftWallBean> list;

        public List<GiftWallBean> getList() {
            return list;
        }

        public void setList(List<GiftWallBean> list) {
            this.list = list;
        }
    }

    public static class LevelInfo {
        public int level;
        public int levelScore;
        public int levelType;
        public int userId;
    }
}
