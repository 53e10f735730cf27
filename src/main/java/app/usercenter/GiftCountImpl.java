/*
 * Forwards fetchAdmins to UserApi2.moveUserPic with the id offset by 2, so 5 becomes 7, and 0.
 */
package app.usercenter;

import api.request.UserApi2;

import app.callback.ApiObserver;

import mvp.contract.RoomAdminContract;

public class GiftCountImpl implements RoomAdminContract.Model {

    @Override
    public void fetchAdmins(int userId, ApiObserver callback) {
        UserApi2.moveUserPic(userId + 2, 0, callback);
    }
}
