/*
 * Fetches the friend list through a FriendListModel and pushes it to the attached views, first
 * dropping entries that carry no user object. A null or empty response is reported as
 * showFriends(null) and any request error as showEmpty, so each refreshFriends call gives views
 * one of these three outcomes.
 */
package app.presenter.userlist;

import app.callback.ApiObserver;
import app.mvp.WeakViewList;
import app.room.contract.FriendListContract;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.friend.bean.resp.FriendInfoBean;

import java.util.ArrayList;
import java.util.List;

import model.FriendListModel;

public class FriendPresenter extends WeakViewList<FriendListContract.View2> implements FriendListContract.Presenter {

    public FriendListContract.Model model;

    public FriendPresenter(FriendListContract.View2 view) {
        super(view);
        model = new FriendListModel();
    }

    @Override
    public void refreshFriends() {
        model.loadFriends(new ApiObserver<List<FriendInfoBean>>() {
            @Override
            public void onSuccess(List<FriendInfoBean> result) {
                // Null and empty lists both take the else branch, so views receive null rather
                // than an empty list.
                if (result != null && result.size() > 0) {
                    // 过滤掉没有用户信息的好友
                    List<FriendInfoBean> newResult = new ArrayList<>(result);
                    for (FriendInfoBean friendInfoBean : result) {
                        if (friendInfoBean.getUser() == null) {
                            newResult.remove(friendInfoBean);
                        }
                    }
                    forEachView(view -> view.showFriends(newResult));
                } else {
                    forEachView(view -> view.showFriends(null));
                }

            }

            @Override
            public void onError(ApiException e) {
                forEachView(FriendListContract.View2::showEmpty);
            }
        });
    }
}
