/*
 * Loads a friend's title and remarks and keeps them current from EventBus events. loadFriendInfo
 * records friendId, and the three subscribers compare each event against it, so only updates for
 * that friend reach the views. Registration happens in the constructor, so unregisterEventBus has
 * to be called when the presenter is discarded to stop delivery.
 */
package app.chat.presenter;

import app.mvp.WeakViewList;

import app.util.EventBusHelper;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.friend.bean.resp.FriendInfoBean;

import app.event.FriendTitleClearEvent;
import app.event.FriendRemarksEvent;
import app.event.FriendTitleEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.callback.ApiObserver;

import app.chat3.FriendInfoModelImpl;

import app.chat.contract.FriendInfoContract;

public class FriendInfoPresenter extends WeakViewList<FriendInfoContract.View> implements FriendInfoContract.Presenter {

    public FriendInfoContract.Model model = new FriendInfoModelImpl();

    /**
     * Stays 0 until loadFriendInfo runs, so before then only events that carry friendId 0 pass the
     * filters.
     */
    public int friendId;

    public FriendInfoPresenter(FriendInfoContract.View view) {
        super(view);
        EventBusHelper.register(this);
    }

    public void unregisterEventBus() {
        EventBusHelper.unregister(this);
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver on the main thread, so the views are updated directly
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FriendTitleClearEvent event) {
        if (friendId == event.friendId) {
            forEachView(view -> view.showFriendTitle(""));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FriendTitleEvent event) {
        if (friendId == event.friendId) {
            forEachView(view -> view.showFriendTitle(event.title));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FriendRemarksEvent event) {
        if (friendId == event.friendId) {
            forEachView(view -> view.showRemarks(event.remarks));
        }
    }

    @Override
    public void loadFriendInfo(int friendId) {
        this.friendId = friendId;
        model.fetchFriendInfo(friendId, new ApiObserver<FriendInfoBean>() {
            @Override
            public void onSuccess(FriendInfoBean bean) {
                // A null bean updates nothing; otherwise the title and the remarks go out in two
                // separate passes over the views.
                if (bean != null) {
                    forEachView(view -> view.showFriendTitle(bean.getFriendTitle()));
                    forEachView(view -> view.showRemarks(bean.getRemarks()));
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }
}
