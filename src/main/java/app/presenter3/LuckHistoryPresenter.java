/*
 * Issues three lucky-draw requests against the inherited UserLuckImpl model. start loads the goods
 * detail, stop loads the user's own draw result, and loadHistory fetches one page of history.
 * Despite their names, start and stop each only send a request. Each failure path shows the
 * request error once through AppUtils and then hands the code to a view method specific to that
 * request.
 */
package app.presenter3;

import app.callback.ApiObserver;
import app.util.AppUtils;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.userCenter.bean.LuckHistoryInfoBean;
import com.telvavan.renvalor.lantaren.bean.resp.UserLuckGoodsInfoBean;

import java.util.List;

import app.usercenter.UserLuckImpl;

import mvp.contract.LuckHistoryContract;

/**
 * model comes from BaseModelPresenter and is typed by the first type argument.
 */
public class LuckHistoryPresenter extends BaseModelPresenter<UserLuckImpl, LuckHistoryContract.View2> implements LuckHistoryContract.Presenter {

    @Override
    public void start() {
        model.fetchLuckGoods(new ApiObserver<UserLuckGoodsInfoBean>() {
            @Override
            public void onSuccess(UserLuckGoodsInfoBean bean) {
                forEachView(view -> view.showLuckGoodsDetail(bean));
            }

            @Override
            public void onError(ApiException e) {
                // Called once, outside the per-view loop, before the views get the code.
                AppUtils.showRequestError(e.getCode());
                forEachView(view -> view.showCount(e.getCode()));
            }
        });
    }

    @Override
    public void stop() {
        // Uses fetchMyLuckGoods and showDrawResult, which differ from the calls in start even
        // though both use the same bean type.
        model.fetchMyLuckGoods(new ApiObserver<UserLuckGoodsInfoBean>() {
            @Override
            public void onSuccess(UserLuckGoodsInfoBean bean) {
                forEachView(view -> view.showDrawResult(bean));
            }

            @Override
            public void onError(ApiException e) {
                AppUtils.showRequestError(e.getCode());
                forEachView(view -> view.showLuckCount(e.getCode()));
            }
        });
    }

    @Override
    public void loadHistory(int page) {
        model.fetchLuckHistory(page, new ApiObserver<List<LuckHistoryInfoBean>>() {
            @Override
            public void onSuccess(List<LuckHistoryInfoBean> bean) {
                forEachView(view -> view.showLuckHistory(bean));
            }

            @Override
            public void onError(ApiException e) {
                AppUtils.showRequestError(e.getCode());
                forEachView(view -> view.onHistoryPage(e.getCode()));
            }
        });
    }

}
