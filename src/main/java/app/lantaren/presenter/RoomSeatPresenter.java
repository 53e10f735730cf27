/*
 * Submits a rank change for a user through a CommonApiAdapter and reports back to the views. On
 * success the views get the rank the caller passed in, not anything from the response. On failure
 * they get the API error code.
 */
package app.lantaren.presenter;

import app.mvp.WeakViewList;

import com.telvavan.renvalor.base.request.exception.ApiException;

import app.lantaren.contract.RoomRankContract;

import app.data.remote.CommonApiAdapter;

import app.callback.ApiObserver;

/**
 * Sends the rank request to the model and reports the result to the view.
 */
public class RoomSeatPresenter extends WeakViewList<RoomRankContract.RoomRankView>
        implements RoomRankContract.RoomRankCallback {

    public RoomRankContract.RoomRankOps model;

    public RoomSeatPresenter(RoomRankContract.RoomRankView view) {
        super(view);
        this.model = new CommonApiAdapter();
    }

    @Override
    public void onRankChanged(int userId, int count, int rank) {
        // userId, count and rank are sent unchanged, and the Object response is not read.
        model.submitRank(userId, count, rank, new ApiObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                notifyViewUpdate(v -> v.showRankError(rank));
            }

            @Override
            public void onError(ApiException ex) {
                notifyViewError(v -> v.showRank(ex.getCode()));
            }
        });
    }

    /**
     * Both helpers only forward to forEachView.
     */
    private void notifyViewUpdate(WeakViewList.ViewAction<RoomRankContract.RoomRankView> action) {
        forEachView(action);
    }

    private void notifyViewError(WeakViewList.ViewAction<RoomRankContract.RoomRankView> action) {
        forEachView(action);
    }
}
