/*
 * Fetches a range of dealings records from the model and forwards the result to the views: the
 * BillDealingsBean on success, or only the error code on failure. The presenter keeps no paging
 * state, so the caller must supply the limits on each call.
 */
package app.presenter3;

import app.callback.ApiObserver;
import app.mvp.WeakViewList;
import app.usercenter.DealingsImpl;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.userCenter.bean.BillDealingsBean;

import mvp.contract.DealingsContract;

public class BillPresenter2 extends WeakViewList<DealingsContract.View2> implements DealingsContract.Presenter {
    public DealingsContract.Model model;

    public BillPresenter2(DealingsContract.View2 view) {
        super(view);
        model = new DealingsImpl();
    }


    @Override
    public void requestDealings(int startLimit, int endLimit, int resultCode) {
        // All three arguments go to the model unchanged and in the same order; startLimit and
        // endLimit are not range-checked here.
        model.fetchDealings(startLimit, endLimit, resultCode, new ApiObserver<BillDealingsBean>() {
            @Override
            public void onSuccess(BillDealingsBean billDealingsBean) {
                forEachView(view -> view.showDealing(billDealingsBean));
            }

            @Override
            public void onError(ApiException apiException) {
                forEachView(view -> view.showDealingsPage(apiException.getCode()));
            }
        });
    }
}
