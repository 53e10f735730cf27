/*
 * Holds the users listed for the current room and answers membership questions by comparing user
 * ids. The list is reloaded from the server on GoodsNumChangeEvent, emptied on MusicMuteEvent, and
 * edited in place on ManagerAction and AdminUserMessage. These events reach it on the main thread
 * once registerEvents has subscribed the instance. The static getRoomUsers reads through the
 * singleton, so getInstance must have run first.
 */
package app.social;

import app.util.EventBusHelper;
import app.util.ToastHelper;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.lantaren.bean.resp.UserInfoRespBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import api.request.LantaRenApi;
import app.callback.ApiObserver;
import app.session.UserSession;
import app.event.GoodsNumChangeEvent;
import app.roomevent.ManagerAction;
import app.event.MusicMuteEvent;
import im.message2.AdminUserMessage;

public class RoomUserManager {
    private static RoomUserManager instance;
    private List<UserInfo> roomUsers = new ArrayList<>();

    /**
     * Checks for null outside and again inside the class lock; the inner check stops a caller that
     * waited on the lock from creating a second instance.
     */
    public static RoomUserManager getInstance() {
        if (instance == null) {
            synchronized (RoomUserManager.class) {
                if (instance == null) {
                    instance = new RoomUserManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the live list rather than a copy, so callers' edits change the shared state.
     */
    public static List<UserInfo> getRoomUsers() {
        return instance.roomUsers;
    }

    private void loadRoomUsers() {
        int roomId = RoomController.getInstance().getRoomIdValue();
        int roomType = RoomController.getInstance().getRoomType2();
        // Cleared before the request is sent, so until the response arrives the list is empty and
        // membership checks return false. The callback clears it again before filling it.
        roomUsers.clear();
        LantaRenApi.getUserList(roomId, roomType, new ApiObserver<List<UserInfoRespBean>>() {
            @Override
            public void onSuccess(List<UserInfoRespBean> userRespBean) {
                roomUsers.clear();
                for (UserInfoRespBean bean : userRespBean) {
                    roomUsers.add(bean.toUserInfo());
                }
            }

            @Override
            public void onFailure(ApiException e) {
            }
        });
    }

    /**
     * Always false for the room owner, whatever the list holds; otherwise true only if the session
     * user's id appears in the list.
     */
    public boolean isCurrentUserInRoom() {
        if (RoomController.getInstance().isRoomOwner()) {
            return false;
        }
        if (getRoomUsers().size() == 0) {
            return false;
        }
        for (UserInfo neu : getRoomUsers()) {
            if (neu.getUserId() == UserSession.getInstance().getUser().userId) {
                return true;
            }
        }
        return false;
    }

    public boolean isUserInRoom(UserInfo userInfo) {
        for (UserInfo neu : getRoomUsers()) {
            if (neu.getUserId() == userInfo.getUserId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * False when the user is already listed or owns the current room. The final return covers an
     * empty list, where the loop never runs and only the owner check applies.
     */
    public boolean canAddUser(UserInfo userInfo) {
        for (UserInfo neu : getRoomUsers()) {
            if (neu.getUserId() == userInfo.getUserId() || RoomController.getInstance().getCurrentRoom().getUserId() == userInfo.getUserId()) {
                return false;
            }
        }
        return RoomController.getInstance().getCurrentRoom().getUserId() != userInfo.getUserId();
    }

    public int getRoomUserCount() {
        return getRoomUsers().size();
    }

    public void registerEvents() {
        EventBusHelper.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoodsNumChangeEvent event) {
        loadRoomUsers();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicMuteEvent event) {
        roomUsers.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ManagerAction event) {
        // Removes every entry with the event user's id first, so re-adding on ADD leaves no
        // duplicate; any other action only removes.
        Iterator<UserInfo> iterator = this.roomUsers.iterator();

        while (iterator.hasNext()) {
            UserInfo neu = iterator.next();
            if (neu.getUserId() == event.getUserInfo().getUserId()) {
                iterator.remove();
            }
        }

        if (event == ManagerAction.ADD) {
            this.roomUsers.add(event.getUserInfo());
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(final AdminUserMessage event) {
        // Removes entries matching toUserId and toasts only if one of them was the session user.
        // Then, when admin is set, it appends userInfo and toasts if that user is the session
        // user.
        int userId = event.toUserId;
        Iterator<UserInfo> iterator = roomUsers.iterator();
        while (iterator.hasNext()) {
            UserInfo neu = iterator.next();
            if (neu.getUserId() == userId) {
                iterator.remove();
                if (userId == UserSession.getInstance().getUser().userId) {
                    ToastHelper.showShort("你的房间管理员权限被移除了");
                }
            }
        }
        if (event.admin) {
            roomUsers.add(event.userInfo);
            if (event.userInfo.getUserId() == UserSession.getInstance().getUser().userId) {
                ToastHelper.showShort("你被设置为房间管理员了");
            }
        }
    }
}
