/*
 * Holds a list of user ids fetched from the server and answers membership checks against it. Every
 * check returns false until a fetch succeeds, and a failed fetch keeps the previous list.
 */
package app.social;

import com.telvavan.renvalor.base.request.exception.ApiException;

import java.util.List;

import api.request.LantaRenApi;
import app.callback.ApiObserver;

public class UserIdCache {

    public static final UserIdCache instance = new UserIdCache();

    public static UserIdCache getInstance() {
        return instance;
    }

    public List<Integer> userIds;

    public void fetchUserIds() {
        LantaRenApi.getWeekGoodsList(new ApiObserver<List<Integer>>() {
            @Override
            public void onSuccess(List<Integer> list) {
                // Replaces the list as a whole; a null response makes containsUserId return false
                // again.
                userIds = list;
            }

            @Override
            public void onError(ApiException e) {}
        });
    }

    public boolean containsUserId(int userId) {
        if (userIds == null) return false;
        return userIds.contains(userId);
    }

}
