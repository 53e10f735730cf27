/*
 * Holds a display-ready view of one user: identity, profile, wealth and charm scores, room and mic
 * data, and online state. Three Build factories copy fields from a detail bean, from a User plus a
 * duration and gif type, or from the session's current user and its level. Each factory fills a
 * different subset and leaves the rest at defaults. update merges a newer copy into an existing
 * instance. Equality and hashing rest solely on userId, so instances for the same user compare
 * equal in sets and maps whatever their other fields hold.
 */
package com.telvavan.renvalor.login.bean;

import com.telvavan.renvalor.bussinessModel.api.bean.CacheUserContractInfo;
import com.telvavan.renvalor.userCenter.bean.UserDetailBean;

import java.util.List;

import app.session.UserSession;

public class UserInfo {

    /**
     * Codes stored in sex, matching the 1/2 coding noted in RegisterInfo.
     */
    public final static int MALE = 1;                // 性别为男
    public final static int FEMALE = 2;              // 性别为女

    /**
     * userId is the key for equals and hashCode. Changing it on an instance held in a HashSet or
     * HashMap makes that instance unfindable there.
     */
    public int userId;
    /**
     * setUserId keeps userIdLong equal to userId, but the full constructor sets it separately, so
     * there the two can differ.
     */
    public long userIdLong;
    public int surfing;

    //用户个人信息
    public String nickName;
    public String headPic;
    public int sex;
    public int userType;
    public int userState;
    public long birthday;
    public int wealth;
    public int charm;
    public String intro;
    public String city;
    public int micId;
    public int headgearId;
    public int gifType;
    public int duration;
    public boolean inRoom;
    public List<CacheUserContractInfo> contractList;

    public int creditLevel;              //用户信誉等级
    public String color;                 //昵称颜色
    public long lastActiveTime;          //活跃时间戳
    public boolean online;               //是否在线
    public boolean onlineHidden;          //是否隐身
    public boolean newUser;
    public int carId;

    /**
     * Copies from a UserDetailBean, including wealth and charm through its score getters, plus
     * userState and color. newUser, micId and carId are not copied and stay at their defaults.
     */
    public static UserInfo Build(UserDetailBean data) {
        UserInfo info = new UserInfo();
        info.setUserId(data.userId);
        info.setSurfing(data.surfing);
        info.setUserState(data.userState);
        info.setWealth(data.getWealthScore());
        info.setCharm(data.getCharmScore());
        info.setHeadPic(data.headPic);
        info.setColor(data.color);
        info.setNickName(data.nickName);
        info.setBirthday(data.birthday);
        info.setIntro(data.userDesc);
        info.setSex(data.sex);
        info.setCity(data.city);
        info.setUserType(data.userType);
        info.setOnline(data.online);
        info.setHeadgearId(data.headgearId);
        return info;
    }

    /**
     * Copies from a User and also sets duration and gifType. Wealth, charm, userState, color and
     * newUser are not copied and stay 0, null or false.
     */
    public static UserInfo Build(User data, int duration, int gifType) {
        UserInfo info = new UserInfo();
        info.setUserId(data.userId);
        info.setSurfing(data.surfing);
        info.setHeadPic(data.getHeadPic());
        info.setNickName(data.nickName);
        info.setBirthday(data.getBirthday());
        info.setIntro(data.userDesc);
        info.setSex(data.sex);
        info.setCity(data.city);
        info.setOnline(data.online);
        info.setUserType(data.userType);
        info.setHeadgearId(data.headgearId);
        info.setDuration(duration);
        info.setGifType(gifType);
        return info;
    }

    /**
     * Builds from the session's current User. When there is none, it returns an empty instance
     * with userId 0 rather than null.
     */
    public static UserInfo BuildSelf() {
        UserInfo info = new UserInfo();
        User user = UserSession.getInstance().getUser();
        if (user != null) {
            // Scores default to 0 when the session has no level record. Otherwise they come from
            // UserLevelBean, which itself returns 0 for a missing type.
            int wealth = UserSession.getInstance().getUserLevel() == null ? 0 : UserSession.getInstance().getUserLevel().getWealthScore();
            int charm = UserSession.getInstance().getUserLevel() == null ? 0 : UserSession.getInstance().getUserLevel().getCharmScore();
            info.setUserId(user.userId);
            info.setSurfing(user.surfing);
            info.setWealth(wealth);
            info.setCharm(charm);
            info.setHeadPic(user.getHeadPic());
            info.setNickName(user.nickName);
            info.setBirthday(user.getBirthday());
            info.setIntro(user.userDesc);
            info.setSex(user.sex);
            info.setCity(user.city);
            info.setUserType(user.userType);
            info.setOnline(user.online);
            info.setHeadgearId(user.headgearId);
            // Only this factory copies newUser.
            info.setNewUser(user.newUser);
        }
        return info;
    }

    /**
     * Sets every given field directly, userIdLong separately from userId. gifType, duration,
     * inRoom, newUser and contractList are not parameters and keep their defaults.
     */
    public UserInfo(int userId, long userIdLong, int surfing, String nickName, String headPic, int sex, long birthday, int wealth, int charm, String intro, int micId, int headgearId, int carId, int userState, int creditLevel, String color, int userType, String city, long lastActiveTime, boolean online, boolean onlineHidden) {
        this.userId = userId;
        this.userIdLong = userIdLong;
        this.surfing = surfing;
        this.nickName = nickName;
        this.headPic = headPic;
        this.sex = sex;
        this.birthday = birthday;
        this.wealth = wealth;
        this.charm = charm;
        this.intro = intro;
        this.micId = micId;
        this.headgearId = headgearId;
        this.carId = carId;
        this.userState = userState;
        this.creditLevel = creditLevel;
        this.color = color;
        this.userType = userType;
        this.city = city;
        this.lastActiveTime = lastActiveTime;
        this.online = online;
        this.onlineHidden = onlineHidden;
    }

    /**
     * Leaves every field at its default; the Build factories start from this.
     */
    public UserInfo() {
    }

    public int getSurfing() {
        return surfing;
    }

    public void setSurfing(int surfing) {
        this.surfing = surfing;
    }

    public int getGifType() {
        return gifType;
    }

    public void setGifType(int gifType) {
        this.gifType = gifType;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Also widens the id into userIdLong so the two stay in step, e.g. 1000 gives 1000L; negative
     * values carry over unchanged.
     */
    public void setUserId(int userId) {
        this.userId = userId;
        this.userIdLong = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public int getWealth() {
        return wealth;
    }

    public void setWealth(int wealth) {
        this.wealth = wealth;
    }

    public int getCharm() {
        return charm;
    }

    public void setCharm(int charm) {
        this.charm = charm;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getMicId() {
        return micId;
    }

    public void setMicId(int micId) {
        this.micId = micId;
    }

    public int getHeadgearId() {
        return headgearId;
    }

    public void setHeadgearId(int headgearId) {
        this.headgearId = headgearId;
    }

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public int getUserState() {
        return userState;
    }

    public void setUserState(int userState) {
        this.userState = userState;
    }

    public int getCreditLevel() {
        return creditLevel;
    }

    public void setCreditLevel(int creditLevel) {
        this.creditLevel = creditLevel;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Boxes the primitive into a Long, so the result is never null.
     */
    public Long getLastActiveTime() {
        return lastActiveTime;
    }

    public void setLastActiveTime(long lastActiveTime) {
        this.lastActiveTime = lastActiveTime;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean getOnline() {
        return this.online;
    }

    /**
     * getOnlineHidden and isOnlineHidden read the same field, as getOnline and isOnline do.
     */
    public boolean getOnlineHidden() {
        return this.onlineHidden;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean val) {
        this.newUser = val;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isOnlineHidden() {
        return onlineHidden;
    }

    public void setOnlineHidden(boolean onlineHidden) {
        this.onlineHidden = onlineHidden;
    }

    public boolean isInRoom() {
        return inRoom;
    }

    public void setInRoom(boolean inRoom) {
        this.inRoom = inRoom;
    }

    public void setUserIdLong(long userIdLong) {
    }

    public long getUserIdLong() {
        return userIdLong;
    }

    public List<CacheUserContractInfo> getContractList() {
        return contractList;
    }

    public void setContractList(List<CacheUserContractInfo> contractList) {
        this.contractList = contractList;
    }

    /**
     * Overwrites nickName, headPic, birthday, wealth, charm, intro, city, userType, headgearId,
     * lastActiveTime, online and newUser with u's values, even when those are null or 0. Every
     * other field, userId included, keeps this instance's value.
     */
    public void update(UserInfo u) {
        this.nickName = u.nickName;
        this.headPic = u.headPic;
        this.birthday = u.birthday;
        this.wealth = u.wealth;
        this.charm = u.charm;
        this.intro = u.intro;
        this.city = u.city;
        this.userType = u.userType;
        this.headgearId = u.headgearId;
        this.lastActiveTime = u.lastActiveTime;
        this.online = u.online;
        this.newUser = u.newUser;
    }

    /**
     * Compares by hashCode, which is userId. Two instances with the same id are therefore equal
     * however much their other fields differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof UserInfo) {
            return this.hashCode() == obj.hashCode();
        } else {
            return false;
        }
    }

    /**
     * Uses userId directly, e.g. userId 1000 hashes to 1000; userIdLong is ignored.
     */
    @Override
    public int hashCode() {
        return this.userId;
    }
}
