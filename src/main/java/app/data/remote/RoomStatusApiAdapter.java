/*
 * Forwards both operations to LantaRenApi follow calls, each adding UserInfo.BuildSelf() as the
 * third argument; results come back untyped on the callback.
 */
package app.data.remote;

import app.callback.ApiObserver;
import app.lantaren.contract.RoomManageContract;

import api.request.LantaRenApi;

import com.telvavan.renvalor.login.bean.UserInfo;

/**
 * Adapts LantaRenApi to RoomManageContract.RoomManageOps.
 */
public class RoomStatusApiAdapter implements RoomManageContract.RoomManageOps {

    @Override
    public void loadBlacklist(int roomId, int channelId, ApiObserver callback) {
        // loadBlacklist is served by followUser, and loadAdmins below by unfollowUser.
        LantaRenApi.followUser(roomId, channelId, UserInfo.BuildSelf(), callback);
    }

    @Override
    public void loadAdmins(int serverId, int roomId, ApiObserver callback) {
        LantaRenApi.unfollowUser(serverId, roomId, UserInfo.BuildSelf(), callback);
    }
}
