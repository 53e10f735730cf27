/*
 * Forwards room member calls to LantaRenApi: loadMembers passes its four values straight through,
 * while sendInvite also adds UserInfo.BuildSelf() before the callback.
 */
package app.data.remote;

import app.callback.ApiObserver;
import app.lantaren.contract.RoomMemberContract;

import api.request.LantaRenApi;

import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.lantaren.bean.resp.UserInfoRespBean;

import java.util.List;

/**
 * Adapts LantaRenApi to RoomMemberContract.RoomMemberOps.
 */
public class RoomApiAdapter implements RoomMemberContract.RoomMemberOps {

    @Override
    public void loadMembers(int method, String input, long userId, int roomId, ApiObserver<List<UserInfoRespBean>> callback) {
        // userId is a long and goes third, between input and roomId.
        LantaRenApi.getBlackList(method, input, userId, roomId, callback);
    }

    @Override
    public void sendInvite(int method, String input, String invitation, ApiObserver callback) {
        LantaRenApi.unkickUser(method, input, invitation, UserInfo.BuildSelf(), callback);
    }
}
