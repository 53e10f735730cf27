/*
 * Both methods pass their arguments to GiftApi in the same order and return nothing. The outcome
 * arrives only through the GoodsNumInfoBean observer, and no state is kept between calls.
 */
package bridge;

import api.request.GiftApi;
import app.callback.ApiObserver;
import com.telvavan.renvalor.userCenter.bean.GoodsNumInfoBean;
import gift.GoodsSendContract;

public class GoodsNumBridge implements GoodsSendContract.Model {

    @Override
    public void sendUserGift(String str, int num, int count, int index, int goodsId, String about,
                  ApiObserver<GoodsNumInfoBean> callback) {
        GiftApi.sendUserGift(str, num, count, index, goodsId, about, callback);
    }

    @Override
    public void sendGoods(String str, int num, int count, int index, int goodsId, String about,
                  ApiObserver<GoodsNumInfoBean> callback) {
        // Same signature as sendUserGift, but the call goes to GiftApi.sendGoods.
        GiftApi.sendGoods(str, num, count, index, goodsId, about, callback);
    }
}
