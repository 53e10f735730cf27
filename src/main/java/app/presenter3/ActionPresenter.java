/*
 * Requests follow data of a given type from the model and reports back to the views. The success
 * result is not read; success only triggers showFollowEmpty, while a failure hands just the error
 * code to showFollowCount.
 */
package app.presenter3;

import app.callback.ApiObserver;
import app.mvp.WeakViewList;
import app.usercenter.IndexedRequestImpl;

import com.telvavan.renvalor.base.request.exception.ApiException;

import mvp.contract.FollowContract;

public class ActionPresenter extends WeakViewList<FollowContract.View2> implements FollowContract.Presenter {
    public FollowContract.Model model;

    public ActionPresenter(FollowContract.View2 view) {
        super(view);
        model = new IndexedRequestImpl();
    }

    @Override
    public void requestFollow(int type) {
        // type goes to the model unchanged; it is not checked here.
        model.fetchFollows(type, new ApiObserver<Object>() {
            @Override
            public void onSuccess(Object result) {
                forEachView(view -> view.showFollowEmpty());
            }

            @Override
            public void onError(ApiException apiException) {
                forEachView(view -> view.showFollowCount(apiException.getCode()));
            }
        });
    }
}
