/*
 * Holds a user's account and profile as public fields, plus two nested Serializable types for
 * picture entries and setting flags. Most access is by field, but a few methods add behaviour.
 * getSetting creates an empty SettingInfo on first use, and getPicList returns a filtered new list
 * rather than the stored one. addPicToPicList and removePic edit the stored list in place.
 */
package com.telvavan.renvalor.login.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class User implements Serializable {

    public static final long serialVersionUID = -337770796318580258L;

    public int userId;
    public boolean newUser;
    public String nickName;
    public String headPic;
    public int sex;
    public String city;
    public long birthday;
    public String userDesc;
    public String background;
    public String mobile;
    public int surfing;
    public int userType;
    public int userState;
    public int integrity;
    public int clickNum;             // 用户被点赞数目
    public int headgearId;           // 用户头饰id
    public String color;             // 用户昵称颜色
    public int vip;                  // vip标识
    public String professional;      // 职业
    public long createTime;          // 创建时间
    public boolean online;           // 是否在线
    public boolean onlineHidden;     //是否隐身在线
    public int title;
    public List<PicListData> picList; //认证的图文列表
    public SettingInfo setting; // 设置选项
    public int headPicState;         //头像上传状态
    public int loginId;              //登入标识

    public static class PicListData implements Serializable {
        public static final long serialVersionUID = -1715475659018507207L;
        public int userId;
        public int verifyState;
        public int index;
        public String picUrl;

    }

    /**
     * Unlike the other Serializable types here, SettingInfo declares no serialVersionUID, so the
     * JVM computes one from the class shape and any change to its fields changes that id.
     */
    public static class SettingInfo implements Serializable {
        public boolean onlineHidden;    // 隐身在线
        public boolean disturb;         // 免扰模式
        public boolean cpDisturb;       // CP免扰
        public boolean pushSystem;     // 推送系统通知
        public boolean pushAddFriend;  // 推送新增朋友
        public boolean pushFriendMessage; // 推送朋友消息
        public boolean pushFollow;       // 推送关注
        public boolean relation;
        public boolean track;            // 陌生人追踪
        public boolean userFirstJoinTips; //进入房间进场提示
    }

    /**
     * Lazily creates an all-false SettingInfo so callers never get null. The new instance is
     * stored, so later edits to it persist.
     */
    public SettingInfo getSetting() {
        if (setting == null)
            setting = new SettingInfo();
        return setting;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setSetting(SettingInfo setting) {
        this.setting = setting;
    }

    /**
     * Returns null, not an empty list, when nothing is stored. Otherwise it returns a new list
     * holding only entries whose verifyState is 1 or 2, e.g. states [0,1,2,3] yield the two middle
     * entries; the result may be empty. Changing the returned list does not change picList.
     */
    public List<PicListData> getPicList() {
        if (picList == null || picList.size() == 0){
            return null;
        }
        List<PicListData> picLists = new ArrayList<>();
        for (PicListData picListData : picList){
            if (picListData.verifyState == 1 || picListData.verifyState == 2){
                picLists.add(picListData);
            }
        }
        return picLists;
    }

    public void setPicList(List<PicListData> picList) {
        this.picList = picList;
    }

    /**
     * Appends to the stored list, not the filtered copy, so an entry of any verifyState is kept.
     */
    public void addPicToPicList(PicListData picData){
        if (picList == null){
            picList = new ArrayList<>();
        }
        picList.add(picData);
    }

    /**
     * Removes only the first entry whose picUrl equals url, and any later duplicates stay. The
     * index is recorded and the removal happens after the loop, so the list is not changed while
     * it is being iterated.
     */
    public void removePic(String url){
        if (picList == null || picList.size() == 0){
            return;
        }
        int targetIndex = -1;
        for (int i = 0; i < picList.size(); i ++){
            if (picList.get(i).picUrl.equals(url)){
                targetIndex = i;
                break;
            }
        }
        if (targetIndex >= 0){
            picList.remove(targetIndex);
        }
    }
}
