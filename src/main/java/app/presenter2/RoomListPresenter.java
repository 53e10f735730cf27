/*
 * Bridges RoomModel to the room-list views: each of the three public methods starts one model
 * request and, from its ApiObserver, forwards either the result or the ApiException's code to the
 * views through forEachView. The presenter keeps no state of its own beyond roomModel, so each
 * answer is passed on as it arrives, with no paging or caching done here.
 */
package app.presenter2;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.main.bean.RoomListRespBean;

import java.util.List;

import app.callback.ApiObserver;
import app.mvp.WeakViewList;
import app.model.RoomModel;
import app.roomlist.RoomListContract;

public class RoomListPresenter extends WeakViewList<RoomListContract.RoomListView> implements RoomListContract.RoomListPresenter {
    /**
     * One model per presenter; the field is public, so a caller can replace it before the first
     * load.
     */
    public RoomModel roomModel = new RoomModel();

    public RoomListPresenter(RoomListContract.RoomListView view) {
        super(view);
    }

    @Override
    public void loadFirstPage() {
        this.roomModel.loadRoomNames(new ApiObserver<List<String>>() {
            @Override
            public void onSuccess(List<String> list) {
                RoomListPresenter.this.forEachView(view -> view.showRoomNames(list));
            }

            @Override
            public void onError(ApiException e) {
                // A failure sends only the numeric code, through showRoomCount; searchRooms does
                // the same, so both of these errors reach the view on this one method.
                RoomListPresenter.this.forEachView(view -> view.showRoomCount(e.getCode()));
            }
        });
    }

    @Override
    public void loadNextPage() {
        this.roomModel.loadAudioRooms(new ApiObserver<List<RoomListRespBean.CylaRaInfo>>() {
            @Override
            public void onSuccess(List<RoomListRespBean.CylaRaInfo> list) {
                RoomListPresenter.this.forEachView(view -> view.showAudioRooms(list));
            }

            @Override
            public void onError(ApiException e) {
                // Failures of this load go to showTotal instead, again carrying just the
                // exception's code.
                RoomListPresenter.this.forEachView(view -> view.showTotal(e.getCode()));
            }
        });
    }

    @Override
    public void searchRooms(String str, int pageSize, int pageNumber) {
        // The search text and paging values are not checked here; the model receives them exactly
        // as passed.
        this.roomModel.loadRoomList(str, pageSize, pageNumber, new ApiObserver<RoomListRespBean>() {
            @Override
            public void onSuccess(RoomListRespBean bean) {
                RoomListPresenter.this.forEachView(view -> view.showRoomInfo(bean));
            }

            @Override
            public void onError(ApiException e) {
                RoomListPresenter.this.forEachView(view -> view.showRoomCount(e.getCode()));
            }
        });
    }
}
