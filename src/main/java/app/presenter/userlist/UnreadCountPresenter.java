/*
 * Loads an integer total through a GiftCountModel on each reload call and passes it to showTotal
 * on every attached view; a failed request sends the ApiException code to showCount instead.
 */
package app.presenter.userlist;

import app.callback.ApiObserver;
import app.mvp.WeakViewList;
import app.room.contract.GiftCountContract;

import com.telvavan.renvalor.base.request.exception.ApiException;

import model.GiftCountModel;

public class UnreadCountPresenter extends WeakViewList<GiftCountContract.View2> implements GiftCountContract.Presenter {

    /**
     * Final and built in the constructor, so every reload uses this one GiftCountModel instance.
     */
    public final GiftCountModel model;

    public UnreadCountPresenter(GiftCountContract.View2 view) {
        super(view);
        this.model = new GiftCountModel();
    }

    @Override
    public void reload() {
        model.loadCount(new ApiObserver<Integer>() {

            @Override
            public void onSuccess(Integer result) {
                forEachView(view -> view.showTotal(result));
            }

            @Override
            public void onError(ApiException e) {
                forEachView(view -> view.showCount(e.getCode()));
            }
        });
    }
}
