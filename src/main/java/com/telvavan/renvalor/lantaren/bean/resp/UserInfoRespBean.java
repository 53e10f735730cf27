/*
 * Holds a user record from a response, with a message ban time, a mic index and an optional
 * contract list, and builds a UserInfo from it through toUserInfo. Equality and hashing use userId
 * alone.
 */
package com.telvavan.renvalor.lantaren.bean.resp;

import androidx.annotation.NonNull;

import com.telvavan.renvalor.bussinessModel.api.bean.CacheUserContractInfo;
import com.telvavan.renvalor.bussinessModel.api.bean.CacheUserSimpleInfo;
import com.telvavan.renvalor.login.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class UserInfoRespBean {

    public CacheUserSimpleInfo user;
    public int userId;
    public long messageBanTime;
    public int microphoneIndex;
    public List<CacheUserContractInfo> cacheUserContractInfoList;

    public long getMessageBanTime() {
        return messageBanTime;
    }

    public int getMicrophoneIndex() {
        return microphoneIndex;
    }

    public CacheUserSimpleInfo getUser() {
        return user;
    }

    public int getUserId() {
        return userId;
    }

    public void setMessageBanTime(long messageBanTime) {
        this.messageBanTime = messageBanTime;
    }

    public void setMicrophoneIndex(int microphoneIndex) {
        this.microphoneIndex = microphoneIndex;
    }

    public void setUser(CacheUserSimpleInfo user) {
        this.user = user;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public boolean equals(@NonNull Object obj) {
        // Two beans are equal when both are UserInfoRespBean and their hashCode values, which are
        // their userIds, match. user, the ban time, the mic index and the contracts play no part.
        return obj instanceof UserInfoRespBean && hashCode() == obj.hashCode();
    }

    @Override
    public int hashCode() {
        return userId;
    }

    public UserInfo toUserInfo() {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(userId);
        if (user != null) {
            // When user is set, its converted UserInfo replaces the stub that held only userId.
            userInfo = user.toUserInfo();
        }
        if (cacheUserContractInfoList != null) {
            // The contract list is copied into a new ArrayList, so later changes to this bean's
            // list do not reach the UserInfo. When the list is null, no contract list is set.
            userInfo.setContractList(new ArrayList<>(cacheUserContractInfoList));
        }
        return userInfo;
    }
}
