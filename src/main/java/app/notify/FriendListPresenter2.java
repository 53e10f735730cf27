/*
 * Drives an ExBean list view through four calls on an ExListLoaderImpl, each mapped to one view
 * callback for success and one for failure. Only the full-list load returns typed data; the other
 * three ignore the response and echo back what the caller passed in, while failures pass only the
 * ApiException code.
 */
package app.notify;

import app.contract.ExListContract;
import app.mvp.WeakViewList;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.bussinessModel.bean.ExBean;

import java.util.List;

import app.callback.ApiObserver;

import loader.ExListLoaderImpl;

public class FriendListPresenter2 extends WeakViewList<ExListContract.ExListView> implements ExListContract.ExListListener {
    public ExListContract.ExListLoader model = new ExListLoaderImpl();

    public FriendListPresenter2(ExListContract.ExListView view) {
        super(view);
    }

    @Override
    public void onExEmpty() {
        // Typed to List<ExBean>, so the loaded list reaches showExList without a cast.
        model.loadExListAll(new ApiObserver<List<ExBean>>() {
            @Override
            public void onSuccess(List<ExBean> beanList) {
                dispatch(r -> r.showExList(beanList));
            }

            @Override
            public void onFailure(ApiException apiException) {
                dispatch(r -> r.showExRemain(apiException.getCode()));
            }
        });
    }


    @Override
    public void onExError() {
        model.loadExListLatest(new ApiObserver() {
            @Override
            public void onSuccess(Object data) {
                dispatch(r -> r.showExRefresh());
            }

            @Override
            public void onFailure(ApiException apiException) {
                dispatch(r -> r.showExCount(apiException.getCode()));
            }
        });
    }

    @Override
    public void onExSelected(ExBean item) {
        // The item and its user info must be non-null, since the user id is read before any
        // request is sent.
        model.loadExListPage(item.getUserInfo().getUserId(), new ApiObserver() {
            @Override
            public void onSuccess(Object data) {
                // The view gets the same item the caller selected, not anything from the response.
                dispatch(r -> r.showExItem(item));
            }

            @Override
            public void onFailure(ApiException apiException) {
                dispatch(r -> r.showExPage(apiException.getCode()));
            }
        });
    }

    @Override
    public void onExNamed(ExBean item, String name) {
        // Sends the item's user id together with the new name; on success the original item goes
        // to showExRemoved.
        model.loadExListByName(item.getUserInfo().getUserId(), name, new ApiObserver() {
            @Override
            public void onSuccess(Object data) {
                dispatch(r -> r.showExRemoved(item));
            }

            @Override
            public void onFailure(ApiException apiException) {
                dispatch(r -> r.showExTotal(apiException.getCode()));
            }
        });
    }

}
