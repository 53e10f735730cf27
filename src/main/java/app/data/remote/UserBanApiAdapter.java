package app.data.remote;

import api.request.LantaRenApi;
import app.callback.ApiObserver;
import app.lantaren.contract.UserBanContract;

import com.telvavan.renvalor.lantaren.bean.resp.UserInfoRespBean;
import com.telvavan.renvalor.login.bean.UserInfo;

/**
 * Adapts LantaRenApi to UserBanContract.UserBanOps: the room user (whose messageBanTime tells the
 * ban), and the message ban and unban sent by the current user.
 */
public class UserBanApiAdapter implements UserBanContract.UserBanOps {

    /** User type sent with the ban requests. */
    public static final int USER_TYPE = 0;

    @Override
    public void queryBanStatus(int roomId, int roomType, int userId, ApiObserver<UserInfoRespBean> callback) {
        LantaRenApi.getUserInfo(roomId, userId, roomType, callback);
    }

    @Override
    public void banUser(int roomId, int roomType, UserInfo user, long time, ApiObserver callback) {
        LantaRenApi.banMessage(roomId, roomType, USER_TYPE, time, user, UserInfo.BuildSelf(), callback);
    }

    @Override
    public void unbanUser(int roomId, int roomType, UserInfo user, ApiObserver callback) {
        LantaRenApi.unbanMessage(roomId, roomType, USER_TYPE, user, UserInfo.BuildSelf(), callback);
    }
}
