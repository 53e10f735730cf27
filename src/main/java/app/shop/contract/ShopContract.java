package app.shop.contract;

import app.callback.ApiObserver;
import app.mvp.BaseView;

import com.telvavan.renvalor.shop.bean.ShopInfoBean;
import com.telvavan.renvalor.userCenter.bean.GoodsNumInfoBean;

import java.util.HashMap;
import java.util.List;

/**
 * Shop goods: the shop list of a type (a map keyed by type), buying goods and giving goods to a
 * friend; each answers with the new goods counts.
 */
public interface ShopContract {
    interface FriendGiftLoader {
        void exchangeGoods(int goodsId, int num, int receiverId, String content, ApiObserver<List<GoodsNumInfoBean>> callback);

        void fetchGoods(int goodsId, int num, ApiObserver<List<GoodsNumInfoBean>> callback);

        void fetchShopInfo(int type, ApiObserver<HashMap> callback);
    }

    interface HeadgearListPresenterContract {
        void exchange(int goodsId, int num, int receiverId, String content);

        void loadGoods(int goodsId, int num);

        void loadShopInfo(int type);
    }

    interface GiftCallback extends BaseView {
        void onExchangeSuccess(List<GoodsNumInfoBean> goodsNums);

        void onExchangeFailed(int code);

        void onGoodsLoaded(List<GoodsNumInfoBean> goodsNums);

        void onGoodsFailed(int code);

        void onShopInfoLoaded(List<ShopInfoBean> shopInfo);

        void onShopInfoFailed(int code);
    }
}
