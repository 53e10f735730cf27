/*
 * Implements the egg machine loader by handing each call, with its arguments and callback
 * unchanged, to one API method: draws and roll prices go to GoodsApi, luck times to LantaRenApi
 * and history to UserApi2.
 */
package app.shop.model;

import api.request.GoodsApi;
import api.request.LantaRenApi;
import api.request.UserApi2;
import app.callback.ApiObserver;
import app.shop.contract.RollContract;

import com.telvavan.renvalor.lantaren.bean.resp.UserLuckTimesInfoBean;
import com.telvavan.renvalor.shop.bean.RollResultBean;
import com.telvavan.renvalor.userCenter.bean.LuckHistoryInfoBean;

import java.util.List;

/**
 * LuckPresenter's model: the luck-balance draws of GoodsApi, the luck times and the luck history.
 */
public class RollModel implements RollContract.RollLoader {

    @Override
    public void roll(int times, int free, ApiObserver<RollResultBean> callback) {
        GoodsApi.drawLuckBalance(times, free, callback);
    }

    @Override
    public void fetchGoodsNumbers(ApiObserver<String> callback) {
        // getLuckBalanceTimes answers with the JSON text of the 1-roll and 10-roll goods counts
        // described in RollContract.
        GoodsApi.getLuckBalanceTimes(callback);
    }

    @Override
    public void fetchLuckTimes(int goodsCode, ApiObserver<UserLuckTimesInfoBean> callback) {
        LantaRenApi.getLuckTimes(goodsCode, callback);
    }

    @Override
    public void fetchHistory(int index, ApiObserver<List<LuckHistoryInfoBean>> callback) {
        UserApi2.getLuckHistory(index, callback);
    }
}
