/*
 * Drives three independent withdrawal requests on one model. requestWithdrawStatus passes an int
 * goodsId to fetchWithdrawList and shows the returned list. submitWithdraw passes string fields
 * plus paging values to fetchWithdrawGoods and shows a GoodsNumInfoBean list. requestWithdrawGoods
 * sends q to fetchWithdrawStatus and ignores the reply. Each reports failures through its own view
 * method, with only the error code.
 */
package app.presenter3;

import app.callback.ApiObserver;
import app.mvp.WeakViewList;
import app.usercenter.DiamondWithdrawImpl;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.userCenter.bean.DiamondWithdrawListBean;
import com.telvavan.renvalor.userCenter.bean.GoodsNumInfoBean;

import java.util.List;

import mvp.contract.WithdrawContract;

public class WalletPresenter extends WeakViewList<WithdrawContract.View2> implements WithdrawContract.Presenter {
    public WithdrawContract.Model model;

    public WalletPresenter(WithdrawContract.View2 view) {
        super(view);
        model = new DiamondWithdrawImpl();
    }

    @Override
    public void requestWithdrawStatus(int goodsId) {
        model.fetchWithdrawList(goodsId, new ApiObserver<List<DiamondWithdrawListBean>>() {
            @Override
            public void onSuccess(List<DiamondWithdrawListBean> beans) {
                forEachView(view -> view.showWithdrawList(beans));
            }

            @Override
            public void onError(ApiException apiException) {
                forEachView(view -> view.showWithdrawError(apiException.getCode()));
            }
        });
    }

    @Override
    public void submitWithdraw(String goodsId, String type, String payAccount, int pageIndex, int pageSize) {
        model.fetchWithdrawGoods(goodsId, type, payAccount, pageIndex, pageSize, new ApiObserver<List<GoodsNumInfoBean>>() {
            @Override
            public void onSuccess(List<GoodsNumInfoBean> beans) {
                forEachView(view -> view.showWithdrawGoods(beans));
            }

            @Override
            public void onError(ApiException apiException) {
                forEachView(view -> view.showWithdrawLimit(apiException.getCode()));
            }
        });
    }

    @Override
    public void requestWithdrawGoods(int q) {
        model.fetchWithdrawStatus(q, new ApiObserver<Object>() {
            @Override
            public void onSuccess(Object status) {
                // The reply is not read; the view gets back the q that was sent. For example, q=2
                // leads to showWithdrawFee(2) on success.
                forEachView(view -> view.showWithdrawFee(q));
            }

            @Override
            public void onError(ApiException e) {
                // The qualified this calls the presenter's forEachView from inside the anonymous
                // observer, the same as the unqualified calls elsewhere.
                WalletPresenter.this.forEachView(view -> view.showWithdrawState(e.getCode()));
            }
        });
    }
}
