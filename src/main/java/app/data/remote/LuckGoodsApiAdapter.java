/*
 * Forwards each luck request to the static LantaRenApi with the caller's ApiObserver, so results
 * and errors arrive however LantaRenApi delivers them. Most methods are one-to-one pass-throughs.
 * drawLuckGoods reorders its arguments, and getUserAndRoomLuckRanks chains two requests and merges
 * their answers into one UserAndRoomLuckRanks. The class keeps no state, so its methods can be
 * called in any order.
 */
package app.data.remote;

import api.request.LantaRenApi;
import app.callback.ApiObserver;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.bussinessModel.api.bean.PageBean;
import com.telvavan.renvalor.lantaren.bean.resp.LuckGoodsTurntableDatas;
import com.telvavan.renvalor.lantaren.bean.resp.RoomLuckRanksInfoBean;
import com.telvavan.renvalor.lantaren.bean.resp.UserAndRoomLuckRanks;
import com.telvavan.renvalor.lantaren.bean.resp.UserLuckGoodsInfoBean;
import com.telvavan.renvalor.lantaren.bean.resp.UserLuckRanksInfoBean;
import com.telvavan.renvalor.lantaren.bean.resp.UserLuckTimesInfoBean;
import com.telvavan.renvalor.userCenter.bean.LuckGoodsInfoBean;

/**
 * Adapts the LantaRenApi luck calls for LuckTurntablePresenter.
 */
public class LuckGoodsApiAdapter {

    public void getTurntableData(int type, ApiObserver<LuckGoodsTurntableDatas> callback) {
        LantaRenApi.getLuckGoods(type, callback);
    }

    public void getRoomLuckRanks(ApiObserver<RoomLuckRanksInfoBean> callback) {
        LantaRenApi.getRoomLuckRanks(callback);
    }

    public void getUserLuckRanks(ApiObserver<UserLuckRanksInfoBean> callback) {
        LantaRenApi.getUserLuckRanks(callback);
    }

    public void getUserLuckTimes(int type, ApiObserver<UserLuckTimesInfoBean> callback) {
        LantaRenApi.getLuckTimes(type, callback);
    }

    public void getLuckGoodsPage(String userId, int page, int pageSize, ApiObserver<PageBean<LuckGoodsInfoBean>> callback) {
        LantaRenApi.getUserLuckHistory(userId, page, pageSize, callback);
    }

    public void drawLuckGoods(int type, int goldCount, int roomId, int roomType, ApiObserver<UserLuckGoodsInfoBean> callback) {
        // LantaRenApi takes roomType before roomId and goldCount last, so drawLuckGoods(1, 10,
        // 500, 2) becomes drawRoomLuck(1, 2, 500, 10).
        LantaRenApi.drawRoomLuck(type, roomType, roomId, goldCount, callback);
    }

    /**
     * User ranks first, then room ranks; both go back together. Either failure ends it.
     */
    public void getUserAndRoomLuckRanks(ApiObserver<UserAndRoomLuckRanks> callback) {
        LantaRenApi.getUserLuckRanks(new ApiObserver<UserLuckRanksInfoBean>() {
            @Override
            public void onSuccess(UserLuckRanksInfoBean userRanks) {
                // The room request is made only inside the user-rank success, so the two calls run
                // one after the other; if the user ranks fail, the room ranks are never requested.
                LantaRenApi.getRoomLuckRanks(new ApiObserver<RoomLuckRanksInfoBean>() {
                    @Override
                    public void onSuccess(RoomLuckRanksInfoBean roomRanks) {
                        // The holder gets the user ranks captured from the outer callback and the
                        // room ranks just received, then goes out in a single onSuccess.
                        UserAndRoomLuckRanks ranks = new UserAndRoomLuckRanks();
                        ranks.userLuckRanksInfoBean = userRanks;
                        ranks.roomLuckRanksInfoBean = roomRanks;
                        callback.onSuccess(ranks);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A room-rank failure drops the user ranks already received, so the caller
                        // gets only the error.
                        callback.onError(e);
                    }
                });
            }

            @Override
            public void onError(ApiException e) {
                callback.onError(e);
            }
        });
    }
}
