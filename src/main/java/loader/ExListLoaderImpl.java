package loader;

import api.request.FriendApi;
import app.callback.ApiObserver;
import app.contract.ExListContract;
import app.social.FriendListManager;

import com.telvavan.renvalor.bussinessModel.bean.ExBean;

import java.util.List;

/**
 * Former friends (ExListActivity): the list comes from FriendListManager; one entry can be
 * deleted, all entries cleared, or one friendship recovered by applying again with a message.
 */
public class ExListLoaderImpl implements ExListContract.ExListLoader {

    @Override
    public void loadExListAll(ApiObserver<List<ExBean>> observer) {
        FriendListManager.getInstance().refreshFriends(observer);
    }

    @Override
    public void loadExListPage(int userId, ApiObserver observer) {
        FriendApi.deleteCleanFriend(userId, observer);
    }

    @Override
    public void loadExListByName(int userId, String message, ApiObserver observer) {
        FriendApi.applyFriend(String.valueOf(userId), 1, message, observer);
    }

    @Override
    public void loadExListLatest(ApiObserver observer) {
        FriendApi.deleteCleanAllFriends(observer);
    }
}
