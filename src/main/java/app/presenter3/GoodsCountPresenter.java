/*
 * Reloads the goods list from the model and relays it to the views: the list on success, or the
 * error code via showGoodsCount on failure. Nothing is cached, so every call to reloadGoods issues
 * a new fetch.
 */
package app.presenter3;

import app.callback.ApiObserver;
import app.mvp.WeakViewList;
import app.usercenter.GoodsListImpl;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.userCenter.bean.GoodsNumInfoBean;

import java.util.List;

import mvp.contract.GoodsListContract;

public class GoodsCountPresenter extends WeakViewList<GoodsListContract.View2> implements GoodsListContract.Presenter {
    public GoodsListContract.Model model;

    public GoodsCountPresenter(GoodsListContract.View2 view) {
        super(view);
        model = new GoodsListImpl();
    }

    @Override
    public void reloadGoods() {
        // The fetch takes no arguments, so the model alone decides what is loaded.
        model.fetchGoodsList(new ApiObserver<List<GoodsNumInfoBean>>() {
            @Override
            public void onSuccess(List<GoodsNumInfoBean> list) {
                forEachView(view -> view.showGoodsList(list));
            }

            @Override
            public void onError(ApiException apiException) {
                forEachView(view -> view.showGoodsCount(apiException.getCode()));
            }
        });
    }

}
