/*
 * Loads three kinds of room data through one RoomModel and hands each result to every registered
 * view through forEachView. No state is kept between calls. On failure each call passes only the
 * error code, and each call uses a different view method for it.
 */
package presenter;

import app.callback.ApiObserver;
import app.model.RoomModel;
import app.mvp.WeakViewList;
import app.roomlist.RoomListContract;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.main.bean.RoomListRespBean;

import java.util.List;

/**
 * Room search screen (SearchActivity): the first page is the hot search words, the next page (also
 * on pull to refresh) the recommended rooms, and searchRooms the rooms matching a keyword.
 */
public class RoomListPresenterImpl extends WeakViewList<RoomListContract.RoomListView> implements RoomListContract.RoomListPresenter {

    /**
     * Shared by all three loads, and created together with the presenter.
     */
    public RoomModel model = new RoomModel();

    public RoomListPresenterImpl(RoomListContract.RoomListView view) {
        super(view);
    }

    @Override
    public void searchRooms(String keyword, int page, int limit) {
        // page and limit go to the model unchanged, and the whole response bean reaches the view.
        model.loadRoomList(keyword, page, limit, new ApiObserver<RoomListRespBean>() {
            @Override
            public void onSuccess(RoomListRespBean bean) {
                forEachView(view -> view.showRoomInfo(bean));
            }

            @Override
            public void onError(ApiException e) {
                // A failed search reports only the error code, through showRoomCount.
                forEachView(view -> view.showRoomCount(e.getCode()));
            }
        });
    }

    @Override
    public void loadFirstPage() {
        // Takes no paging arguments, and the list of names is passed to the view as received.
        model.loadRoomNames(new ApiObserver<List<String>>() {
            @Override
            public void onSuccess(List<String> names) {
                forEachView(view -> view.showRoomNames(names));
            }

            @Override
            public void onError(ApiException e) {
                // A failed first page goes to showPageCount with the error code.
                forEachView(view -> view.showPageCount(e.getCode()));
            }
        });
    }

    @Override
    public void loadNextPage() {
        // No page number is passed from here, unlike searchRooms.
        model.loadAudioRooms(new ApiObserver<List<RoomListRespBean.CylaRaInfo>>() {
            @Override
            public void onSuccess(List<RoomListRespBean.CylaRaInfo> rooms) {
                forEachView(view -> view.showAudioRooms(rooms));
            }

            @Override
            public void onError(ApiException e) {
                // A failed next page goes to showTotal with the error code.
                forEachView(view -> view.showTotal(e.getCode()));
            }
        });
    }
}
