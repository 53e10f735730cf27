/*
 * Maps muting onto LantaRenApi admin calls: muteUser goes to addAdmin and unmuteUser to
 * removeAdmin, each with the caller's three values and callback unchanged.
 */
package app.data.remote;

import app.callback.ApiObserver;
import app.lantaren.contract.MuteContract;

import api.request.LantaRenApi;

import com.telvavan.renvalor.login.bean.UserInfo;

/**
 * Adapts LantaRenApi to MuteContract.MuteOps.
 */
public class UserInfoActionApiAdapter implements MuteContract.MuteOps {

    @Override
    public void muteUser(int userId, int microphone, UserInfo channelLevel, ApiObserver callback) {
        // The UserInfo is passed as given; no BuildSelf() is added here.
        LantaRenApi.addAdmin(userId, microphone, channelLevel, callback);
    }

    @Override
    public void unmuteUser(int userId, int microphone, UserInfo channelLevel, ApiObserver callback) {
        // Forwards to removeAdmin with the arguments in the order given.
        LantaRenApi.removeAdmin(userId, microphone, channelLevel, callback);
    }
}
