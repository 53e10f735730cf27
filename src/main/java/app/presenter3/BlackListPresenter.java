/*
 * Sends a user id and an operation code to the black-list model and relays the reply to the views.
 * On success the returned BlackListBean is shown; on failure only the error code reaches
 * onRemoved, so the view gets no message text.
 */
package app.presenter3;

import app.callback.ApiObserver;
import app.mvp.WeakViewList;
import app.usercenter.BlackListImpl;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.userCenter.bean.BlackListBean;

import mvp.contract.BlackListContract;

public class BlackListPresenter extends WeakViewList<BlackListContract.View2> implements BlackListContract.Presenter {
    public BlackListContract.Model model;

    public BlackListPresenter(BlackListContract.View2 view) {
        super(view);
        model = new BlackListImpl();
    }

    @Override
    public void removeFromBlackList(int userId, int operateAction) {
        // userId and operateAction are forwarded unchanged, and nothing on the views changes until
        // the model answers.
        model.fetchBlackList(userId, operateAction, new ApiObserver<BlackListBean>() {
            @Override
            public void onSuccess(BlackListBean blackListBean) {
                forEachView(view -> view.showBlackList(blackListBean));
            }

            @Override
            public void onError(ApiException apiException) {
                forEachView(view -> view.onRemoved(apiException.getCode()));
            }
        });
    }
}
