/*
 * Loads the prize list for one prize id and converts each prize into a ShopInfoBean for the view.
 * The response map holds JSON lists keyed by the id in string form. A missing entry, an empty
 * serialization or a null parse result each ends with onPrizeFailed(-9), the same callback used
 * for request error codes.
 */
package app.shop;

import android.text.TextUtils;

import app.callback.ApiObserver;
import app.mvp.WeakViewList;
import app.shop.contract.HeadgearPreviewContract;
import app.shop.model.PrizeModel;
import app.util.JsonUtils;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.shop.bean.PrizeInfoBean;
import com.telvavan.renvalor.shop.bean.ShopInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PrizePresenter extends WeakViewList<HeadgearPreviewContract.HeadgearPreviewView> implements HeadgearPreviewContract.HeadgearPreviewPresenterContract {

    public HeadgearPreviewContract.HeadgearPreviewLoader model;

    public PrizePresenter(HeadgearPreviewContract.HeadgearPreviewView view) {
        super(view);
        model = new PrizeModel();
    }

    @Override
    public void loadPrizes(int prizeId) {
        model.fetchPrizes(prizeId, new ApiObserver<HashMap>() {
            @Override
            public void onSuccess(HashMap data) {
                // Keys are strings, so prizeId 5 is looked up as "5".
                Object object = data.get(String.valueOf(prizeId));
                if (object == null) {
                    PrizePresenter.this.notifyView(view -> {
                        view.onPrizeFailed(-9);
                    });
                    return;
                }
                String listValue = JsonUtils.toJson(object);
                // Checked before parsing, so an empty serialization reports -9 instead of reaching
                // fromJsonList.
                if (TextUtils.isEmpty(listValue)) {
                    PrizePresenter.this.notifyView(view -> {
                        view.onPrizeFailed(-9);
                    });
                    return;
                }
                List<PrizeInfoBean> prizeInfoBeans = JsonUtils.fromJsonList(listValue, PrizeInfoBean.class);
                // A null parse result is the third -9 case. After this check, every item is
                // converted.
                if (prizeInfoBeans == null) {
                    PrizePresenter.this.notifyView(view -> {
                        view.onPrizeFailed(-9);
                    });
                    return;
                }
                List<ShopInfoBean> prizes = new ArrayList<>();
                for (PrizeInfoBean item : prizeInfoBeans) {
                    // Conversion keeps the list order, and the view receives only ShopInfoBean
                    // objects.
                    prizes.add(item.toShopInfo());
                }
                PrizePresenter.this.notifyView(view -> {
                    view.onPrizesLoaded(prizes);
                });
            }

            @Override
            public void onError(ApiException e) {
                PrizePresenter.this.notifyView(view -> {
                    view.onPrizeFailed(e.getCode());
                });
            }
        });
    }
}
