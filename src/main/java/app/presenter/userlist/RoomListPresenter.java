/*
 * Fetches one page of rooms through a RoomListModel, passing page, size and the refresh flag
 * straight through. The response bean goes to showRooms on each attached view, or the error code
 * goes to onPageChanged.
 */
package app.presenter.userlist;

import app.callback.ApiObserver;
import app.mvp.WeakViewList;
import app.room.contract.RoomListContract;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.main.bean.RoomListRespBean;

import model.RoomListModel;

/**
 * 房间列表Presenter
 */

public class RoomListPresenter extends WeakViewList<RoomListContract.View2> implements RoomListContract.Fetcher {

    public RoomListContract.Model model;

    public RoomListPresenter(RoomListContract.View2 view) {
        super(view);
        model = new RoomListModel();
    }

    @Override
    public void requestRooms(int page, int size, boolean refresh) {

        // No paging state is kept here; the caller owns the page numbering and decides when
        // refresh is true.
        model.loadRooms(page, size, refresh, new ApiObserver<RoomListRespBean>() {
            @Override
            public void onSuccess(RoomListRespBean bean) {
                forEachView(view -> view.showRooms(bean));
            }

            @Override
            public void onError(ApiException e) {
                forEachView(view -> view.onPageChanged(e.getCode()));
            }
        });
    }
}
