/*
 * fetchFollows passes its index unchanged to UserApi2.reportUserClick and gives the callback its
 * result.
 */
package app.usercenter;

import api.request.UserApi2;

import app.callback.ApiObserver;

import mvp.contract.FollowContract;

public class IndexedRequestImpl implements FollowContract.Model {
    @Override
    public void fetchFollows(int index, ApiObserver<Object> callback) {
        UserApi2.reportUserClick(index, callback);
    }
}
