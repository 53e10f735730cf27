/*
 * Forwards each BanMessage arriving on the main thread to the attached views as
 * onUserSelected(userInfo.userInfo). It does so only when the current user owns the room, a
 * session user exists, the message is about someone else, and that user's userFirstJoinTips
 * setting is on. The constructor registers with EventBus, so unregisterEvents must be called when
 * the view is done, or the presenter stays registered.
 */
package app.lantaren.presenter;

import app.mvp.WeakViewList;
import app.session.UserSession;
import app.social.RoomController;
import app.util.EventBusHelper;
import app.lantaren.contract.UserSelectContract;

import com.telvavan.renvalor.login.bean.User;

import im.message2.BanMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首次进房提示 Presenter
 */
public class FirstJoinTipsPresenter extends WeakViewList<UserSelectContract.Listener2>
        implements UserSelectContract.Marker {

    public FirstJoinTipsPresenter(UserSelectContract.Listener2 view) {
        super(view);
        EventBusHelper.register(this);
    }

    // ===== 注册/反注册 =====

    /** 反注册 EventBus 监听 */
    public void unregisterEvents() {
        EventBusHelper.unregister(this);
    }

    // ===== EventBus 回调 =====

    /** 有其他用户进房且已开启首次进房提示时通知 View */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BanMessage userInfo) {
        User currentUser = UserSession.getInstance().getUser();
        // 过滤掉进入者是是自己的情况
        if (!RoomController.getInstance().isRoomOwner()
                || currentUser == null || userInfo.userId == currentUser.userId) {
            // The null check runs before the userId comparison, so a missing session user ends
            // here instead of throwing. Non-owners are also dropped at this point.
            return;
        }
        // 是否已设置首次进房提示
        if (!currentUser.getSetting().userFirstJoinTips) {
            return;
        }
        forEachView(view -> view.onUserSelected(userInfo.userInfo));
    }
}
