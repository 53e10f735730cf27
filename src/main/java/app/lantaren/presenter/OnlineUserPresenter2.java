/*
 * Presenter with no request methods of its own: it reads the user list from a
 * CurrentUserListSource and relays three EventBus events to every attached view. The constructor
 * only registers with the EventBus, so views must be added through WeakViewList before any event
 * can reach them.
 */
package app.lantaren.presenter;

import app.mvp.WeakViewList;

import app.util.EventBusHelper;

import app.lantaren.contract.FriendListContract;

import app.data.remote.CurrentUserListSource;

import com.telvavan.renvalor.login.bean.UserInfo;

import java.util.List;

import app.event.UserBannedEvent;
import app.event.UserIdEvent;
import app.event.UserRefreshEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OnlineUserPresenter2 extends WeakViewList<FriendListContract.FriendListView> implements FriendListContract.FriendListSource {
    public FriendListContract.FriendListOps model = new CurrentUserListSource();

    public OnlineUserPresenter2() {
        EventBusHelper.register(this);
    }

    @Override // app.lantaren.contract.FriendListContract.FriendListSource
    public List<UserInfo> getUsers() {
        // Reads straight from the model on every call, with no caching here.
        return this.model.getUsers();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserRefreshEvent event) {
        // getUsers() runs inside the lambda, so the list is fetched again for each attached view
        // each time the event arrives.
        forEachView(view -> view.showUserList(getUsers()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserBannedEvent event) {
        forEachView(view -> view.onUserClick(event.userInfo));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserIdEvent event) {
        forEachView(view -> view.onPageChanged(event.userId));
    }
}
