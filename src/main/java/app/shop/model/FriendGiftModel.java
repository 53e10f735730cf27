/*
 * Each loader method hands its arguments and callback to one GoodsApi call, so results and errors
 * reach the callback from GoodsApi.
 */
package app.shop.model;

import api.request.GoodsApi;
import app.callback.ApiObserver;
import app.shop.contract.ShopContract;

import com.telvavan.renvalor.userCenter.bean.GoodsNumInfoBean;

import java.util.HashMap;
import java.util.List;

/**
 * ShopPresenter's model: giving goods to a friend, buying goods and the shop list, through GoodsApi.
 */
public class FriendGiftModel implements ShopContract.FriendGiftLoader {

    @Override
    public void exchangeGoods(int goodsId, int num, int receiverId, String content, ApiObserver<List<GoodsNumInfoBean>> callback) {
        // Giving to a friend goes to giveGoods, not exchangeGoods.
        GoodsApi.giveGoods(goodsId, num, receiverId, content, callback);
    }

    @Override
    public void fetchGoods(int goodsId, int num, ApiObserver<List<GoodsNumInfoBean>> callback) {
        // fetchGoods maps to GoodsApi.exchangeGoods, the purchase with no receiver.
        GoodsApi.exchangeGoods(goodsId, num, callback);
    }

    @Override
    public void fetchShopInfo(int type, ApiObserver<HashMap> callback) {
        GoodsApi.getGoodsShop(type, callback);
    }
}
