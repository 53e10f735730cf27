/*
 * Adapts ShopContract.GiftCallback to the dialog's method names. The six inherited callbacks
 * overridden here get default bodies, each forwarding its argument unchanged to one of the six
 * abstract methods declared above, so an implementation supplies only those six and the shop
 * presenter's calls still reach it.
 */
package app.friend;

import app.shop.contract.ShopContract;

import com.telvavan.renvalor.shop.bean.ShopInfoBean;
import com.telvavan.renvalor.userCenter.bean.GoodsNumInfoBean;

import java.util.List;

/**
 * Giving a shop item to a friend (SendGoodDialog, through ShopPresenter), under the dialog's names.
 */
public interface FriendGiftPresenter {
    interface GiftCallback extends ShopContract.GiftCallback {
        void onGoodsSent(List<GoodsNumInfoBean> goodsNums);

        void onGoodsNumList(List<GoodsNumInfoBean> goodsNums);

        void onShopList(List<ShopInfoBean> shopInfo);

        /** The give request failed. */
        void onRequestFailed(int code);

        /** The goods request failed. */
        void onRequestSucceeded(int code);

        /** The shop list request failed. */
        void onRequestDone(int code);

        @Override
        default void onExchangeSuccess(List<GoodsNumInfoBean> goodsNums) {
            onGoodsSent(goodsNums);
        }

        @Override
        default void onExchangeFailed(int code) {
            // A failed give request hands its code on to onRequestFailed unchanged.
            onRequestFailed(code);
        }

        @Override
        default void onGoodsLoaded(List<GoodsNumInfoBean> goodsNums) {
            onGoodsNumList(goodsNums);
        }

        @Override
        default void onGoodsFailed(int code) {
            // A failed goods request is routed to onRequestSucceeded with the same code, matching
            // that method's javadoc above.
            onRequestSucceeded(code);
        }

        @Override
        default void onShopInfoLoaded(List<ShopInfoBean> shopInfo) {
            onShopList(shopInfo);
        }

        @Override
        default void onShopInfoFailed(int code) {
            onRequestDone(code);
        }
    }
}
