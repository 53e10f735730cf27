/*
 * Forwards three independent friend requests to the model: removing a friend, applying to one and
 * fetching a count. Each request has its own success and failure callbacks on the views, failures
 * carry only the ApiException code, and no state is kept between calls.
 */
package app.chat.presenter;

import app.callback.ApiObserver;
import app.chat.contract.ManageContract;
import app.chat3.ManageModelImpl;
import app.mvp.WeakViewList;

import com.telvavan.renvalor.base.request.exception.ApiException;

public class ManagePresenter extends WeakViewList<ManageContract.View> implements ManageContract.Presenter {
    public ManageContract.Model model = new ManageModelImpl();

    public ManagePresenter(ManageContract.View view) {
        super(view);
    }

    @Override
    public void removeItem(String userId) {
        // removeItem takes the user id as a String while applyStatus takes an int; each is passed
        // through unchanged.
        model.removeFriend(userId, new ApiObserver() {
            @Override
            public void onSuccess(Object o) {
                forEachView(view -> view.onRemoveSuccess());
            }

            @Override
            public void onError(ApiException e) {
                forEachView(view -> view.onRemoveFailed(e.getCode()));
            }
        });
    }

    @Override
    public void applyStatus(int userId) {
        model.applyFriend(userId, new ApiObserver() {
            @Override
            public void onSuccess(Object o) {
                forEachView(view -> view.onApplySuccess());
            }

            @Override
            public void onError(ApiException e) {
                forEachView(view -> view.onApplyFailed(e.getCode()));
            }
        });
    }

    @Override
    public void checkCount(String authorization) {
        model.fetchCount(authorization, new ApiObserver<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                // The Integer from the model is handed to the views exactly as delivered, with no
                // check here.
                forEachView(view -> view.onCountLoaded(count));
            }

            @Override
            public void onError(ApiException e) {
                forEachView(view -> view.onCountError(e.getCode()));
            }
        });
    }
}
