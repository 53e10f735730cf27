/*
 * Sends the accept request for one user through the repository. Once it succeeds, it clears that
 * user's unread chat state, drops the pending apply, broadcasts the friend change and updates the
 * views; a failure only shows the error code.
 */
package app.notify;

import app.mvp.WeakViewList;

import com.telvavan.renvalor.base.request.exception.ApiException;

import app.event.ConversationRefreshEvent;

import io.rong.imlib.RongIMClient;

import app.contract.InviteContract;

import app.event.FriendChangeEvent;

import org.greenrobot.eventbus.EventBus;

import friendmodel.FriendAcceptRepository;

import app.callback.ApiObserver;

import app.social.FriendApplyManager;

import chat.ImManager;

import app.im.IMCallback;

public class FriendAcceptPresenter extends WeakViewList<InviteContract.TagView> implements InviteContract.TagListener {

    public InviteContract.TagLoader model;

    public FriendAcceptPresenter(InviteContract.TagView view) {
        super(view);
        model = new FriendAcceptRepository();
    }

    @Override
    public void onTagLoaded(final int userId, String message) {
        model.loadTag(userId, message, new ApiObserver() {
            @Override
            public void onSuccess(Object data) {
                // ConversationRefreshEvent is posted only when the unread-status clear succeeds; a
                // failed clear is ignored and does not stop the steps below.
                ImManager.getInstance().clearUnreadStatus(String.valueOf(userId), new IMCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        EventBus.getDefault().post(new ConversationRefreshEvent());
                    }

                    @Override
                    public void onFailed(RongIMClient.ErrorCode errorCode) {

                    }
                });
                // Removed from the shared manager before FriendChangeEvent is posted, so the apply
                // is already gone when the event goes out.
                FriendApplyManager.getInstance().removeApply(userId);
                EventBus.getDefault().post(new FriendChangeEvent(userId));
                forEachView(view -> view.showTagCount(userId));
            }

            @Override
            public void onFailure(ApiException e) {
                forEachView(view -> view.showTagError(e.getCode()));
            }
        });
    }
}
