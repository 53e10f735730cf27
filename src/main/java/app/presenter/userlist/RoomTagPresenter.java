/*
 * Fetches rooms matching a tag, page by page, through a RoomSearchModel and forwards the
 * RoomListRespBean to showRoomsByTag on each attached view; on failure the error code goes to
 * setPage. The presenter keeps no tag or paging state, so every call must supply all three
 * arguments.
 */
package app.presenter.userlist;

import app.callback.ApiObserver;
import app.mvp.WeakViewList;
import app.room.contract.RoomSearchContract;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.main.bean.RoomListRespBean;

import model.RoomSearchModel;

/**
 * 通过标签获取房间的Presenter
 */

public class RoomTagPresenter extends WeakViewList<RoomSearchContract.View2> implements RoomSearchContract.Presenter {

    public RoomSearchContract.Model model;

    public RoomTagPresenter(RoomSearchContract.View2 view) {
        super(view);
        model = new RoomSearchModel();

    }

    @Override
    public void requestRoomsByTag(String tag, int page, int size) {
        model.loadRoomsByTag(tag, page, size, new ApiObserver<RoomListRespBean>() {

            @Override
            public void onSuccess(RoomListRespBean result) {
                forEachView(view -> view.showRoomsByTag(result));
            }

            @Override
            public void onError(ApiException e) {
                forEachView(view -> view.setPage(e.getCode()));
            }

        });
    }

}
