/*
 * Requests one page of bills of a given type and hands the response bean to the views.
 */
package app.presenter3;

import app.callback.ApiObserver;
import app.mvp.WeakViewList;

import app.usercenter.BillImpl;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.userCenter.bean.BillRespBean;

import mvp.contract.BillContract;

public class BillPresenter extends WeakViewList<BillContract.View2> implements BillContract.Presenter {
    public BillContract.Model model = new BillImpl();

    public BillPresenter(BillContract.View2 view) {
        super(view);
    }

    @Override
    public void requestBills(int type, int page, int pageSize) {
        // type, page and pageSize are passed to the model unchanged, with no range checks here.
        model.fetchBills(type, page, pageSize, new ApiObserver<BillRespBean>() {
            @Override
            public void onSuccess(BillRespBean bean) {
                forEachView(view -> view.showBill(bean));
            }

            @Override
            public void onError(ApiException e) {
                // Any failure shows the empty state, and the error code is discarded.
                forEachView(view -> view.showEmptyBills());
            }
        });
    }

}
