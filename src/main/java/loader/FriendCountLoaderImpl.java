/*
 * Fetches the friend count by passing the observer straight to FriendApi.getFriendNum, which
 * answers with a FriendNumBean.
 */
package loader;

import api.request.FriendApi;
import app.callback.ApiObserver;
import app.contract.FriendCountContract;

import com.telvavan.renvalor.friend.bean.FriendNumBean;

public class FriendCountLoaderImpl implements FriendCountContract.FriendCountLoader {

    @Override
    public void loadFriendCount(ApiObserver<FriendNumBean> observer) {
        FriendApi.getFriendNum(observer);
    }
}
