/*
 * Presenter for ImCallback views, held through WeakViewList. loadData asks a DataModel for data. A
 * success passes the result string to each view's onDataLoaded, and an error passes only the
 * ApiException code to onDataError, both through runOnView.
 */
package renvalor.presenter;

import app.callback.ApiObserver;
import app.mvp.WeakViewList;
import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.im.ImService;
import com.telvavan.renvalor.model.DataModel;

public class DataPresenter extends WeakViewList<ImService.ImCallback> implements ImService.TokenRequester {


    public ImService.Model model;

    public DataPresenter(ImService.ImCallback view) {
        super(view);
        model = new DataModel();
    }

    /**
     * postSuccess and postError both simply call runOnView; only the name says which outcome is
     * being delivered.
     */
    public static void postSuccess(DataPresenter presenter, WeakViewList.ViewAction<ImService.ImCallback> action) {
        presenter.runOnView(action);
    }

    public static void postError(DataPresenter presenter, WeakViewList.ViewAction<ImService.ImCallback> action) {
        presenter.runOnView(action);
    }

    @Override
    public void loadData() {
        model.fetchData(new ApiObserver<String>() {
            @Override
            public void onSuccess(String res) {
                DataPresenter.postSuccess(DataPresenter.this, callback -> {
                    callback.onDataLoaded(res);
                });
            }

            @Override
            public void onError(ApiException e) {
                DataPresenter.postError(DataPresenter.this, callback -> {
                    // Only the error code reaches the view; the exception's message is not passed
                    // on.
                    callback.onDataError(e.getCode());
                });
            }
        });
    }
}
