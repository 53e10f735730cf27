/*
 * Loads the prizes for prizeId through GoodsApi.getLuckBalanceGoods and hands the raw HashMap to
 * the callback.
 */
package app.shop.model;

import api.request.GoodsApi;
import app.callback.ApiObserver;
import app.shop.contract.HeadgearPreviewContract;

import java.util.HashMap;

public class PrizeModel implements HeadgearPreviewContract.HeadgearPreviewLoader {

    @Override
    public void fetchPrizes(int prizeId, ApiObserver<HashMap> callback) {
        GoodsApi.getLuckBalanceGoods(prizeId, callback);
    }
}
