/*
 * Forwards three room background requests to a RoomBgApiAdapter: setting one, uploading a file and
 * loading the list. Each outcome reaches the views through a named notify helper. A successful set
 * also updates the current room's background picture and posts a RoomBgChangeEvent, so subscribers
 * to that event learn of the change without a further request.
 */
package app.lantaren.presenter;

import app.mvp.WeakViewList;

import app.social.RoomController;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.lantaren.bean.resp.RoomBgListBean;

import app.lantaren.contract.RoomBackgroundContract;

import app.event.RoomBgChangeEvent;

import app.data.remote.RoomBgApiAdapter;

import app.callback.ApiObserver;
import app.callback.ErrorHandlingObserver;

import java.io.File;
import java.util.List;

/**
 * Sets, uploads and lists room backgrounds and reports each result to the view.
 */
public class RoomBackgroundPresenter extends WeakViewList<RoomBackgroundContract.RoomBackgroundView>
        implements RoomBackgroundContract.RoomBackgroundCallback {

    public RoomBackgroundContract.RoomBackgroundOps model;

    public RoomBackgroundPresenter(RoomBackgroundContract.RoomBackgroundView view) {
        super(view);
        this.model = new RoomBgApiAdapter();
    }

    @Override
    public void onBackgroundSelected(int id, RoomBgListBean bean, int interval) {
        // bean is dereferenced here, so a null bean throws before any request is made. Its
        // roomBackId is sent, and its roomBackPic is used on success.
        model.setBackground(id, bean.roomBackId, interval, new ApiObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                // With no current room, only the event is posted; otherwise the room's stored
                // picture is updated before the post.
                if (RoomController.getInstance().getCurrentRoom() != null) {
                    RoomController.getInstance().getCurrentRoom().setRoomBackground(bean.roomBackPic);
                }
                org.greenrobot.eventbus.EventBus.getDefault().post(new RoomBgChangeEvent(bean.roomBackPic));
                notifyViewSetDone(v -> v.hideLoading());
            }

            @Override
            public void onError(ApiException ex) {
                notifyViewSetError(v -> v.showBackgroundError(ex.getCode()));
            }
        });
    }

    @Override
    public void onFileReady(File file) {
        // The only request here that uses ErrorHandlingObserver instead of ApiObserver. On
        // failure, the API error code goes to showProgress.
        model.uploadBackground(file, new ErrorHandlingObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                notifyViewUploadDone(v -> v.showEmpty());
            }

            @Override
            public void onError(ApiException ex) {
                notifyViewUploadError(v -> v.showProgress(ex.getCode()));
            }
        });
    }

    @Override
    public void onBackgroundProgress(int bizId, int type) {
        // bizId and type are passed straight through, and the returned list goes to
        // showBackgrounds as received.
        model.loadBackgrounds(bizId, type, new ApiObserver<List<RoomBgListBean>>() {
            @Override
            public void onSuccess(List<RoomBgListBean> data) {
                notifyViewList(v -> v.showBackgrounds(data));
            }

            @Override
            public void onError(ApiException ex) {
                notifyViewListError(v -> v.showBackgroundIndex(ex.getCode()));
            }
        });
    }

    /**
     * All six helpers only call forEachView. They name the outcome at each call site, so changing
     * one affects just that path.
     */
    private void notifyViewList(WeakViewList.ViewAction<RoomBackgroundContract.RoomBackgroundView> action) {
        forEachView(action);
    }

    private void notifyViewListError(WeakViewList.ViewAction<RoomBackgroundContract.RoomBackgroundView> action) {
        forEachView(action);
    }

    private void notifyViewSetDone(WeakViewList.ViewAction<RoomBackgroundContract.RoomBackgroundView> action) {
        forEachView(action);
    }

    private void notifyViewSetError(WeakViewList.ViewAction<RoomBackgroundContract.RoomBackgroundView> action) {
        forEachView(action);
    }

    private void notifyViewUploadDone(WeakViewList.ViewAction<RoomBackgroundContract.RoomBackgroundView> action) {
        forEachView(action);
    }

    private void notifyViewUploadError(WeakViewList.ViewAction<RoomBackgroundContract.RoomBackgroundView> action) {
        forEachView(action);
    }
}
