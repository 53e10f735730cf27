/*
 * Keeps the signed-in user's friend list in memory as one shared singleton and posts EventBus
 * events so screens redraw. refreshFriendList fetches the list from the server, and updateFriends
 * replaces the list after dropping blocked users and giving each friend a pinyin index letter. A
 * main-thread Handler reloads friends' last active times every two minutes. scheduleActiveCheck
 * starts that loop and clearAll stops it, and a generation counter keeps stale replies from
 * queueing another run. The class also stores, per user in preferences, the goods ids whose gif
 * has been shown, and it reacts to system command events by writing chat messages, showing a
 * confirm dialog or removing friends.
 */
package app.social;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util.AppUtils;
import app.util.EventBusHelper;
import app.util.PreferenceUtil;
import app.util.ToastHelper;

import com.telvavan.renvalor.R;
import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.bussinessModel.api.message.chat.BaseChatMessage;
import com.telvavan.renvalor.chat.bean.ChatUserInfoBean;
import com.telvavan.renvalor.chat.bean.CustomChatHistoryBean;
import com.telvavan.renvalor.chat.view.CpNumView;
import com.telvavan.renvalor.common.dialog.ConfirmDialog;
import com.telvavan.renvalor.friend.bean.resp.FriendActiveTimeBean;
import com.telvavan.renvalor.friend.bean.resp.FriendInfoBean;
import com.telvavan.renvalor.friend.bean.resp.FriendListInfoBean;
import com.telvavan.renvalor.login.bean.UserInfo;

import app.activity.ActivityTracker;
import app.callback.ApiObserver;
import app.event.FriendListChangedEvent;
import app.session.UserSession;

import api.request.ChatApi;
import api.request.FriendApi;

import chat.ImManager;

import app.chat.command.SystemCommandParser;
import app.notify.ChatNotifier;
import app.event.ConversationRefreshEvent;
import app.event.FriendRemarksEvent;
import app.event.FriendTitleClearEvent;
import app.event.FriendTitleEvent;
import app.event.FriendChangeEvent;
import app.event.FriendIntegralEvent;
import app.event.FriendStateEvent;
import app.event.RefreshFriendsEvent;

import pinyin.PinyinConverter;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.im.IMCallback;

public class FriendManager {

    /**
     * Message code used both to queue and to remove the active-time poll, so removeMessages
     * cancels only this kind of message.
     */
    public static final int MSG_ACTIVE_CHECK = 876;

    /**
     * 1000 * 60 * 2 = 120000 ms between active-time polls.
     */
    public static final int ACTIVE_CHECK_DELAY = 1000 * 60 * 2;

    /**
     * Created when the class first loads. The constructor then registers with EventBus and reads
     * preferences at that moment.
     */
    public static final FriendManager INSTANCE = new FriendManager();

    /**
     * Shared mutable list returned as-is by getFriends and the sort methods, so callers see every
     * in-place change made here.
     */
    public List<FriendInfoBean> friends = new ArrayList<>();

    /**
     * Goods ids whose gif has been shown for the current user. Duplicates are possible because
     * addGifShowId does not check for them.
     */
    public List<Integer> gifShowIds = new ArrayList<>();

    // Preference key of the user whose ids gifShowIds currently holds
    private String gifShowKey;

    // Bumped by scheduleActiveCheck and clearAll; replies from older requests do not re-queue
    private int activeCheckGeneration;

    // Periodically reloads the friends' last active times
    @SuppressLint("HandlerLeak")
    public Handler activeHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Each run queues the next one from loadActiveTimes, so one message keeps the loop
            // going.
            loadActiveTimes();
        }
    };

    public static FriendManager getInstance() {
        return INSTANCE;
    }

    public FriendManager() {
        // The singleton stays registered for the whole process, so its @Subscribe methods receive
        // events from the start.
        EventBusHelper.register(this);

        // gifShowKey stays null here, so the first ensureGifShowIdsLoaded call clears and reloads
        // this list anyway.
        if (UserSession.getInstance().getUser() != null) {
            List list = PreferenceUtil.getInstance().get(
                    "NEW_FRIEND_GIF_SHOW_LIST" + UserSession.getInstance().getUser().userId, List.class);
            if (list != null && list.size() > 0) {
                // Stored ids come back from JSON as doubles
                for (Object gifId : list) {
                    // Numbers read back through JSON arrive as Double. Any other element type
                    // would throw ClassCastException here.
                    gifShowIds.add(((Double) gifId).intValue());
                }
            }
        }
    }

    public List<FriendInfoBean> getFriends() {
        return friends;
    }

    /**
     * Keeps only states 2 and 3; for example, states [1, 2, 3, 4] give the friends in states 2 and
     * 3. An empty list returns the shared list itself, not a new one.
     */
    public List<FriendInfoBean> getConfirmedFriends() {
        if (friends.size() == 0) return friends;
        List<FriendInfoBean> confirmedFriends = new ArrayList<>();
        for (FriendInfoBean friend : friends) {
            if (friend.getFriendState() != 2
                    && friend.getFriendState() != 3) continue;
            confirmedFriends.add(friend);
        }
        return confirmedFriends;
    }

    /**
     * Keeps only state 4. An empty list again returns the shared list itself.
     */
    public List<FriendInfoBean> getBlacklistedFriends() {
        if (friends.size() == 0) return friends;
        List<FriendInfoBean> blacklisted = new ArrayList<>();
        for (FriendInfoBean friend : friends) {
            if (friend.getFriendState() != 4) continue;
            blacklisted.add(friend);
        }
        return blacklisted;
    }

    /**
     * Reloads the ids only when the signed-in user's key differs from the one last loaded. When
     * signed out it returns at once and keeps whatever list is held.
     */
    private void ensureGifShowIdsLoaded() {
        if (UserSession.getInstance().getUser() == null) return;
        String key = "NEW_FRIEND_GIF_SHOW_LIST" + UserSession.getInstance().getUser().userId;
        if (key.equals(gifShowKey)) return;
        gifShowKey = key;
        gifShowIds.clear();
        List list = PreferenceUtil.getInstance().get(key, List.class);
        if (list != null) {
            for (Object gifId : list) {
                gifShowIds.add(((Double) gifId).intValue());
            }
        }
    }

    /**
     * Requires a signed-in user, since the key is built from getUser().userId. The whole list,
     * duplicates included, is rewritten under that key.
     */
    public void addGifShowId(int goodsId) {
        ensureGifShowIdsLoaded();
        gifShowIds.add(goodsId);
        PreferenceUtil.getInstance().put("NEW_FRIEND_GIF_SHOW_LIST" + UserSession.getInstance().getUser().userId, gifShowIds);
    }

    public void removeGifShowId(int goodsId) {
        ensureGifShowIdsLoaded();
        // remove(Integer.valueOf(...)) removes by value rather than by index, and only the first
        // occurrence. Preferences are written only when something was removed.
        if (gifShowIds.remove(Integer.valueOf(goodsId))) {
            PreferenceUtil.getInstance().put("NEW_FRIEND_GIF_SHOW_LIST" + UserSession.getInstance().getUser().userId, gifShowIds);
        }
    }

    public boolean isGifShown(int goodsId) {
        ensureGifShowIdsLoaded();
        if (gifShowIds.size() == 0) return false;
        for (Integer gifShowId : gifShowIds) {
            // The Integer is unboxed, so values are compared, not references.
            if (gifShowId == goodsId) return true;
        }
        return false;
    }

    /**
     * The generation is bumped first so that a reply still in flight does not queue a second loop.
     * The pending poll is then replaced, so repeated calls leave exactly one queued poll, and the
     * list is also refreshed immediately.
     */
    public void scheduleActiveCheck() {
        activeCheckGeneration++;
        activeHandler.removeMessages(MSG_ACTIVE_CHECK);
        activeHandler.sendEmptyMessageDelayed(MSG_ACTIVE_CHECK, ACTIVE_CHECK_DELAY);
        refreshFriendList();
    }

    public void refreshFriendList() {
        FriendApi.getAllFriendList(0L, new ApiObserver<FriendListInfoBean>() {
            @Override
            public void onSuccess(FriendListInfoBean friendListInfoBean) {
                // A null body leaves the list unchanged and posts nothing.
                if (friendListInfoBean == null) return;
                updateFriends(friendListInfoBean.getFriendList());
            }

            @Override
            public void onError(ApiException e) {
                ToastHelper.showShort("好友列表刷新失败：" + e.getCode());
                // Posted on failure as well, so listeners redraw from the unchanged list.
                EventBus.getDefault().post(new RefreshFriendsEvent());
            }
        });
    }

    public void updateFriends(List<FriendInfoBean> friendInfoBeans) {
        // The list is cleared before the empty check, so a null or empty input leaves no friends
        // and still posts a refresh.
        friends.clear();
        if (friendInfoBeans == null || friendInfoBeans.size() == 0) {
            EventBus.getDefault().post(new RefreshFriendsEvent());
            return;
        }

        // Works on a copy, so the caller's list is not the one handed to filterBlockedUsers.
        List<FriendInfoBean> friendList = new ArrayList<>(friendInfoBeans);
        friendList = BlackListManager.getInstance().filterBlockedUsers(friendList);
        for (FriendInfoBean friendInfoBean : friendList) {
            friendInfoBean.changeFriendTime();
            String name = friendInfoBean.getRemarks();
            // Remarks take precedence; the nickname is used only when remarks are empty or null.
            if (TextUtils.isEmpty(name)) name = friendInfoBean.getUser().getNickName();

            // Index by the first letter of the name's pinyin, "#" for anything else
            try {
                // The pinyin syllables are joined with "-", and the index is the upper-cased first
                // letter of the first syllable; for example, "zhang-san" gives "Z". A first
                // character outside A–Z gives "#".
                String pinyin = PinyinConverter.toPinyin(name, "-");
                String[] str = pinyin.split("-");
                String Pinyin = str[0].substring(0, 1).toUpperCase();
                String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
                if (letters.contains(Pinyin)) {
                    friendInfoBean.setPinYinIndex(Pinyin);
                } else {
                    friendInfoBean.setPinYinIndex("#");
                }
            } catch (Exception e) {
                // Any failure, such as an empty first syllable making substring throw, also gives
                // "#".
                friendInfoBean.setPinYinIndex("#");
            }
        }

        // The new list is appended in server order, filtered and indexed; it is not sorted here.
        friends.addAll(friendList);
        EventBus.getDefault().post(new RefreshFriendsEvent());
    }

    /**
     * Adds the points to the first friend with this id; for example, 90 plus 20 gives 110. A
     * positive result from getCrossedLimit for old and new values is stored as the play value. An
     * unknown id changes nothing and posts no event.
     */
    public void addIntegral(int userId, int integral) {
        for (FriendInfoBean friend : friends) {
            if (friend.getUserId() != userId) continue;
            int oldIntegral = friend.getFriendIntegral();
            int newIntegral = oldIntegral + integral;
            int integralPlay = CpNumView.getCrossedLimit(oldIntegral, newIntegral);
            if (integralPlay > 0) {
                friend.setFriendIntegralPlay(integralPlay);
            }
            friend.setFriendIntegral(newIntegral);
            EventBus.getDefault().post(new FriendIntegralEvent(userId));
            break;
        }
    }

    /**
     * Bumping the generation stops an active-time reply still in flight from restarting the poll
     * after the clear. The stored gif ids in preferences are left untouched.
     */
    public void clearAll() {
        friends.clear();
        gifShowIds.clear();
        gifShowKey = null;
        activeCheckGeneration++;
        activeHandler.removeMessages(MSG_ACTIVE_CHECK);
    }

    public void removeFriend(int userId) {
        for (FriendInfoBean friend : friends) {
            if (friend.getUserId() != userId) continue;
            // break follows the remove immediately, before the for-each iterator is used again;
            // continuing the loop after the remove would throw ConcurrentModificationException.
            // Only the first match is removed.
            friends.remove(friend);
            EventBus.getDefault().post(new RefreshFriendsEvent());
            break;
        }
    }

    /**
     * Runs from activeHandler. Every path (success, error or signed out) queues the next run,
     * unless scheduleActiveCheck or clearAll was called while the request was in flight.
     */
    private void loadActiveTimes() {
        // Captured so the callbacks can tell whether scheduleActiveCheck or clearAll ran while the
        // request was in flight.
        final int generation = activeCheckGeneration;
        if (UserSession.getInstance().isLoggedIn() && UserSession.getInstance().getUser() != null) {
            // Sends the last server time stored for this user, so the reply can be limited to what
            // changed since then.
            FriendApi.getFriendActiveTime(PreferenceUtil.getInstance().getLong("LAST_FRIEND_ACTIVE_TIME" + UserSession.getInstance().getUser().userId), new ApiObserver<FriendActiveTimeBean>() {
                @Override
                public void onSuccess(FriendActiveTimeBean friendActiveTimeBean) {
                    if (generation == activeCheckGeneration) {
                        // Requeued before any null check, so a signed-out user or an empty reply
                        // still keeps the poll running.
                        activeHandler.sendEmptyMessageDelayed(MSG_ACTIVE_CHECK, ACTIVE_CHECK_DELAY);
                    }

                    if (UserSession.getInstance().getUser() == null) return;
                    if (friendActiveTimeBean == null) return;
                    // The server's time is saved for the next request.
                    PreferenceUtil.getInstance().put("LAST_FRIEND_ACTIVE_TIME" + UserSession.getInstance().getUser().userId, friendActiveTimeBean.time);

                    if (friends == null) return;
                    if (friendActiveTimeBean.userTime == null) {
                        EventBus.getDefault().post(new FriendListChangedEvent());
                        return;
                    }
                    // Each entry maps a user id to a last active time. Entries with no matching
                    // friend are ignored, and each entry stops at its first match.
                    for (Map.Entry<Integer, Long> entry : friendActiveTimeBean.userTime.entrySet()) {
                        for (FriendInfoBean friend : friends) {
                            if (friend.getUser().getUserId() == entry.getKey()) {
                                friend.getUser().setLastActiveTime(entry.getValue());
                                break;
                            }
                        }
                    }
                    EventBus.getDefault().post(new FriendListChangedEvent());
                }

                @Override
                public void onError(ApiException e) {
                    if (generation == activeCheckGeneration) {
                        activeHandler.sendEmptyMessageDelayed(MSG_ACTIVE_CHECK, ACTIVE_CHECK_DELAY);
                    }
                }
            });
        } else {
            // While signed out, no request is made; the poll just waits another two minutes.
            activeHandler.sendEmptyMessageDelayed(MSG_ACTIVE_CHECK, ACTIVE_CHECK_DELAY);
        }
    }

    public List<FriendInfoBean> sortByActiveTime() {
        // Sorts the shared list in place, so every holder of the list sees the new order.
        Collections.sort(friends, new FriendInfoBean.CompareByActiveTime());
        return friends;
    }

    public List<FriendInfoBean> sortByPinyin() {
        Collections.sort(friends, new FriendInfoBean.PinyinComparator());
        return friends;
    }

    public void clearInvites() {
        for (FriendInfoBean friend : friends) {
            // Clears the invite flag on every friend without posting any event.
            friend.setInvite(false);
        }
    }

    /**
     * The local remark changes only after the server accepts it. apiObserver must be non-null,
     * because both outcomes are forwarded to it even when the friend is not in the list.
     */
    public void updateRemarks(int friendId, String name, ApiObserver apiObserver) {
        FriendApi.setFriendRemarks(friendId, name, new ApiObserver() {
            @Override
            public void onSuccess(Object o) {
                FriendInfoBean friend = findFriend(friendId);
                if (friend != null) {
                    friend.setRemarks(name);
                    EventBus.getDefault().post(new FriendRemarksEvent(friend.getUserId(), name));
                }
                apiObserver.onSuccess(o);
            }

            @Override
            public void onError(ApiException e) {
                apiObserver.onError(e);
            }
        });
    }

    /**
     * Linear scan by id; stops at the first match.
     */
    public boolean hasFriend(int userId) {
        for (FriendInfoBean friend : friends) {
            if (friend.getUserId() == userId) return true;
        }
        return false;
    }

    public FriendInfoBean findFriend(int userId) {
        for (FriendInfoBean friend : friends) {
            if (friend.getUserId() == userId) return friend;
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FriendChangeEvent friendChangeEvent) {
        removeFriend(friendChangeEvent.userId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FriendStateEvent friendStateEvent) {
        // needRefresh asks the server for the list; otherwise the list carried by the event
        // replaces the current one directly.
        if (friendStateEvent.needRefresh) {
            refreshFriendList();
        } else {
            updateFriends(friendStateEvent.friends);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FriendTitleEvent event) {
        for (FriendInfoBean friend : friends) {
            if (friend.getUserId() == event.userId) {
                friend.setFriendTitle(event.title);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FriendTitleClearEvent event) {
        for (FriendInfoBean friend : friends) {
            if (friend.getUserId() == event.userId) {
                friend.setFriendTitle("");
                break;
            }
        }
    }

    /**
     * Looks up the user through ChatApi. An unknown id is added as a new friend; a known one only
     * has its state updated. Errors are ignored.
     */
    public void fetchAndAddFriend(int userId) {
        ChatApi.getCachedUser(String.valueOf(userId), new ApiObserver<ChatUserInfoBean>() {
            @Override
            public void onSuccess(ChatUserInfoBean bean) {
                FriendInfoBean friendInfoBean = findFriend(userId);
                if (friendInfoBean == null) {
                    FriendInfoBean newFriend = FriendInfoBean.conversionBean(bean);
                    // Indexed as updateFriends indexes the list: the first letter of the pinyin of
                    // the remarks, else of the nickname; "#" for anything else.
                    String name = TextUtils.isEmpty(bean.remarks) ? bean.nickName : bean.remarks;
                    try {
                        String letter = PinyinConverter.toPinyin(name, "-").split("-")[0].substring(0, 1).toUpperCase();
                        newFriend.setPinYinIndex("ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(letter) ? letter : "#");
                    } catch (Exception e) {
                        newFriend.setPinYinIndex("#");
                    }
                    // Appended at the end; the list is not re-sorted.
                    friends.add(newFriend);
                } else {
                    // When the state is unchanged it returns before posting, so screens are not
                    // redrawn for nothing.
                    if (friendInfoBean.getFriendState() == bean.friendState) return;
                    friendInfoBean.setFriendState(bean.friendState);
                }
                EventBus.getDefault().post(new RefreshFriendsEvent());
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SystemCommandParser event) {
        // Command types other than 1 to 5 are ignored.
        switch (event.commandType) {
            case 2:
                int userId = event.user.getUserId();
                // When the current user sent the command, the other party is the recipient, so the
                // message goes into the conversation with them. This requires a signed-in user.
                if (userId == UserSession.getInstance().getUser().userId) {
                    userId = event.toUserId;
                }
                if (TextUtils.isEmpty(event.content)) {
                    ImManager.getInstance().sendFriendTips(userId, event.sendTime);
                } else {
                    ImManager.getInstance().sendTextMessage(String.valueOf(userId), event.content, true, event.sendTime);
                }
                break;
            case 3:
                // Builds a history entry from the sender, inserts it as an incoming message into
                // the conversation with the sender at the command's send time, and also posts it
                // on EventBus.
                CustomChatHistoryBean historyBean = CustomChatHistoryBean.createOtherInviteDepthFriend();
                historyBean.sendUserId = String.valueOf(event.user.getUserId());
                BaseChatMessage baseChatMessage = historyBean.toChatMessage();
                ImManager.getInstance().insertIncomingMessage2(historyBean.sendUserId, baseChatMessage, event.sendTime, null);
                EventBus.getDefault().post(historyBean);
                break;
            case 1:
                // The dialog appears only while the app is in the foreground and the sender is in
                // UserContractCache. In the background, all chat notifications are cancelled
                // instead.
                if (ActivityTracker.getInstance().isInForeground()) {
                    List<UserInfo> contractUsers = UserContractCache.getInstance().getUsers();
                    // return and break have the same effect here, since nothing follows the
                    // switch.
                    if (contractUsers == null || contractUsers.size() == 0) return;
                    for (UserInfo userInfo : contractUsers) {
                        if (userInfo.getUserId() == event.user.getUserId()) {
                            Activity activity = ActivityTracker.getInstance().getCurrentActivity();
                            // This subscriber already runs on the main thread, where runOnUiThread
                            // runs the Runnable at once.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ConfirmDialog dialog = new ConfirmDialog(activity);
                                    String nickName = event.user.getNickName();
                                    String relationText = AppUtils.getRelationText(event.user.getSex());
                                    dialog.setConfirmText(String.format(AppUtils.getString2(R.string.cp_apply_confirm), nickName, relationText));
                                    dialog.setConfirmListener(dialog1 -> {
                                        // this is the enclosing anonymous Runnable, which is
                                        // stored as FriendApplyCallback's manager.
                                        FriendApi.agreeFriend(String.valueOf(event.user.getUserId()), event.content, new FriendApplyCallback(this, event));
                                    });
                                    dialog.show();
                                }
                            });
                            break;
                        }
                    }
                } else {
                    ChatNotifier.getInstance().cancelAll();
                }
                break;
            case 4:
                // Uses the same sender/recipient swap as case 2.
                int userId1 = event.user.getUserId();
                if (userId1 == UserSession.getInstance().getUser().userId) {
                    userId1 = event.toUserId;
                }
                if (TextUtils.isEmpty(event.content)) {
                    // With no text, the friend is fetched and added or has its state updated; with
                    // text, the text goes into that user's chat.
                    fetchAndAddFriend(userId1);
                } else {
                    ImManager.getInstance().sendTextMessage(String.valueOf(userId1), event.content, true, event.sendTime);
                }
                break;
            case 5:
                // The friend is removed from the list before the conversation's messages are
                // deleted. A conversation refresh is posted only on success, and delete errors are
                // ignored.
                removeFriend(event.user.getUserId());

                ImManager.getInstance().deleteConversationMessages(String.valueOf(event.user.getUserId()), new IMCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        EventBus.getDefault().post(new ConversationRefreshEvent());
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
                break;
        }
    }
}
