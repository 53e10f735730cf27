/*
 * Presenter that forwards two gift-record queries to a GiftRecordApiAdapter and maps each
 * asynchronous result onto calls for every attached view. onRecordSort delivers a list of records
 * or an empty state, while onRecordFilter only toggles the loading and error states and does not
 * pass its data on.
 */
package app.lantaren.presenter;

import app.mvp.WeakViewList;

import app.lantaren.contract.GiftRecordContract;

import app.data.remote.GiftRecordApiAdapter;

import app.callback.ApiObserver;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.lantaren.bean.resp.GiftRecordRespBean;

import java.util.List;

public class GiftRecordPresenter extends WeakViewList<GiftRecordContract.GiftRecordView> implements GiftRecordContract.GiftRecordCallback {
    public GiftRecordContract.GiftRecordOps model = new GiftRecordApiAdapter();

    public GiftRecordPresenter(GiftRecordContract.GiftRecordView giftRecordView) {
        super(giftRecordView);
    }

    @Override // app.lantaren.contract.GiftRecordContract.GiftRecordCallback
    public void onRecordSort(int type, int paged) {
        // type and paged go straight to the model; success hands the list to showGiftRecords, and
        // a failure ends in showEmpty rather than an error display.
        this.model.loadGiftRecords(type, paged, new ApiObserver<List<GiftRecordRespBean>>() { // from class: app.lantaren.presenter.GiftRecordPresenter.1
            @Override // app.callback.ApiObserver
            public void onSuccess(List<GiftRecordRespBean> giftRecordRespBeans) {
                GiftRecordPresenter.this.forEachView(view -> view.showGiftRecords(giftRecordRespBeans));
            }

            @Override
            public void onError(ApiException e) {
                GiftRecordPresenter.this.forEachView(view2 -> view2.showEmpty());
            }
        });
    }

    @Override // app.lantaren.contract.GiftRecordContract.GiftRecordCallback
    public void onRecordFilter(int anchorId, int rangeType) {
        // The summary result object is ignored: success just hides the loading indicator, and
        // failure calls showError without the code.
        this.model.loadGiftSummary(anchorId, rangeType, new ApiObserver() { // from class: app.lantaren.presenter.GiftRecordPresenter.2
            @Override // app.callback.ApiObserver
            public void onSuccess(Object object) {
                GiftRecordPresenter.this.forEachView(view -> view.hideLoading());
            }

            @Override // app.callback.ApiObserver
            public void onError(ApiException e) {
                GiftRecordPresenter.this.forEachView(view -> view.showError());
            }
        });
    }
}
