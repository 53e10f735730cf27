/*
 * Sends through LantaRenApi.sendInvitation, passing type, action and userId in order and appending
 * UserInfo.BuildSelf() before the callback on every call.
 */
package app.data.remote;

import app.callback.ApiObserver;
import app.lantaren.contract.ChatRoomContract;

import api.request.LantaRenApi;

import com.telvavan.renvalor.login.bean.UserInfo;

/**
 * Adapts LantaRenApi to ChatRoomContract.ChatRoomOps.
 */
public class StringPairApiAdapter implements ChatRoomContract.ChatRoomOps {

    @Override
    public void sendMessage(int type, String action, String userId, ApiObserver callback) {
        LantaRenApi.sendInvitation(type, action, userId, UserInfo.BuildSelf(), callback);
    }
}
