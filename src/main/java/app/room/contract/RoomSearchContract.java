/*
 * Declares the contracts for finding rooms by a query string, paged by page and size: the model
 * reports a RoomListRespBean to an ApiObserver, and the view shows the rooms and sets the page.
 */
package app.room.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;
import com.telvavan.renvalor.main.bean.RoomListRespBean;

public interface RoomSearchContract {
    interface Presenter {
        void requestRoomsByTag(String query, int page, int pageSize);
    }

    interface Model {
        void loadRoomsByTag(String query, int page, int pageSize, ApiObserver<RoomListRespBean> observer);
    }

    interface View2 extends BaseView {
        void setPage(int page);

        void showRoomsByTag(RoomListRespBean data);
    }
}
