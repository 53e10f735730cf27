/*
 * Holds the signed-in user's state for the whole app in one eagerly created instance: the token,
 * the cached profile, room info, user level and first-recharge state. The token, kept in
 * preferences, decides whether a user counts as logged in, and the profile is cached in
 * preferences under a key built from that token. login stores the profile and starts the per-user
 * managers, the IM connection and analytics. logout leaves any room, clears stored data and
 * per-user caches, and returns to the login screen. refreshUserInfo fetches the profile and routes
 * it to login or setUser; an event subscription triggers it while the session is not marked logged
 * in.
 */
package app.session;

import android.content.Intent;
import android.text.TextUtils;

import app.data.LoginModelImpl;

import app.activity.ActivityTracker;
import api.request.RoomApi;
import api.request.UserApi;
import app.callback.ApiObserver;
import app.config2.GoodsNumCache;
import app.net.HttpManager;
import app.social.BackgroundWorker;
import app.social.BlackListManager;
import app.social.ConversationListManager;
import app.social.ContractManager;
import app.social.FriendApplyManager;
import app.social.FriendListManager;
import app.social.FriendManager;
import app.social.HeadgearExpiryManager;
import app.social.PackageManager2;
import app.social.RedPacketManager;
import app.social.RoomController;
import app.social.RoomDoorManager;
import app.social.RoomFollowTimer;
import app.social.RoomMusicManager;
import app.social.RoomUserManager;
import app.social.UserContractManager;
import app.social.UserIdCache;
import app.util.AppUtils;
import app.util.EventBusHelper;
import app.util.JsonUtils;
import app.util.Logger;
import app.util.PreferenceUtil;
import app.util.UserProfileGate;

import chat.ImManager;

import com.telvavan.renvalor.base.application.App;
import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.login.activity.RegisterActivity;
import com.telvavan.renvalor.login.bean.User;
import com.telvavan.renvalor.login.bean.UserLevelBean;
import com.telvavan.renvalor.main.bean.FirstRechargeStateBean;
import com.telvavan.renvalor.main.view.golbal.notify.HighGlobalNotifyManager;
import com.telvavan.renvalor.main.view.golbal.notify.LowerGlobalNotifyManager;
import com.telvavan.renvalor.lantaren.bean.RoomInfo;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.RefreshEvent;

import app.model.BooleanHolder;

/**
 * 用户会话管理类
 * 保存整个app的token，用户和首充信息
 */
public class UserSession {
    /**
     * Created when the class loads, so the event registration and token load in the constructor
     * happen before first use.
     */
    public static final UserSession INSTANCE = new UserSession();
    public UserSession() {
        // Registration lets onEvent receive BooleanHolder events on the main thread.
        EventBusHelper.register(this);
        loadToken();
    }
    public static UserSession getInstance() {
        return INSTANCE;
    }

    public User user;
    public String token;
    /**
     * Set by login and cleared by logout; it is separate from isLoggedIn, which looks only at
     * whether a token exists.
     */
    public boolean loggedIn;
    public FirstRechargeStateBean firstRechargeState;
    /**
     * 不保存在本地
     */
    public RoomInfo roomInfo;
    public UserLevelBean userLevel;

    /**
     * Updates memory and preferences together, so the token survives restarts; logout clears it by
     * passing an empty string.
     */
    public void saveToken(String token) {
        this.token = token;
        PreferenceUtil.getInstance().put("user_token", token);
    }

    /**
     * Never returns null: a null or empty token comes back as an empty string.
     */
    public String getToken() {
        return TextUtils.isEmpty(token) ? "" : token;
    }

    public void loadToken() {
        token = PreferenceUtil.getInstance().getString("user_token");
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    /**
     * Never returns null. When logged out, or when no profile is cached for this token, it returns
     * a fresh empty User that is not stored; otherwise the profile is read from preferences once
     * and then kept in memory.
     */
    public User getUser() {
        if (!isLoggedIn()) {
            return new User();
        }
        if (user == null) {
            user = JsonUtils.fromJson(PreferenceUtil.getInstance().getString("SELF_USER_INFO" + token), User.class);
        }
        return user != null ? user : new User();
    }

    public UserLevelBean getUserLevel() {
        if (userLevel == null) {
            userLevel = new UserLevelBean();
        }
        return userLevel;
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(token);
    }

    /**
     * On success the stored state is replaced; on failure the previous state, possibly null,
     * remains.
     */
    public void requestFirstRecharge() {
        RoomApi.getFirstRechargeState(new ApiObserver<FirstRechargeStateBean>() {
            @Override
            public void onSuccess(FirstRechargeStateBean firstRechargeStateBean) {
                firstRechargeState = firstRechargeStateBean;
            }

            @Override
            public void onFailure(ApiException e) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BooleanHolder bean) {
        if (bean.enabled) {
            if (!loggedIn) {
                refreshUserInfo(true);
            }
        }
    }

    public void setUserLevel(UserLevelBean userLevel) {
        this.userLevel = userLevel;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        // When RoomDoorManager holds a positive door id and the new room has none, the room takes
        // that id; a room that already has a door id keeps its own.
        if (RoomDoorManager.doorId > 0 && roomInfo.getDoorId() == 0) {
            roomInfo.setDoorId(RoomDoorManager.doorId);
        }
    }

    public void setUser(User user) {
        this.user = user;
        // The profile is written under the key for the current token, so the token must already be
        // set for getUser to find it again later.
        PreferenceUtil.getInstance().put("SELF_USER_INFO" + token, JsonUtils.toJson(user));
    }

    public FirstRechargeStateBean getFirstRechargeState() {
        return firstRechargeState;
    }

    public void refreshUserInfo(boolean isLogin) {
        // On success the profile goes either through a full login or only through setUser,
        // depending on isLogin, and a RefreshEvent is posted either way.
        new LoginModelImpl().fetchSelfUserInfo(new ApiObserver<Object>() {
            @Override
            public void onFailure(ApiException e) {
                Logger.logValues("SplashActivity__", "刷新自己的用户信息失败::code:" + e.getCode());
                // Code 20002 opens the registration screen, 20021 is handled below, and any other
                // code is only logged.
                switch (e.getCode()) {
                    case 20002:
                        Intent intent = new Intent(App.appContext, RegisterActivity.class);
                        // Android requires the new-task flag when an activity is started from the
                        // application context rather than from an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        App.appContext.startActivity(intent);
                        break;
                    case 20021:
                        // 错误附带的数据按用户信息处理
                        onSuccess(e.getDataInfo());
                        break;
                }
            }

            @Override
            public void onSuccess(Object data) {
                Logger.logTagged("SplashActivity__", "更新用户信息成功，发送《RefreshSelfUserInfoEvent》");
                // Serialising and parsing again converts whatever object the API returned into a
                // User.
                User user = JsonUtils.fromJson(JsonUtils.toJson(data), User.class);
                if (isLogin) {
                    UserSession.getInstance().login(user);
                } else {
                    UserSession.getInstance().setUser(user);
                }
                EventBus.getDefault().post(new RefreshEvent());
            }
        });
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isFirstRecharge() {
        // Reports true until the state has been fetched; afterwards it returns the inverse of the
        // server's firstRecharge flag.
        if (firstRechargeState == null) {
            return true;
        }
        return !firstRechargeState.firstRecharge;
    }

    public void logout(boolean forceLogout) {
        // Clearing the flag first lets a later enabled event trigger a fresh refresh.
        loggedIn = false;

        // Any current room is left before the IM logout below.
        if (RoomController.getInstance().isInRoom()) {
            RoomController.getInstance().leaveRoom();
        }

        ImManager.getInstance().logout2();
        // With an empty token, isLoggedIn is false and getUser returns empty users from here on.
        saveToken("");
        user = null;
        PreferenceUtil.getInstance().put("SELF_USER_INFO" + token, "");

        roomInfo = null;

        // Opens the login screen, closes the other activities, then signs the profile out of
        // analytics.
        AppUtils.startLoginActivity();
        ActivityTracker.getInstance().finishActivitiesExceptLogin();
        MobclickAgent.onProfileSignOff();

        // Clears per-user caches and stops background work, the idle timer and pending
        // high-priority notifications.
        BlackListManager.getInstance().clearBlackList();
        FriendApplyManager.getInstance().clearAll();
        FriendManager.getInstance().clearAll();
        BackgroundWorker.cancel();
        HttpManager.getInstance().cancelIdleTimer();
        HighGlobalNotifyManager.getInstance().clearPending();

    }

    public void login(User loginUser) {
        // The session is marked and the profile stored before any of the managers below start.
        loggedIn = true;
        setUser(loginUser);
        UserProfileGate.getInstance().reset();
        // Starts or refreshes the per-user managers one after another, each reached through its
        // getInstance.
        ContractManager.getInstance().init();
        UserContractManager.getInstance().init();
        BlackListManager.getInstance().fetchBlackList();
        FriendManager.getInstance().scheduleActiveCheck();
        FriendApplyManager.getInstance().loadApplies();
        RoomMusicManager.getInstance().release();
        FriendListManager.getInstance().fetchFriends();
        RoomUserManager.getInstance().registerEvents();
        RoomFollowTimer.getInstance().register();
        PackageManager2.getInstance().refresh();
        GoodsNumCache.getInstance().init();
        HeadgearExpiryManager.getInstance().loadExpiringPackage();
        HighGlobalNotifyManager.getInstance().register();
        LowerGlobalNotifyManager.getInstance().register();
        RedPacketManager.getInstance().register();
        UserIdCache.getInstance().fetchUserIds();

        // Connects IM if needed, initialises room control with the application context, and
        // reports the user id to analytics as a string.
        ImManager.getInstance().connectIfNeeded();
        RoomController.getInstance().init(App.appContext);
        MobclickAgent.onProfileSignIn(loginUser.userId + "");
        // Fetches the first-recharge state asynchronously; until it arrives, isFirstRecharge keeps
        // returning its previous answer.
        requestFirstRecharge();
        ConversationListManager.getInstance().ensureSynced();
        RoomDoorManager.getInstance().initialize();
        UserApi.updateLoginTime();

    }
}
