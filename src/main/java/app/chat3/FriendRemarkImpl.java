/*
 * Delegates remark updates to the FriendManager singleton, which receives the callback and so
 * decides when it fires.
 */
package app.chat3;

import app.social.FriendManager;

import app.callback.ApiObserver;

import app.chat.contract.FriendRemarkContract;

public class FriendRemarkImpl implements FriendRemarkContract.Model {
    @Override
    public void updateRemarks(int friendId, String remarks, ApiObserver callback) {
        FriendManager.getInstance().updateRemarks(friendId, remarks, callback);
    }
}
