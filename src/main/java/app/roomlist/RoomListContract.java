/*
 * Groups the room-list model, view and presenter interfaces. The model queries rooms by keyword,
 * page and limit, lists audio rooms and lists room names, each answering through an ApiObserver.
 * The view has one show method per result, plus page-count, total and room-count displays. The
 * presenter exposes search, first-page and next-page loading.
 */
package app.roomlist;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import com.telvavan.renvalor.main.bean.RoomListRespBean;

import java.util.List;

public interface RoomListContract {

    interface RoomListModel {
        void queryRooms(String keyword, int page, int limit, ApiObserver<RoomListRespBean> callback);
        void queryAudioRooms(ApiObserver<List<RoomListRespBean.CylaRaInfo>> callback);
        void queryRoomNames(ApiObserver<List<String>> callback);
    }

    interface RoomListView extends BaseView {
        void showRoomInfo(RoomListRespBean data);
        void showAudioRooms(List<RoomListRespBean.CylaRaInfo> rooms);
        void showRoomNames(List<String> names);
        void showPageCount(int totalPages);
        void showTotal(int total);
        void showRoomCount(int count);
    }

    interface RoomListPresenter {
        void searchRooms(String keyword, int page, int limit);
        void loadFirstPage();
        void loadNextPage();
    }
}
