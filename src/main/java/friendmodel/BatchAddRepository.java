package friendmodel;

import api.request.FriendApi;
import app.callback.ApiObserver;
import app.contract.StringListContract;

import java.util.List;

/**
 * Adds every user id of the list as a friend in one request (BatchAddPresenter).
 */
public class BatchAddRepository implements StringListContract.StringListLoader {

    @Override
    public void loadStringList(List<String> list, ApiObserver observer) {
        FriendApi.subscribeFriends(list, observer);
    }
}
