/*
 * Sends picture submissions to a PicUploadImpl in three shapes: an image list with a type and
 * reason, a string of URLs, or an image list with type, source and picture values. All three
 * report back the same way, calling onUploadSuccess on success and showProgress with the
 * ApiException code on failure.
 */
package app.presenter3;

import app.callback.ApiObserver;
import app.mvp.WeakViewList;

import app.usercenter.PicUploadImpl;

import com.telvavan.renvalor.base.request.exception.ApiException;
import com.telvavan.renvalor.userCenter.bean.PicListBean;

import java.util.List;

import mvp.contract.PicUploadContract;

public class PicPublishPresenter
        extends WeakViewList<PicUploadContract.View2>
        implements PicUploadContract.Presenter {
    public PicUploadContract.Model model;

    public PicPublishPresenter(PicUploadContract.View2 view) {
        super(view);
        model = new PicUploadImpl();
    }

    @Override
    public void submitPics(int type,
                           int reason,
                           String desc,
                           List<PicListBean> images) {
        // The arguments reach the model in the order they were received. The success payload is
        // typed as Object and is not used.
        model.uploadPics(type, reason, desc, images, new ApiObserver() {
            @Override
            public void onSuccess(Object aBoolean) {
                forEachView(view -> view.onUploadSuccess());
            }

            @Override
            public void onError(ApiException e) {
                forEachView(view -> view.showProgress(e.getCode()));
            }
        });
    }

    @Override
    public void submitPicUrl(String urls, String desc) {
        // urls is a single String that is handed on unchanged together with desc; this presenter
        // does no parsing of it.
        model.uploadPicUrl(urls, desc, new ApiObserver() {
            @Override
            public void onSuccess(Object aBoolean) {
                forEachView(view -> view.onUploadSuccess());
            }

            @Override
            public void onError(ApiException e) {
                forEachView(view -> view.showProgress(e.getCode()));
            }
        });
    }

    @Override
    public void submitPicsTagged(int type,
                                 int source,
                                 int picture,
                                 String desc,
                                 List<PicListBean> images) {
        // This call takes five values before the observer, where submitPics takes four; type,
        // source, picture, desc and images keep this order.
        model.uploadPicsTagged(type,source,picture,desc,images, new ApiObserver() {
            @Override
            public void onSuccess(Object aBoolean) {
                forEachView(view -> view.onUploadSuccess());
            }

            @Override
            public void onError(ApiException e) {
                forEachView(view -> view.showProgress(e.getCode()));
            }
        });
    }
}
