/*
 * Loads a static resource of a given type from the repository, saves it, and reports the outcome
 * to each view. The save starts only after a load returns non-null data. A null payload reports
 * updateState with false, a finished save reports updateState with its Boolean result, and a
 * failure of either the load or the save reports showCount for that type.
 */
package app.media;

import app.callback.ApiObserver;
import app.mvp.WeakViewList;
import app.permission.StaticResourceManager;
import app.util.Logger;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.common.bean.StaticResourceBean;

import renvalor.contract.StaticResourceContract;

public class StaticResourcePresenter extends WeakViewList<StaticResourceContract.StaticResourcePageView> implements StaticResourceContract.StaticResourceView {

    // 静态资源服务的接口实现类
    public StaticResourceContract.StaticResourceModel repository = new StaticResourceManager();

    public StaticResourcePresenter(StaticResourceContract.StaticResourcePageView pageView) {
        super(pageView);
    }

    @Override
    public void showResource(final int type) {
        // type is final so the nested callbacks can capture it and tag every view update with the
        // requested resource type.
        repository.loadResource(type, new ApiObserver<StaticResourceBean>() {

            @Override
            public void onSuccess(StaticResourceBean dataInfo) {
                if (dataInfo==null) {
                    Logger.debug("StaticResourceManager__","静态资源dataInfo ==null，type："+type);
                    forEachView(v -> v.updateState(type, false));
                } else {
                    repository.saveResource(type, dataInfo, new ApiObserver<Boolean>() {
                       @Override
                       public void onSuccess(Boolean complete) {
                           // The save result is passed on unchanged, so a false from the
                           // repository also reaches the views as updateState.
                           forEachView(v -> v.updateState(type, complete));
                       }

                       @Override
                       public void onFailure(ApiException ex) {
                           forEachView(v -> v.showCount(type));
                       }
                   });
                }
            }

            @Override
            public void onFailure(ApiException ex) {
                Logger.debug("StaticResourceManager__","静态资源Http请求失败，type："+type);
                forEachView(v -> v.showCount(type));
            }
        });

    }
}
