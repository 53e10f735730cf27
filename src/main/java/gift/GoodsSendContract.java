/*
 * Model interface that adds a user-gift call to GiftSendContract.Model and routes renewGoods to it
 * through a default method. An implementation supplies sendUserGift and sendGoods and does not
 * need to write renewGoods.
 */
package gift;

import app.callback.ApiObserver;

import com.telvavan.renvalor.userCenter.bean.GoodsNumInfoBean;

import contract.GiftSendContract;

/**
 * The GiftApi goods calls (GoodsNumBridge): "goods_send" and "user_gift". As GiftSendContract's
 * model, renewing goes through the user-gift call.
 */
public interface GoodsSendContract {
    interface Model extends GiftSendContract.Model {
        void sendUserGift(String userId, int goodsId, int goodsNum, int type, int sendTimesId, String extra, ApiObserver<GoodsNumInfoBean> callback);

        @Override
        void sendGoods(String userId, int goodsId, int goodsNum, int type, int sendTimesId, String extra, ApiObserver<GoodsNumInfoBean> callback);

        @Override
        default void renewGoods(String userId, int goodsId, int goodsNum, int type, int sendTimesId, String extra, ApiObserver<GoodsNumInfoBean> callback) {
            // Every argument, including the observer, is passed through unchanged. A renewal
            // therefore reports its result exactly as a user-gift send does.
            sendUserGift(userId, goodsId, goodsNum, type, sendTimesId, extra, callback);
        }
    }
}
