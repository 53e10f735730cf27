/*
 * Serves the shop screen: exchanging goods, loading goods counts and loading shop listings by
 * type. Each action is one FriendGiftModel call whose result or ApiException code goes to the view
 * through notifyView, and no state is kept between calls. Only the listing path transforms data:
 * it picks the entry for the requested type out of a map and parses it as a list of ShopInfoBean.
 */
package app.shop;

import android.text.TextUtils;

import app.callback.ApiObserver;
import app.mvp.WeakViewList;
import app.shop.contract.ShopContract;
import app.shop.model.FriendGiftModel;
import app.util.JsonUtils;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.shop.bean.ShopInfoBean;
import com.telvavan.renvalor.userCenter.bean.GoodsNumInfoBean;

import java.util.HashMap;
import java.util.List;

/**
 * 商店
 */
public class ShopPresenter extends WeakViewList<ShopContract.GiftCallback> implements ShopContract.HeadgearListPresenterContract {

    /**
     * Set to a FriendGiftModel in the constructor and used by all three requests.
     */
    public ShopContract.FriendGiftLoader model;

    public ShopPresenter(ShopContract.GiftCallback view) {
        super(view);
        model = new FriendGiftModel();
    }

    @Override
    public void exchange(int propsId, int useTime, int totalNum, String pwd) {
        // All four arguments, including pwd, go to the loader unchanged. The returned counts go
        // straight to the view.
        model.exchangeGoods(propsId, useTime, totalNum, pwd, new ApiObserver<List<GoodsNumInfoBean>>() {
            @Override
            public void onSuccess(List<GoodsNumInfoBean> data) {
                ShopPresenter.this.notifyView(view -> {
                    view.onExchangeSuccess(data);
                });
            }

            @Override
            public void onError(ApiException e) {
                ShopPresenter.this.notifyView(view -> {
                    view.onExchangeFailed(e.getCode());
                });
            }
        });
    }

    @Override
    public void loadGoods(int goodsId, int consumeType) {
        // Has the same result type as exchange, but reports through the separate goods callbacks.
        model.fetchGoods(goodsId, consumeType, new ApiObserver<List<GoodsNumInfoBean>>() {
            @Override
            public void onSuccess(List<GoodsNumInfoBean> data) {
                ShopPresenter.this.notifyView(view -> {
                    view.onGoodsLoaded(data);
                });
            }

            @Override
            public void onError(ApiException e) {
                ShopPresenter.this.notifyView(view -> {
                    view.onGoodsFailed(e.getCode());
                });
            }
        });
    }

    @Override
    public void loadShopInfo(int type) {
        model.fetchShopInfo(type, new ApiObserver<HashMap>() {
            @Override
            public void onSuccess(HashMap data) {
                // The map is keyed by the type in string form, so type 3 reads the "3" entry. A
                // missing entry reports -9.
                Object val = data.get(String.valueOf(type));
                if (val == null) {
                    ShopPresenter.this.notifyView(view -> {
                        view.onShopInfoFailed(-9);
                    });
                    return;
                }
                String listVal = JsonUtils.toJson(val);
                // An empty serialization is the second -9 case.
                if (TextUtils.isEmpty(listVal)) {
                    ShopPresenter.this.notifyView(view -> {
                        view.onShopInfoFailed(-9);
                    });
                    return;
                }
                // Serializing the entry and parsing it again turns it into typed ShopInfoBean
                // items.
                List<ShopInfoBean> shopInfo = JsonUtils.fromJsonList(listVal, ShopInfoBean.class);
                ShopPresenter.this.notifyView(view -> {
                    view.onShopInfoLoaded(shopInfo);
                });
            }

            @Override
            public void onError(ApiException e) {
                ShopPresenter.this.notifyView(view -> {
                    view.onShopInfoFailed(e.getCode());
                });
            }
        });
    }
}
