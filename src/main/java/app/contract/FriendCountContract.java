/*
 * Groups the friend-count roles: a loader that delivers a FriendNumBean through an ApiObserver, an
 * empty-result listener, and a view that shows the bean or a page keyed by a friend count.
 */
package app.contract;

import com.telvavan.renvalor.friend.bean.FriendNumBean;

import app.callback.ApiObserver;
import app.mvp.BaseView;

public interface FriendCountContract {
    interface FriendCountLoader {
        void loadFriendCount(ApiObserver<FriendNumBean> observer);
    }

    interface FriendCountListener {
        void onFriendCountEmpty();
    }

    interface FriendCountView extends BaseView {
        void showFriendCount(FriendNumBean friendNumBean);
        void showFriendPage(int friendsNum);
    }
}
