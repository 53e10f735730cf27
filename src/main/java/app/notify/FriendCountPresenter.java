/*
 * Fetches the friend count through a FriendCountLoaderImpl and hands it to the attached views. The
 * observer is typed to FriendNumBean, so on success the parsed bean goes straight to
 * showFriendCount, while on failure only the ApiException code reaches showFriendPage.
 */
package app.notify;

import app.contract.FriendCountContract;
import app.mvp.WeakViewList;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.friend.bean.FriendNumBean;

import app.callback.ApiObserver;

import loader.FriendCountLoaderImpl;

public class FriendCountPresenter extends WeakViewList<FriendCountContract.FriendCountView> implements FriendCountContract.FriendCountListener {
    public FriendCountContract.FriendCountLoader model = new FriendCountLoaderImpl();

    public FriendCountPresenter(FriendCountContract.FriendCountView view) {
        super(view);
    }

    @Override
    public void onFriendCountEmpty() {
        model.loadFriendCount(new ApiObserver<FriendNumBean>() {
            @Override
            public void onSuccess(FriendNumBean bean) {
                // The bean is forwarded as received, with no null check here.
                dispatch(r -> r.showFriendCount(bean));
            }

            @Override
            public void onFailure(ApiException apiException) {
                dispatch(r -> r.showFriendPage(apiException.getCode()));
            }
        });
    }

}
