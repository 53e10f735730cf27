/*
 * Handles two fan requests on a FollowImpl model that this class gets from BaseModelPresenter.
 * Both methods ignore the success result. On failure, each first shows a general request error
 * through AppUtils and then passes the error code to its own view method.
 */
package app.presenter3;

import app.callback.ApiObserver;
import app.usercenter.FollowImpl;
import app.util.AppUtils;

import com.telvavan.renvalor.base.request.exception.ApiException;

import mvp.contract.FansContract;

public class StatusPresenter extends BaseModelPresenter<FollowImpl, FansContract.View2> implements FansContract.Presenter {
    @Override
    public void clearFans() {
        model.fetchFansCount(new ApiObserver() {
            @Override
            public void onSuccess(Object result) {
                forEachView(view -> view.showFansEmpty());
            }

            @Override
            public void onError(ApiException apiException) {
                // The general error display runs before and independently of the view callback, so
                // it appears even when no view receives the code.
                AppUtils.showRequestError(apiException.getCode());
                forEachView(view -> view.showFansCount(apiException.getCode()));
            }
        });
    }

    @Override
    public void requestFans(String userId) {
        model.fetchFans(userId, new ApiObserver() {
            @Override
            public void onSuccess(Object result) {
                // Success only hides the loading state; the fetched result is not used here.
                forEachView(view -> view.hideLoading());
            }

            @Override
            public void onError(ApiException apiException) {
                AppUtils.showRequestError(apiException.getCode());
                forEachView(view -> view.showFansPage(apiException.getCode()));
            }
        });
    }
}
