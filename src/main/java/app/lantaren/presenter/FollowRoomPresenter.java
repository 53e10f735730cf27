/*
 * Presenter for a room-management view that issues two paged requests through a
 * RoomStatusApiAdapter and listens on the EventBus for room messages to decide when to show a user
 * prompt. The canPrompt flag is the shared state between the two event handlers: a qualifying
 * EmptyNoticeMessage clears it after showing the prompt, and a BanMessage naming the current user
 * sets it again. Request results and events reach views only through forEachView.
 */
package app.lantaren.presenter;

import app.mvp.WeakViewList;

import app.util.EventBusHelper;
import app.util.PreferenceUtil;

import app.social.RoomController;

import app.lantaren.contract.RoomManageContract;

import app.data.remote.RoomStatusApiAdapter;

import app.callback.ApiObserver;

import app.session.UserSession;

import app.event.FollowRoomEvent;

import im.message2.BanMessage;
import im.message2.EmptyNoticeMessage;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.lantaren.bean.RoomInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowRoomPresenter extends WeakViewList<RoomManageContract.RoomManageView> implements RoomManageContract.RoomManageCallback {
    public RoomManageContract.RoomManageOps model;
    public List<RoomInfo> roomList;
    /**
     * Gates the prompt in onEvent(EmptyNoticeMessage); it starts true, so the first qualifying
     * message shows it.
     */
    public boolean canPrompt;

    public FollowRoomPresenter(RoomManageContract.RoomManageView view) {
        // Runs the no-arg constructor first, so the model, list and EventBus registration exist
        // before the view is attached.
        this();
        addView(view);
    }

    public FollowRoomPresenter() {
        this.canPrompt = true;
        this.roomList = new ArrayList();
        this.model = new RoomStatusApiAdapter();
        // Registration is what lets the @Subscribe methods below receive BanMessage and
        // EmptyNoticeMessage.
        EventBusHelper.register(this);
    }

    @Override // app.lantaren.contract.RoomManageContract.RoomManageCallback
    public void addAdmin(int roomId, int pageIndex) {
        // Loads one page of admins for roomId; success calls showEmpty without reading the
        // returned object, and failure passes the ApiException code to showCount.
        this.model.loadAdmins(roomId, pageIndex, new ApiObserver() { // from class: app.lantaren.presenter.FollowRoomPresenter.1
            @Override // app.callback.ApiObserver
            public void onSuccess(Object o) {
                FollowRoomPresenter.this.forEachView(view -> view.showEmpty());
            }

            @Override // app.callback.ApiObserver
            public void onError(ApiException e) {
                FollowRoomPresenter.this.forEachView(view2 -> view2.showCount(e.getCode()));
            }
        });
    }

    @Override // app.lantaren.contract.RoomManageContract.RoomManageCallback
    public void removeAdmin(int roomId, int pageIndex) {
        // Loads one page of the room blacklist; the returned object is not read.
        this.model.loadBlacklist(roomId, pageIndex, new ApiObserver() { // from class: app.lantaren.presenter.FollowRoomPresenter.2
            @Override // app.callback.ApiObserver
            public void onSuccess(Object o) {
                // The follow guide tip is only announced the first time
                if (PreferenceUtil.getInstance().getInt("FOLLOW_ROOM_GUIDE_TIP", 0) == 0) {
                    // The stored value is set to 1 before posting, so any later success that reads
                    // 1 skips the FollowRoomEvent.
                    PreferenceUtil.getInstance().putInt("FOLLOW_ROOM_GUIDE_TIP", 1);
                    EventBus.getDefault().post(new FollowRoomEvent());
                }
                FollowRoomPresenter.this.forEachView(view -> view.showLoading2());
            }

            @Override // app.callback.ApiObserver
            public void onError(ApiException e) {
                // On failure, the error code goes to showRole on each view.
                FollowRoomPresenter.this.forEachView(view -> view.showRole(e.getCode()));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmptyNoticeMessage event) {
        // All four conditions must hold: the current user is not the room owner, the current room
        // is not followed, the notice comes from another user, and no prompt has been shown since
        // the last reset. For example, an owner or a user already following never sees the prompt.
        if (!RoomController.getInstance().isRoomOwner() && !RoomController.getInstance().getCurrentRoom().isFollow() && event.userInfo.getUserId() != UserSession.getInstance().getUser().userId && this.canPrompt) {
            // Cleared before views are notified, so repeated notices do nothing until a BanMessage
            // for this user resets it.
            this.canPrompt = false;
            forEachView(view -> view.showUser(event.userInfo));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BanMessage banMessage) {
        // Only a BanMessage naming the current user re-arms the prompt; messages about other users
        // are ignored.
        if (banMessage.userId == UserSession.getInstance().getUser().userId) {
            this.canPrompt = true;
        }
    }
}
