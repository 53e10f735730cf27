/*
 * Issues three gift requests through an ObjectApiAdapter — a free gift by tab, a batch by count
 * and a gift to a target — and tells the views how each ended. Responses are typed Object and
 * never read. Success and failure each map to one fixed view call, and failures pass the API error
 * code.
 */
package app.lantaren.presenter;

import app.mvp.WeakViewList;

import com.telvavan.renvalor.base.request.exception.ApiException;

import app.lantaren.contract.RoomGiftContract;

import app.data.remote.ObjectApiAdapter;

import app.callback.ApiObserver;

/**
 * Sends the room requests to the model and reports each result to the view.
 */
public class RoomManagePresenter extends WeakViewList<RoomGiftContract.RoomGiftView>
        implements RoomGiftContract.RoomGiftCallback {

    public RoomGiftContract.RoomGiftOps model;

    public RoomManagePresenter(RoomGiftContract.RoomGiftView view) {
        super(view);
        this.model = new ObjectApiAdapter();
    }

    @Override
    public void onGiftTab(int tabId) {
        // tabId is the only argument, and the response body is ignored.
        model.sendFreeGift(tabId, new ApiObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                notifyViewUpdate(v -> v.showGiftError());
            }

            @Override
            public void onError(ApiException ex) {
                notifyViewError(v -> v.showGiftList(ex.getCode()));
            }
        });
    }

    @Override
    public void onGiftCount(int count) {
        // count goes to the model unchanged; no range check happens here.
        model.sendBatch(count, new ApiObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                notifyViewAddDone(v -> v.hideLoading());
            }

            @Override
            public void onError(ApiException ex) {
                notifyViewAddError(v -> v.showGiftCount(ex.getCode()));
            }
        });
    }

    @Override
    public void onGiftSelected(int targetId, long tabId) {
        // targetId is an int while tabId is a long, matching the callback's signature.
        model.sendGift(targetId, tabId, new ApiObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                notifyViewRemoveDone(v -> v.showLoading());
            }

            @Override
            public void onError(ApiException ex) {
                notifyViewRemoveError(v -> v.showGiftTab(ex.getCode()));
            }
        });
    }

    /**
     * The six notify helpers all just call forEachView; each names one request outcome at its call
     * site.
     */
    private void notifyViewUpdate(WeakViewList.ViewAction<RoomGiftContract.RoomGiftView> action) {
        forEachView(action);
    }

    private void notifyViewError(WeakViewList.ViewAction<RoomGiftContract.RoomGiftView> action) {
        forEachView(action);
    }

    private void notifyViewAddDone(WeakViewList.ViewAction<RoomGiftContract.RoomGiftView> action) {
        forEachView(action);
    }

    private void notifyViewAddError(WeakViewList.ViewAction<RoomGiftContract.RoomGiftView> action) {
        forEachView(action);
    }

    private void notifyViewRemoveDone(WeakViewList.ViewAction<RoomGiftContract.RoomGiftView> action) {
        forEachView(action);
    }

    private void notifyViewRemoveError(WeakViewList.ViewAction<RoomGiftContract.RoomGiftView> action) {
        forEachView(action);
    }
}
