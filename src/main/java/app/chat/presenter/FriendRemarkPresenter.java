/*
 * Sends a remark change for one friend to the model and tells the views whether it worked.
 */
package app.chat.presenter;

import app.callback.ApiObserver;
import app.chat.contract.FriendRemarkContract;
import app.chat3.FriendRemarkModelImpl;
import app.mvp.WeakViewList;

import com.telvavan.renvalor.base.request.exception.ApiException;

public class FriendRemarkPresenter extends WeakViewList<FriendRemarkContract.View> implements FriendRemarkContract.Presenter {

    public FriendRemarkContract.Model model = new FriendRemarkModelImpl();

    public FriendRemarkPresenter(FriendRemarkContract.View view) {
        super(view);
    }

    @Override
    public void updateRemark(final String friendId, String remarks) {
        model.updateRemark(friendId, remarks, new ApiObserver() {
            @Override
            public void onSuccess(Object o) {
                // The friendId is echoed back so the view can tell which friend's remark changed;
                // the remark text itself is not passed back.
                forEachView(view -> view.onRemarkUpdated(friendId));
            }

            @Override
            public void onError(ApiException e) {
                // On failure only the ApiException code reaches the views.
                forEachView(view -> view.onRemarkUpdateFailed(e.getCode()));
            }
        });
    }

}
