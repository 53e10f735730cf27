/*
 * Both calls read the current user's id from UserSession, so a user must be in the session before
 * either runs.
 */
package app.usercenter;

import api.request.UserApi2;

import app.callback.ApiObserver;
import app.session.UserSession;

import mvp.contract.FansContract;

public class FollowImpl implements FansContract.Model {
    @Override
    public void fetchFans(String userId, ApiObserver callback) {
        UserApi2.getUserCheckCode(UserSession.getInstance().getUser().userId,
                userId, callback);
    }

    @Override
    public void fetchFansCount(ApiObserver callBack) {
        // Sends the fixed mode value 4.
        UserApi2.setUserLoginMode(UserSession.getInstance().getUser().userId,
                4, callBack);
    }
}
