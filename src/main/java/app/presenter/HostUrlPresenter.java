/*
 * Resolves the host URL configuration through a fallback chain and tells the views when it is
 * ready or has failed. loadHostUrl first reads a locally stored bean, and a missing bean or a read
 * error moves on to requestHostUrl. That method asks the model to fetch from the network and, if
 * the fetch fails, from a backup source that returns JSON. A bean from the local store or from the
 * backup source goes through applyHostUrl, which saves its version and navs before views hear
 * onHostUrlReady.
 */
package app.presenter;

import app.callback.ApiObserver;
import app.contract.HostUrlContract;
import app.model.HostUrlModelImpl;
import app.mvp.WeakViewList;
import app.util.JsonUtils;
import com.telvavan.renvalor.base.db.bean.HostUrlBean;
import com.telvavan.renvalor.base.request.exception.ApiException;

public class HostUrlPresenter extends WeakViewList<HostUrlContract.HostUrlView> implements HostUrlContract.HostUrlPresenterApi {

    public HostUrlContract.HostUrlModel model = new HostUrlModelImpl();

    public HostUrlPresenter(HostUrlContract.HostUrlView hostUrlView) {
        super(hostUrlView);
    }

    @Override
    public void loadHostUrl() {
        model.getLocalHostUrl(new ApiObserver<HostUrlBean>() {
            @Override
            public void onSuccess(HostUrlBean data) {
                // A null local result is never applied. It goes to onError instead of
                // applyHostUrl.
                if (data == null) {
                    onError(new Throwable());
                    return;
                }
                applyHostUrl(data);
            }

            @Override
            public void onError(ApiException error) {
                requestHostUrl();
            }
        });
    }

    private void requestHostUrl() {
        model.fetchHostUrl(new ApiObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Success from the primary fetch reports ready at once, without calling
                // applyHostUrl.
                forEachView(view -> view.onHostUrlReady());
            }

            @Override
            public void onError(ApiException error) {
                model.fetchBackupHostUrl(new ApiObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        HostUrlBean hostUrlBean = JsonUtils.fromJson(data, HostUrlBean.class);
                        // Unparsable backup JSON is reported with the code of the primary fetch
                        // error, because error here is the outer callback's parameter; the
                        // backup's own failure below reports its own code.
                        if (hostUrlBean == null) {
                            forEachView(view -> view.onHostUrlFailed(error.getCode()));
                            return;
                        }
                        applyHostUrl(hostUrlBean);
                    }

                    @Override
                    public void onError(ApiException error) {
                        forEachView(view -> view.onHostUrlFailed(error.getCode()));
                    }
                });
            }
        });
    }

    /**
     * Views hear ready only after the save completes, so a failed save surfaces as onHostUrlFailed
     * even though a bean was found.
     */
    private void applyHostUrl(HostUrlBean hostUrlBean) {
        model.saveHostUrl(hostUrlBean.version, hostUrlBean.navs, new ApiObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                forEachView(view -> view.onHostUrlReady());
            }

            @Override
            public void onError(ApiException error) {
                forEachView(view -> view.onHostUrlFailed(error.getCode()));
            }
        });
    }
}
