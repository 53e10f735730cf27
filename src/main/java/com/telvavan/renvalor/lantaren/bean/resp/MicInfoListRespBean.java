/*
 * Carries one mic slot record from a response and turns it into a MicInfo through toMicInfo. The
 * fields are public and have plain getters and setters. toMicInfo does not copy birthday, initTime
 * or medalLevel.
 */
package com.telvavan.renvalor.lantaren.bean.resp;

import com.telvavan.renvalor.bussinessModel.api.bean.CacheUserSimpleInfo;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.lantaren.bean.MicInfo;

public class MicInfoListRespBean {

    public long birthday;
    public int fireNum;
    public int microphoneState;
    public long time;
    public CacheUserSimpleInfo user;
    public int userId;
    public long joinTime;
    public int microphoneIndex;
    public int medalLevel;
    public long initTime;

    public long getBirthday() {
        return birthday;
    }

    public int getFireNum() {
        return fireNum;
    }

    public int getMicrophoneState() {
        return microphoneState;
    }

    public long getTime() {
        return time;
    }

    public CacheUserSimpleInfo getUser() {
        return user;
    }

    public int getUserId() {
        return userId;
    }

    public long getInitTime() {
        return initTime;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public int getMedalLevel() {
        return medalLevel;
    }

    public int getMicrophoneIndex() {
        return microphoneIndex;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setFireNum(int fireNum) {
        this.fireNum = fireNum;
    }

    public void setMicrophoneState(int microphoneState) {
        this.microphoneState = microphoneState;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUser(CacheUserSimpleInfo user) {
        this.user = user;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setInitTime(long initTime) {
        this.initTime = initTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public void setMedalLevel(int medalLevel) {
        this.medalLevel = medalLevel;
    }

    public void setMicrophoneIndex(int microphoneIndex) {
        this.microphoneIndex = microphoneIndex;
    }

    /**
     * Copies the index, the state, fireNum as profits, time, and joinTime as take-up time into a
     * new MicInfo. Each call builds a fresh object, so changing the result does not touch this
     * bean.
     */
    public MicInfo toMicInfo() {
        MicInfo micInfo = new MicInfo();
        micInfo.setMicId(microphoneIndex);
        micInfo.setMicState(microphoneState);
        micInfo.setProfits(fireNum);
        micInfo.setTime(time);
        micInfo.setTakeUpTime(joinTime);
        // A userId of 0 is treated as an empty slot: no mic user is set, whatever user holds.
        if (userId != 0) {
            UserInfo micUser = new UserInfo();
            micUser.setUserId(userId);
            // When user is present, its toUserInfo result replaces the stub built above, so the id
            // comes from that conversion. When user is null, a UserInfo holding only userId is
            // attached; for example, userId 42 with no user gives a mic user whose only value is
            // id 42.
            if (user != null) {
                micUser = user.toUserInfo();
            }
            micInfo.setMicUser(micUser);
        }
        return micInfo;
    }
}
