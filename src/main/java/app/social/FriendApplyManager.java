/*
 * Tracks friend applications for the current user using three lists. pendingApplies holds the
 * user's outgoing requests with their send times, friends holds entries from the friend-apply list
 * and from incoming apply commands, and appliedUserIds holds ids persisted in preferences per
 * account. loadApplies registers for events and loads all three lists. Later, system commands and
 * friend events add or remove entries and post FriendListChangedEvent and ConversationRefreshEvent
 * so that screens refresh. applyFriendWithMessage skips the network call while a request to the
 * same user is less than seven days old.
 */
package app.social;

import app.util.EventBusHelper;
import app.util.PreferenceUtil;
import app.util.ToastHelper;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.application.App;
import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.bussinessModel.api.bean.UserFriendApplyInfoBean;
import com.telvavan.renvalor.bussinessModel.api.bean.UserFriendListInfoBean;
import com.telvavan.renvalor.bussinessModel.bean.ApplyBean;
import com.telvavan.renvalor.chat.bean.ChatUserInfoBean;
import com.telvavan.renvalor.friend.bean.ApplyListBean;
import com.telvavan.renvalor.friend.bean.resp.FriendInfoBean;
import com.telvavan.renvalor.login.bean.User;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import api.request.ChatApi;
import api.request.FriendApi;
import app.callback.ApiObserver;
import app.chat.command.SystemCommandParser;
import app.event.ConversationRefreshEvent;
import app.dialog.LoadingDialog;
import app.event.FriendAddedEvent;
import app.event.FriendChangeEvent;
import app.event.FriendListChangedEvent;
import app.event.FriendStateEvent;
import app.event.RefreshFriendsEvent;
import app.session.UserSession;

public class FriendApplyManager {
    public static FriendApplyManager instance;
    /**
     * Entries older than APPLY_EXPIRE_MS are removed lazily, by hasRecentApply.
     */
    public List<ApplyBean> pendingApplies = new ArrayList<>();
    /**
     * FriendManager's friend list is a separate list; addPendingFriend inserts new entries at the
     * front.
     */
    public List<FriendInfoBean> friends = new ArrayList<>();
    public List<Integer> appliedUserIds = new ArrayList<>();

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    public static final int TYPE_9 = 9;
    public static final int TYPE_10 = 10;
    public static final int TYPE_11 = 11;
    public static final int TYPE_12 = 12;

    public static FriendApplyManager getInstance() {
        if (instance == null) {
            instance = new FriendApplyManager();
        }
        return instance;
    }

    public List<Integer> getAppliedUserIds() {
        return appliedUserIds;
    }

    public List<FriendInfoBean> getFriendList() {
        return friends;
    }

    /**
     * Counts apply entries whose user is not in appliedUserIds. For example, entries for users 1,
     * 2 and 3 with appliedUserIds [2, 9] give 3 - 1 = 2.
     */
    public int getPendingCount() {
        if (friends == null) return 0;
        int count = friends.size();
        if (friends.size() == 0 || appliedUserIds.size() == 0) return count;
        for (Integer id : appliedUserIds) {
            for (FriendInfoBean f : friends) {
                if (id == f.getUserId()) {
                    count--;
                    break;
                }
            }
        }
        return count;
    }

    public void loadApplies() {
        // This registration is what lets the @Subscribe handlers below receive events. After it,
        // the server's apply-to list is loaded into pendingApplies asynchronously, while the
        // persisted ids are read synchronously.
        EventBusHelper.register(this);
        // 获取申请列表
        FriendApi.getApplyToList( 0L, new ApiObserver<UserFriendListInfoBean<UserFriendApplyInfoBean>>() {
            @Override
            public void onSuccess(UserFriendListInfoBean<UserFriendApplyInfoBean> data) {
                if (data.getFriendList() == null) return;
                for (UserFriendApplyInfoBean item : data.getFriendList()) {
                    addPendingApply(item.getUserId(), item.getCreateTime());
                }
            }

            @Override
            public void onError(ApiException e) {}
        });

        // 已申请的id列表
        List<Double> list = PreferenceUtil.getInstance().get("ALREADY_APPLY_USER_ID_LIST" + UserSession.getInstance().getUser().userId, List.class);
        if (list != null && list.size() > 0) {
            for (double id : list) {
                // Ids are appended without clearing, so calling loadApplies twice without clearAll
                // in between adds them twice.
                appliedUserIds.add((int) id);
            }
        }

        loadApplyList();
    }

    public void clearAll() {
        friends.clear();
        appliedUserIds.clear();
        pendingApplies.clear();
    }

    public void loadApplyList() {
        // 获取好友申请列表
        FriendApi.getFriendApplyList(new ApiObserver<ApplyListBean>() {
            @Override
            public void onSuccess(ApplyListBean data) {
                if (data == null) return;
                // Replaces the whole list; setFriends skips entries that have no user object.
                setFriends(data.getFriendList());
            }

            @Override
            public void onError(ApiException e) {}
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SystemCommandParser event) {
        switch (event.type) {
            case TYPE_1:
                // Nothing is added if the user is already in friends or is already a friend in
                // FriendManager.
                addPendingFriend(event.user.getUserId(), event.applyMessage);
                break;
            case TYPE_2:
            case TYPE_4:
            case TYPE_5:
                int userId;
                // If the current user sent the command, the affected user is otherUserId;
                // otherwise it is the sender.
                if (event.user.getUserId() == UserSession.getInstance().getUser().userId) {
                    userId = event.otherUserId;
                } else {
                    userId = event.user.getUserId();
                }
                removeApply(userId);
                removeFriend(userId);
                break;
        }
    }

    public void setFriends(List<FriendInfoBean> friends) {
        this.friends.clear();
        // The old list is cleared first, so a null or empty argument leaves it empty.
        if (friends == null || friends.size() == 0) return;
        for (FriendInfoBean item : friends) {
            if (item.getUser() == null) {
                continue;
            }
            this.friends.add(item);
        }
    }

    public boolean isFriend(int userId) {
        for (FriendInfoBean item : friends) {
            if (item.getUserId() == userId) return true;
        }
        return false;
    }

    public void setAppliedUserIds(List<Integer> ids) {
        // Replaces only the list reference; the copy saved in preferences is not updated.
        appliedUserIds = ids;
    }

    public void addPendingFriend(int userId, String applyMessage) {
        if (isFriend(userId)) {
            return;
        }

        if (FriendManager.getInstance().hasFriend(userId)) {
            return;
        }

        ChatApi.getCachedUser(String.valueOf(userId), new ApiObserver<ChatUserInfoBean>() {
            @Override
            public void onSuccess(ChatUserInfoBean userInfoBean) {
                // Checked again because another add for the same user may have completed while the
                // user lookup was running.
                if (isFriend(userId)) return;
                FriendInfoBean friend = FriendInfoBean.conversionBean(userInfoBean);
                friend.setApplyMessage(applyMessage);
                friends.add(0, friend);
                EventBus.getDefault().post(new FriendListChangedEvent());
                EventBus.getDefault().post(new ConversationRefreshEvent());
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    public void removeFriend(int userId) {
        for (FriendInfoBean item : friends) {
            if (item.getUserId() == userId) {
                friends.remove(item);

                // The Integer cast selects remove(Object). Preferences are rewritten only when an
                // id was actually removed.
                if (appliedUserIds.remove((Integer) item.getUserId())) {
                    PreferenceUtil.getInstance().put("ALREADY_APPLY_USER_ID_LIST" + UserSession.getInstance().getUser().userId, appliedUserIds);
                }


                EventBus.getDefault().post(new ConversationRefreshEvent());
                EventBus.getDefault().post(new FriendListChangedEvent());

                // Breaking right after the remove keeps the loop from continuing over the changed
                // list.
                break;
            }
        }
    }

    public void removeApply(int userId) {
        for (ApplyBean item : pendingApplies) {
            if (item.getAppliedUserId() == userId) {
                // Returning right after the remove keeps iteration from resuming; only the first
                // matching entry is removed.
                pendingApplies.remove(item);
                return;
            }
        }
    }

    private void addPendingApply(int userId, long time) {
        ApplyBean item = new ApplyBean();
        User self = UserSession.getInstance().getUser();
        // If no user is logged in, the applying user is left unset.
        if (self != null) item.setApplyUserId(self.userId);
        item.setAppliedUserId(userId);
        item.setApplyTime(time);
        pendingApplies.add(item);
    }

    /**
     * Seven days: 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms.
     */
    public static final long APPLY_EXPIRE_MS = 7L * 24 * 60 * 60 * 1000;

    public boolean hasRecentApply(int userId) {
        for (ApplyBean apply : pendingApplies) {
            if (apply.getAppliedUserId() == userId) {
                // For example, a request sent 8 days ago is 691,200,000 ms old, which is over the
                // limit. It is removed, false is returned, and a new request goes out.
                if (System.currentTimeMillis() - apply.getApplyTime() > APPLY_EXPIRE_MS) {
                    pendingApplies.remove(apply);
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    public void applyFriend(int userId, int sourceType, ApiObserver observer) {
        applyFriendWithMessage(userId, sourceType, "", observer);
    }

    public void applyFriendWithMessage(int userId, int sourceType, String message, ApiObserver observer) {

        if (hasRecentApply(userId)) {
            // A recent request counts as a success without any network call, with a placeholder
            // Object as the data.
            observer.onSuccess(new Object());
            return;
        }

        FriendApi.applyFriend("" + userId, sourceType, message, new ApiObserver() {
            @Override
            public void onSuccess(Object data) {
                // 记录申请时间
                addPendingApply(userId, System.currentTimeMillis());
                // Together with the recorded time, this makes repeat calls within seven days
                // return early through hasRecentApply.
                EventBus.getDefault().post(new FriendAddedEvent(userId));
                observer.onSuccess(data);
            }

            @Override
            public void onError(ApiException e) {
                // Code 30005 is handled like a success and recorded. Codes 30012 and 30015 dismiss
                // the shared loading dialog and show a toast; 30012 then passes the error on,
                // while for 30015 the observer gets no callback. Any other code goes to onError.
                switch (e.getCode()) {
                    case 30005:
                        addPendingApply(userId, System.currentTimeMillis());
                        EventBus.getDefault().post(new FriendAddedEvent(userId));
                        observer.onSuccess(new Object());
                        break;
                    case 30012:
                        LoadingDialog.getInstance(App.appContext).dismiss();
                        ToastHelper.showShortResource(R.string.text_apply_reach_limit);
                        observer.onError(e);
                        break;
                    case 30015:
                        LoadingDialog.getInstance(App.appContext).dismiss();
                        ToastHelper.showShortResource(R.string.open_disturb_tip);
                        break;
                    default:
                        observer.onError(e);
                 }
            }

            });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FriendStateEvent event) {
        removeFriend(event.userId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshFriendsEvent event) {
        // Drops any pending outgoing request to a user who now appears in FriendManager's friend
        // list.
        List<FriendInfoBean> friends = FriendManager.getInstance().getFriends();
        for (FriendInfoBean friend : friends) {
            removeApply(friend.getUserId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FriendChangeEvent event) {
        // Removes the user from both the apply entries and the outgoing requests.
        removeFriend(event.userId);
        removeApply(event.userId);
    }

    public void reset() {
        // Unlike clearAll, only the apply entries are cleared, and listeners are told to refresh.
        friends.clear();
        EventBus.getDefault().post(new ConversationRefreshEvent());
        EventBus.getDefault().post(new FriendListChangedEvent());
    }
}
