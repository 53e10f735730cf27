/*
 * Presenter for a user-detail view inside a room that sends user and microphone actions through a
 * UserDetailApiAdapter. After a kick it logs the result, updates the shared mic state held by the
 * RoomController singleton and posts EventBus events so other listeners see the change. It also
 * subscribes to signal messages: a mic index message for the current user and a base signal
 * message that only the room owner's views act on. Room id, type and ownership are read from
 * RoomController at call time, so the controller must already hold the current room.
 */
package app.lantaren.presenter;

import app.mvp.WeakViewList;

import app.util.EventBusHelper;

import app.social.RoomController;

import app.lantaren.contract.UserDetailContract;

import app.data.remote.UserDetailApiAdapter;

import app.callback.ApiObserver;

import app.cylara.CylaRaLogger;

import im.message2.MicIndexMessage;
import im.message2.BaseSignalMessage;

import app.event.MicChangeEvent;
import app.event.UserAttrEvent;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.login.bean.UserInfo;
import com.telvavan.renvalor.userCenter.bean.UserDetailBean;
import com.telvavan.renvalor.lantaren.bean.MicInfo;

import app.session.UserSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MicPresenter extends WeakViewList<UserDetailContract.UserDetailView> implements UserDetailContract.UserDetailCallback {
    public UserDetailContract.UserDetailOps model;

    public MicPresenter(UserDetailContract.UserDetailView view) {
        // Runs the no-arg constructor first, so the model and EventBus registration are in place
        // before the view is attached.
        this();
        addView(view);
    }

    public MicPresenter() {
        this.model = new UserDetailApiAdapter();
        EventBusHelper.register(this);
    }

    @Override // app.lantaren.contract.UserDetailContract.UserDetailCallback
    public void onOpen() {
        // Room id and room type are read from RoomController when the call is made; success calls
        // view.onSuccess, and failure calls showError2 without the code.
        this.model.loadUserState(RoomController.getInstance().getRoomIdValue(), RoomController.getInstance().getRoomType2(), new ApiObserver() {
            @Override // app.callback.ApiObserver
            public void onError(ApiException e) {
                forEachView(view -> view.showError2());
            }

            @Override // app.callback.ApiObserver
            public void onSuccess(Object object) {
                forEachView(view -> view.onSuccess());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MicIndexMessage event) {
        // Only mic index messages about the current user move the view to the given microphone
        // index.
        if (event.userInfo.getUserId() == UserSession.getInstance().getUser().userId) {
            forEachView(view -> view.showPage(event.microphoneIndex));
        }
    }

    @Override // app.lantaren.contract.UserDetailContract.UserDetailCallback
    public void onUserAction(final int micId, final int type, final UserInfo userInfo) {
        // Both branches log the kick-from-mic attempt with micId and the target's user id, passing
        // the error code on failure and 0 on success.
        this.model.setUserState(micId, type, userInfo, new ApiObserver() { // from class: app.lantaren.presenter.MicPresenter.1
            @Override // app.callback.ApiObserver
            public void onError(ApiException e) {
                CylaRaLogger.getInstance().logKickMic(micId, userInfo.getUserId(), e.getCode());
                forEachView(view -> view.showLoading3());
            }

            @Override // app.callback.ApiObserver
            public void onSuccess(Object object) {
                CylaRaLogger.getInstance().logKickMic(micId, userInfo.getUserId(), 0);
                // The mic slot is looked up by the target's user id rather than by the passed
                // micId, then cleared in RoomController; a null result posts no MicChangeEvent.
                MicInfo info = RoomController.getInstance().clearMicUser(RoomController.getInstance().getMicIdAt(userInfo.getUserId()));
                if (info != null) {
                    // State 3 becomes 2 only when the action type is also 3; any other combination
                    // keeps the returned state.
                    if (info.getMicState() == 3 && type == 3) {
                        info.setMicState(2);
                    }
                    // The MicChangeEvent with flag 1 is posted after the state adjustment, so
                    // listeners see the final state.
                    EventBus.getDefault().post(new MicChangeEvent(info, 1));
                }
                forEachView(view -> view.onRefresh());
            }
        });
    }

    @Override // app.lantaren.contract.UserDetailContract.UserDetailCallback
    public void onUserActionCount(int action, int roomId, UserInfo userInfo, int value) {
        // All four arguments pass through unchanged; on failure the error code goes to
        // showFollowState.
        this.model.setUserAttr(action, roomId, userInfo, value, new ApiObserver() { // from class: app.lantaren.presenter.MicPresenter.2
            @Override // app.callback.ApiObserver
            public void onSuccess(Object object) {
                forEachView(view -> view.onDismiss());
            }

            @Override // app.callback.ApiObserver
            public void onError(ApiException e) {
                forEachView(view -> view.showFollowState(e.getCode()));
            }
        });
    }

    @Override // app.lantaren.contract.UserDetailContract.UserDetailCallback
    public void onUserError(int userId) {
        // Fetches full details for userId and converts them with UserInfo.Build before showing
        // them; on failure each view gets onBack.
        this.model.loadUserDetail(userId, new ApiObserver<UserDetailBean>() { // from class: app.lantaren.presenter.MicPresenter.3
            @Override // app.callback.ApiObserver
            public void onSuccess(UserDetailBean userDetailBean) {
                MicPresenter.this.forEachView(view -> view.showUser2(UserInfo.Build(userDetailBean)));
            }

            @Override // app.callback.ApiObserver
            public void onError(ApiException e) {
                MicPresenter.this.forEachView(view -> view.onBack());
            }
        });
    }

    @Override // app.lantaren.contract.UserDetailContract.UserDetailCallback
    public void onUserActionTimed(final int micId, final int type, final UserInfo userInfo, long timeInMillis) {
        // Same flow as onUserAction, but it passes timeInMillis to the model and logs a kick out
        // of the room instead of off the mic.
        this.model.setUserValue(micId, type, userInfo, timeInMillis, new ApiObserver() { // from class: app.lantaren.presenter.MicPresenter.4
            @Override // app.callback.ApiObserver
            public void onError(ApiException e) {
                CylaRaLogger.getInstance().logKickOutRoom(micId, userInfo.getUserId(), e.getCode());
                forEachView(view -> view.hideLoading2());
            }

            @Override // app.callback.ApiObserver
            public void onSuccess(Object object) {
                CylaRaLogger.getInstance().logKickOutRoom(micId, userInfo.getUserId(), 0);
                MicInfo info = RoomController.getInstance().clearMicUser(RoomController.getInstance().getMicIdAt(userInfo.getUserId()));
                if (info != null) {
                    // Unlike onUserAction, state 3 becomes 2 here regardless of type.
                    if (info.getMicState() == 3) {
                        info.setMicState(2);
                    }
                    EventBus.getDefault().post(new MicChangeEvent(info, 1));
                }
                // UserAttrEvent for the target user is posted on every success, even when no mic
                // was cleared.
                EventBus.getDefault().post(new UserAttrEvent(userInfo));
                forEachView(view -> view.showEmpty3());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseSignalMessage event) {
        // Only the room owner's views react; for everyone else the message is dropped.
        if (RoomController.getInstance().isRoomOwner()) {
            forEachView(view -> view.showUserBlocked(event.userInfo));
        }
    }
}
