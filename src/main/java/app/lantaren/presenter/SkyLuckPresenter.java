/*
 * Presenter that passes a dice-count string to a SkyLuckApiAdapter and shows the returned
 * RoomSkyLuckBean list, or the error code, on every attached view.
 */
package app.lantaren.presenter;

import app.mvp.WeakViewList;

import app.lantaren.contract.SkyLuckContract;

import app.data.remote.SkyLuckApiAdapter;

import app.callback.ApiObserver;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.lantaren.bean.resp.RoomSkyLuckBean;

import java.util.List;

public class SkyLuckPresenter extends WeakViewList<SkyLuckContract.SkyLuckView> implements SkyLuckContract.SkyLuckCallback {
    public SkyLuckContract.SkyLuckOps model;

    public SkyLuckPresenter(SkyLuckContract.SkyLuckView view) {
        super(view);
        // The model is assigned after super(view) attaches the view; no request can run before the
        // constructor finishes.
        this.model = new SkyLuckApiAdapter();
    }

    @Override // app.lantaren.contract.SkyLuckContract.SkyLuckCallback
    public void onSkyLuckSelected(String diceCount) {
        // diceCount passes through unchanged as a string; success hands the list to showSkyLuck,
        // and failure passes the code to showSkyLuckCount.
        this.model.loadSkyLuck(diceCount, new ApiObserver<List<RoomSkyLuckBean>>() {
            @Override
            public void onSuccess(List<RoomSkyLuckBean> beans) {
                forEachView(view -> view.showSkyLuck(beans));
            }

            @Override
            public void onError(ApiException e) {
                forEachView(view -> view.showSkyLuckCount(e.getCode()));
            }
        });
    }
}
