/*
 * Declares the contracts for a followed-rooms screen: a loader hands a FollowRoomBean list to an
 * ApiObserver, and the view shows the rooms and a total.
 */
package app.room.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;
import com.telvavan.renvalor.main.bean.FollowRoomBean;

import java.util.List;

public interface FollowRoomContract {
    interface Loader {
        void load(ApiObserver<List<FollowRoomBean>> observer);
    }

    interface Refresher {
        void refresh();
    }

    interface View2 extends BaseView {
        void showFollowRooms(List<FollowRoomBean> rooms);

        void showCount(int total);
    }
}
