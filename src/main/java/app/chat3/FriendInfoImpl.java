/*
 * Looks up a friend by id in FriendManager instead of making a ChatApi call.
 */
package app.chat3;

import app.social.FriendManager;

import app.callback.ApiObserver;

import com.telvavan.renvalor.friend.bean.resp.FriendInfoBean;

import app.chat.contract.FriendInfoContract;

public class FriendInfoImpl implements FriendInfoContract.Model {


    @Override
    public void fetchFriendInfo(int friendId, ApiObserver<FriendInfoBean> callback) {
        FriendInfoBean friendInfoBean = FriendManager.getInstance().findFriend(friendId);
        // Reports success synchronously, even when findFriend returns null.
        callback.onSuccess(friendInfoBean);
    }
}
