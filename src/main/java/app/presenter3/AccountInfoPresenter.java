/*
 * Asks the cache-clearing model to clear the cache and passes the outcome to the attached views. A
 * success calls onReportSuccess and ignores the returned string. A failure passes both the
 * exception's code and its message to showReportResult.
 */
package app.presenter3;

import app.callback.ApiObserver;
import app.mvp.WeakViewList;
import app.usercenter.CacheClearImpl;

import com.telvavan.renvalor.base.request.exception.ApiException;

import mvp.contract.ClearCacheContract;
import mvp.contract.ReportContract;

public class AccountInfoPresenter extends WeakViewList<ReportContract.View2> implements ReportContract.Presenter {
    /**
     * Assigned once in the constructor, so reset can be called right after construction. Replacing
     * this public field changes the backend that reset uses.
     */
    public ClearCacheContract.Model model;

    public AccountInfoPresenter(ReportContract.View2 view) {
        super(view);
        model = new CacheClearImpl();
    }

    @Override
    public void reset() {
        model.clearCache(new ApiObserver<String>() {
            @Override
            public void onSuccess(String msg) {
                forEachView(view -> view.onReportSuccess());
            }

            @Override
            public void onError(ApiException apiException) {
                // The qualified this reaches the presenter's forEachView from inside the anonymous
                // observer, the same method the unqualified call in onSuccess uses.
                AccountInfoPresenter.this.forEachView(view ->
                        view.showReportResult(apiException.getCode(), apiException.getMessage()));
            }
        });
    }
}
