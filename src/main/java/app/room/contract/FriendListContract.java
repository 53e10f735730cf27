/*
 * Declares the model, presenter and view for a friend list: the model reports FriendInfoBean lists
 * to an ApiObserver, and the view shows them or an empty state.
 */
package app.room.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;
import com.telvavan.renvalor.friend.bean.resp.FriendInfoBean;

import java.util.List;

public interface FriendListContract {
    interface View2 extends BaseView {
        void showFriends(List<FriendInfoBean> data);

        void showEmpty();
    }

    interface Presenter {
        void refreshFriends();
    }

    interface Model {
        void loadFriends(ApiObserver<List<FriendInfoBean>> observer);
    }
}
