/*
 * Forwards user detail operations: four go to LantaRenApi microphone calls with arguments in
 * order, and loadUserDetail goes to UserApi2. Only loadUserState adds UserInfo.BuildSelf() itself;
 * the other three LantaRenApi calls take a UserInfo from the caller.
 */
package app.data.remote;

import app.callback.ApiObserver;
import app.lantaren.contract.UserDetailContract;

import api.request.UserApi2;
import api.request.LantaRenApi;

import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.userCenter.bean.UserDetailBean;

/**
 * Adapts LantaRenApi + UserApi2 to UserDetailContract.UserDetailOps.
 */
public class UserDetailApiAdapter implements UserDetailContract.UserDetailOps {

    @Override
    public void setUserAttr(int seatIndex, int microphone, UserInfo channelLevel, int accountLevel, ApiObserver callback) {
        LantaRenApi.invationMicrophone(seatIndex, microphone, channelLevel, accountLevel, callback);
    }

    @Override
    public void setUserState(int seatIndex, int microphone, UserInfo channelLevel, ApiObserver callback) {
        LantaRenApi.kickFromMicrophone(seatIndex, microphone, channelLevel, callback);
    }

    @Override
    public void setUserValue(int seatIndex, int microphone, UserInfo channelLevel, long accountLevel, ApiObserver callback) {
        // accountLevel is a long here and goes last before the callback.
        LantaRenApi.kickUserTimed(seatIndex, microphone, channelLevel, accountLevel, callback);
    }

    @Override
    public void loadUserState(int userId, int roomId, ApiObserver callback) {
        // The current UserInfo from BuildSelf() goes third, after userId and roomId.
        LantaRenApi.refuseInvationMicrophone(userId, roomId, UserInfo.BuildSelf(), callback);
    }

    @Override
    public void loadUserDetail(int userId, ApiObserver<UserDetailBean> callback) {
        // The int userId becomes its decimal string, so 42 is sent as "42", because getUserDetail
        // takes a String.
        UserApi2.getUserDetail("" + userId, callback);
    }
}
