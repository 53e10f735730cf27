/*
 * Loads the pending friend-apply list, stores it in the shared FriendApplyManager and tells every
 * attached view to refresh; on failure it reports the error code instead.
 */
package app.notify;

import app.mvp.WeakViewList;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.friend.bean.ApplyListBean;

import app.contract.ApplyContract;

import app.social.FriendApplyManager;

import friendmodel.ApplyListRepository;

import app.callback.ApiObserver;

public class ApplyListPresenter extends WeakViewList<ApplyContract.ApplyView> implements ApplyContract.ApplyEventListener {

    public ApplyContract.ApplyListCallback model;

    public ApplyListPresenter(ApplyContract.ApplyView view) {
        super(view);
        model = new ApplyListRepository();
    }

    @Override
    public void onApplyEmpty() {
        model.loadApplyList(new ApiObserver<ApplyListBean>() {

            @Override
            public void onSuccess(ApplyListBean data) {
                if (data == null) {
                    // A null result goes to showApplyCount with -9, the same method that carries
                    // error codes on failure.
                    forEachView(view -> view.showApplyCount(-9));
                } else {
                    // Stored before the views are told, so a view that reads FriendApplyManager
                    // during showApplyRefresh sees the new list.
                    FriendApplyManager.getInstance().setFriends(data.getFriendList());
                    forEachView(view -> view.showApplyRefresh());
                }
            }

            @Override
            public void onFailure(ApiException e) {
                forEachView(view -> view.showApplyCount(e.getCode()));
            }
        });
    }
}
