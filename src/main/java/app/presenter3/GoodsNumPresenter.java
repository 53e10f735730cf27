/*
 * Requests one page of goods numbers by type and passes the list to the views.
 */
package app.presenter3;

import app.callback.ApiObserver;
import app.mvp.WeakViewList;

import app.usercenter.GoodsNumImpl;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.userCenter.bean.GoodsNumInfoBean;

import java.util.List;

import mvp.contract.GoodsNumContract;

public class GoodsNumPresenter extends WeakViewList<GoodsNumContract.View2> implements GoodsNumContract.Presenter {
    public GoodsNumContract.Model model = new GoodsNumImpl();

    public GoodsNumPresenter(GoodsNumContract.View2 view) {
        super(view);
    }

    @Override
    public void requestGoodsNums(int type, int page) {
        model.fetchGoodsNums(type, page, new ApiObserver<List<GoodsNumInfoBean>>() {
            @Override
            public void onSuccess(List<GoodsNumInfoBean> bean) {
                forEachView(view -> view.showGoodsNums(bean));
            }

            @Override
            public void onError(ApiException e) {
                // onLoadFinished is called only on failure in this presenter, and it carries no
                // error code; success calls only showGoodsNums.
                forEachView(view -> view.onLoadFinished());
            }
        });
    }

}
