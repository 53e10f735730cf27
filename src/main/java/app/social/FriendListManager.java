/*
 * Holds an in-memory list of friends as ExBean entries, filled from FriendApi.getSubFriendList and
 * kept current by EventBus events and the delete calls. fetchFriends registers the object for
 * events and appends the server list, while refreshFriends clears the list first and hands it to a
 * callback. System commands and friend events add bare entries or remove entries by user id, and
 * isFriend answers from the same list. The Subscribe handlers run on the main thread, and
 * getFriends hands out the list itself.
 */
package app.social;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.bussinessModel.api.bean.UserFriendInfoBean;
import com.telvavan.renvalor.bussinessModel.api.bean.UserFriendListInfoBean;
import com.telvavan.renvalor.bussinessModel.bean.ExBean;
import com.telvavan.renvalor.login.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import api.request.FriendApi;
import app.callback.ApiObserver;
import app.event.FriendDeleteEvent;
import app.event.FriendChangeEvent;
import app.event.FriendStateEvent;
import app.chat.command.SystemCommandParser;
import app.session.UserSession;
import app.util.EventBusHelper;

public class FriendListManager {

    public static FriendListManager instance;
    public List<ExBean> friendList = new ArrayList<>();

    public FriendListManager() {
    }

    public static FriendListManager getInstance() {
        if (instance == null) {
            instance = new FriendListManager();
        }
        return instance;
    }

    public void fetchFriends() {
        // The event handlers receive nothing until this runs. This path appends to friendList
        // without clearing it first, and a failed request leaves the list as it was.
        EventBusHelper.register(this);
        FriendApi.getSubFriendList(new ApiObserver<UserFriendListInfoBean<UserFriendInfoBean>>() {
            @Override
            public void onSuccess(UserFriendListInfoBean<UserFriendInfoBean> data) {
                if (data != null && data.getFriendList() != null) {
                    for (UserFriendInfoBean f : data.getFriendList()) {
                        if (f.getUser() != null) {
                            ExBean friend = new ExBean();
                            friend.setBreakTime(f.getCreateTime());
                            friend.setFriendTime(f.getFriendTime());
                            friend.setUserInfo(f.getUser().toUserInfo());
                            // passive is true when the current user is not the one recorded as
                            // deleting; with no session user it keeps the ExBean default.
                            if (UserSession.getInstance().getUser() != null) {
                                friend.setPassive(UserSession.getInstance().getUser().userId != f.getDeleteUserId());
                            }
                            FriendListManager.this.friendList.add(friend);
                        }
                    }
                }
            }

            @Override
            public void onFailure(ApiException error) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SystemCommandParser command) {
        int v = command.commandType;

        // Command types 1, 2 and 4 remove the other user, and 5 adds a bare entry built from
        // command.userInfo; any other type is ignored.
        if (v == 1 || v == 2 || v == 4) {
            UserInfo other = command.userInfo;
            int otherId = other.getUserId();
            removeFriendById(otherId);
            return;
        }

        if (v == 5) {
            UserInfo other = command.userInfo;
            addFriendLocal(other);
        }
    }

    public List<ExBean> getFriends() {
        return friendList;
    }

    public void refreshFriends(final ApiObserver<List<ExBean>> callback) {
        // Cleared before the request, so getFriends returns an empty list until the response
        // arrives, and the list stays empty on failure.
        friendList.clear();
        FriendApi.getSubFriendList(new ApiObserver<UserFriendListInfoBean<UserFriendInfoBean>>() {
            @Override
            public void onSuccess(UserFriendListInfoBean<UserFriendInfoBean> data) {
                if (data != null && data.getFriendList() != null) {
                    for (UserFriendInfoBean f : data.getFriendList()) {
                        if (f.getUser() != null) {
                            ExBean friend = new ExBean();
                            friend.setBreakTime(f.getCreateTime());
                            friend.setFriendTime(f.getFriendTime());
                            friend.setUserInfo(f.getUser().toUserInfo());
                            if (UserSession.getInstance().getUser() != null) {
                                friend.setPassive(UserSession.getInstance().getUser().userId != f.getDeleteUserId());
                            }
                            FriendListManager.this.friendList.add(friend);
                        }
                    }
                }
                // Reached even when data or its list is null, in which case the callback gets the
                // emptied list; it receives friendList itself.
                callback.onSuccess(friendList);
            }

            @Override
            public void onFailure(ApiException error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Scans the whole list and keeps the last match, so with several entries for one id the later
     * one is returned; returns null when none matches.
     */
    private ExBean findFriendById(int userId) {
        ExBean target = null;
        for (ExBean f : friendList) {
            if (f.getUserInfo().getUserId() == userId) {
                target = f;
            }
        }
        return target;
    }

    public void deleteFriend(int userId, final ApiObserver callback) {
        FriendApi.deleteCleanFriend(userId, new ApiObserver() {
            @Override
            public void onSuccess(Object data) {
                // The local entry is removed only after the server accepts the delete.
                removeFriendById(userId);
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(ApiException error) {
                callback.onError(error);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FriendStateEvent action) {
        int userId = action.userId;
        removeFriendById(userId);
    }

    /**
     * Removes one entry per call; any other entries with the same id stay in the list.
     */
    private void removeFriendById(int userId) {
        ExBean old = findFriendById(userId);
        if (old != null) {
            friendList.remove(old);
        }
    }

    public void clearFriends(final ApiObserver callback) {
        FriendApi.deleteCleanAllFriends(new ApiObserver() {
            @Override
            public void onFailure(ApiException error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(Object data) {
                // The local list is cleared only on success.
                friendList.clear();
                callback.onSuccess(data);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FriendChangeEvent event) {
        // Adds an entry holding only the user id, without checking for an existing one. isFriend
        // turns true at once, but the other profile fields are unset.
        int userId = event.userId;
        UserInfo u = new UserInfo();
        u.setUserId(userId);
        addFriendLocal(u);
    }

    public boolean isFriend(int userId) {
        boolean result = findFriendById(userId) != null;
        return result;
    }

    private void addFriendLocal(UserInfo userInfo) {
        ExBean f = new ExBean();
        f.setUserInfo(userInfo);
        friendList.add(f);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FriendDeleteEvent event) {
        int userId = event.userId;
        removeFriendById(userId);
    }
}
