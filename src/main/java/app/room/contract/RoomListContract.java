/*
 * Declares the contracts for a paged room list: a fetcher asks for a page and page size, the model
 * reports a RoomListRespBean to an ApiObserver, and the view shows it along with its page.
 */
package app.room.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;
import com.telvavan.renvalor.main.bean.RoomListRespBean;

public interface RoomListContract {
    interface Fetcher {
        void requestRooms(int page, int pageSize, boolean isMore);
    }

    interface Model {
        void loadRooms(int page, int pageSize, boolean isMore, ApiObserver<RoomListRespBean> observer);
    }

    interface View2 extends BaseView {
        void showRooms(RoomListRespBean data);

        void onPageChanged(int page);
    }
}
