/*
 * Maps each LuckGoodsCallback entry point to one request on the adapter and forwards the result to
 * the attached views: turntable data, room, user and mixed ranks, draw counts, a paged goods list
 * and a draw. The requests are independent, and no state is kept between calls apart from the
 * model. Every failure ends in a view call, mostly one that clears a refresh or loading state or
 * shows an empty or error view. Only the draw passes the error code on.
 */
package app.lantaren.presenter;

import app.mvp.WeakViewList;

import app.social.RoomController;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.bussinessModel.api.bean.PageBean;
import com.telvavan.renvalor.userCenter.bean.LuckGoodsInfoBean;
import com.telvavan.renvalor.lantaren.bean.resp.LuckGoodsTurntableDatas;
import com.telvavan.renvalor.lantaren.bean.resp.RoomLuckRanksInfoBean;
import com.telvavan.renvalor.lantaren.bean.resp.UserAndRoomLuckRanks;
import com.telvavan.renvalor.lantaren.bean.resp.UserLuckGoodsInfoBean;
import com.telvavan.renvalor.lantaren.bean.resp.UserLuckRanksInfoBean;
import com.telvavan.renvalor.lantaren.bean.resp.UserLuckTimesInfoBean;

import app.lantaren.contract.LuckGoodsContract;

import app.data.remote.LuckGoodsApiAdapter;

import app.callback.ApiObserver;

/**
 * Lucky turntable presenter: loads turntable data, ranks, draw counts and
 * draw results. The model is the LuckGoodsApiAdapter class itself.
 */
public class LuckTurntablePresenter extends WeakViewList<LuckGoodsContract.LuckGoodsView>
        implements LuckGoodsContract.LuckGoodsCallback {

    /**
     * Holds the concrete adapter type, not a contract interface, and is created once in the
     * constructor.
     */
    public LuckGoodsApiAdapter model;

    public LuckTurntablePresenter(LuckGoodsContract.LuckGoodsView view) {
        // Hands the view to WeakViewList, whose forEachView every callback below uses to reach it.
        super(view);
        this.model = new LuckGoodsApiAdapter();
    }

    @Override
    public void onLuckOpen() {
        // Requests with the literal 3, the same value onLuckReset passes to getUserLuckTimes. A
        // failure only stops the refresh indicator.
        model.getTurntableData(3, new ApiObserver<LuckGoodsTurntableDatas>() {
            @Override
            public void onSuccess(LuckGoodsTurntableDatas data) {
                forEachView(v -> v.showTurntable(data));
            }

            @Override
            public void onError(ApiException ex) {
                forEachView(LuckGoodsContract.LuckGoodsView::hideRefreshing);
            }
        });
    }

    @Override
    public void onLuckClose() {
        // Unlike the other loaders, a failure here shows the error view.
        model.getRoomLuckRanks(new ApiObserver<RoomLuckRanksInfoBean>() {
            @Override
            public void onSuccess(RoomLuckRanksInfoBean data) {
                forEachView(v -> v.showRoomRanks(data));
            }

            @Override
            public void onError(ApiException ex) {
                forEachView(LuckGoodsContract.LuckGoodsView::showError);
            }
        });
    }

    @Override
    public void onLuckReset() {
        // Success hands the draw counts to the views; failure only hides the refresh indicator.
        model.getUserLuckTimes(3, new ApiObserver<UserLuckTimesInfoBean>() {
            @Override
            public void onSuccess(UserLuckTimesInfoBean data) {
                forEachView(v -> v.showLuckTimes(data));
            }

            @Override
            public void onError(ApiException ex) {
                forEachView(LuckGoodsContract.LuckGoodsView::hideRefreshing);
            }
        });
    }

    @Override
    public void onLuckRefresh() {
        // Failure hides the loading view and shows no error.
        model.getUserLuckRanks(new ApiObserver<UserLuckRanksInfoBean>() {
            @Override
            public void onSuccess(UserLuckRanksInfoBean data) {
                forEachView(v -> v.showUserRanks(data));
            }

            @Override
            public void onError(ApiException ex) {
                forEachView(LuckGoodsContract.LuckGoodsView::hideLoading);
            }
        });
    }

    @Override
    public void onLuckTab(int tabId) {
        // tabId is not sent to the model. The lambda captures it and passes it, together with the
        // combined ranks, to showMixedRanks.
        model.getUserAndRoomLuckRanks(new ApiObserver<UserAndRoomLuckRanks>() {
            @Override
            public void onSuccess(UserAndRoomLuckRanks data) {
                forEachView(v -> v.showMixedRanks(data, tabId));
            }

            @Override
            public void onError(ApiException ex) {
                forEachView(LuckGoodsContract.LuckGoodsView::hideLoading);
            }
        });
    }

    @Override
    public void onLuckGoodsSelected(String cursor, int count, int tabId) {
        // cursor and count are passed through unchanged for paging; a failure shows the empty
        // state.
        model.getLuckGoodsPage(cursor, count, tabId, new ApiObserver<PageBean<LuckGoodsInfoBean>>() {
            @Override
            public void onSuccess(PageBean<LuckGoodsInfoBean> data) {
                forEachView(v -> v.showLuckGoods(data));
            }

            @Override
            public void onError(ApiException ex) {
                forEachView(LuckGoodsContract.LuckGoodsView::showEmpty);
            }
        });
    }

    @Override
    public void onLuckDraw(int amount, int count) {
        // Room id and type are read at call time, so a draw made after switching rooms is sent
        // with the new room.
        int roomId = RoomController.getInstance().getRoomIdValue();
        int roomType = RoomController.getInstance().getRoomType2();

        model.drawLuckGoods(amount, count, roomId, roomType, new ApiObserver<UserLuckGoodsInfoBean>() {
            @Override
            public void onSuccess(UserLuckGoodsInfoBean data) {
                forEachView(v -> v.showDrawResult(data));
            }

            @Override
            public void onError(ApiException ex) {
                // Only this request passes the API error code to the view, through showLuckCount.
                forEachView(v -> v.showLuckCount(ex.getCode()));
            }
        });
    }
}
