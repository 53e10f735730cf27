/*
 * Passes the presenter's observer straight to FriendApi.getFriendApplyList. The response reaches
 * the presenter unchanged.
 */
package friendmodel;

import api.request.FriendApi;
import app.callback.ApiObserver;
import app.contract.ApplyContract;

import com.telvavan.renvalor.friend.bean.ApplyListBean;

/**
 * Pending friend applications for ApplyListPresenter.
 */
public class ApplyListRepository implements ApplyContract.ApplyListCallback {

    @Override
    public void loadApplyList(ApiObserver<ApplyListBean> observer) {
        FriendApi.getFriendApplyList(observer);
    }
}
