/*
 * Requests the online count from an OnlineNumModel and relays it to the views held by the
 * WeakViewList base: the OnlineNumBean goes to showOnlineNum on success, while on failure only the
 * ApiException code reaches onNumChanged. Each refreshOnlineNum call issues exactly one request.
 */
package app.presenter.userlist;

import app.callback.ApiObserver;
import app.mvp.WeakViewList;
import app.room.contract.OnlineNumContract;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.main.bean.OnlineNumBean;

import model.OnlineNumModel;

public class OnlineNumPresenter extends WeakViewList<OnlineNumContract.View2> implements OnlineNumContract.Presenter {

    public OnlineNumContract.Model model;

    public OnlineNumPresenter(OnlineNumContract.View2 view) {
        super(view);
        model = new OnlineNumModel();
    }

    @Override
    public void refreshOnlineNum() {
        model.loadOnlineNum(new ApiObserver<OnlineNumBean>() {
            @Override
            public void onSuccess(OnlineNumBean result) {
                forEachView(view -> view.showOnlineNum(result));
            }

            @Override
            public void onError(ApiException e) {
                forEachView(view -> view.onNumChanged(e.getCode()));
            }
        });
    }
}
