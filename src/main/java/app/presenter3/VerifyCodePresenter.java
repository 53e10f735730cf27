/*
 * Saves a remark for a user id through the model and, on success, shows the remark text the caller
 * passed in; the response is not read. A failure passes only the error code to showRemarkResult.
 */
package app.presenter3;

import app.callback.ApiObserver;
import app.mvp.WeakViewList;
import app.usercenter.SearchImpl;

import com.telvavan.renvalor.base.request.exception.ApiException;

import mvp.contract.RemarkContract;

public class VerifyCodePresenter extends WeakViewList<RemarkContract.View2> implements RemarkContract.Presenter {
    public RemarkContract.Model model;

    public VerifyCodePresenter(RemarkContract.View2 view) {
        super(view);
        model = new SearchImpl();
    }

    @Override
    public void submitRemark(final String remark, int userId) {
        // remark and userId go to the model unchanged and in the same order, and remark is
        // captured for the success callback.
        model.saveRemark(remark, userId, new ApiObserver() {
            @Override
            public void onSuccess(Object result) {
                forEachView(view -> view.showRemark(remark));
            }

            @Override
            public void onError(ApiException apiException) {
                forEachView(view -> view.showRemarkResult(apiException.getCode()));
            }
        });
    }
}
