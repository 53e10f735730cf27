/*
 * Requests one page of luck goods and reports either the page or the error code to the attached
 * views.
 */
package app.presenter3;

import app.callback.ApiObserver;
import app.mvp.WeakViewList;

import app.usercenter.LuckGoodsImpl;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.bussinessModel.api.bean.PageBean;
import com.telvavan.renvalor.userCenter.bean.LuckGoodsInfoBean;

import mvp.contract.LuckGoodsContract;

/**
 * No constructor is declared here: the inherited one creates LuckGoodsImpl by reflection from the
 * first type argument, so model is set before requestLuckGoods can run.
 */
public class LuckGoodsPresenter
        extends BaseModelPresenter<LuckGoodsImpl, LuckGoodsContract.View2>
        implements LuckGoodsContract.Presenter {
    @Override
    public void requestLuckGoods(int curPage, int pageCount) {
        model.fetchLuckGoods(curPage, pageCount, new ApiObserver<PageBean<LuckGoodsInfoBean>>() {
            @Override
            public void onSuccess(PageBean pageBean) {
                forEachView(view -> view.showLuckGoods(pageBean));
            }

            @Override
            public void onError(ApiException e) {
                forEachView(view -> view.showLuckGoodsCount(e.getCode()));
            }
        });
    }
}
