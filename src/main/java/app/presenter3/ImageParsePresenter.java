/*
 * Uploads a chosen avatar image file and reports the resulting URL string to the views. A path
 * that is not a regular file is rejected locally with a toast, and no request is made.
 */
package app.presenter3;

import app.callback.ErrorHandlingObserver;
import app.mvp.WeakViewList;

import app.util.AppUtils;
import app.util.ToastHelper;

import com.telvavan.renvalor.base.request.exception.ApiException;

import java.io.File;

import mvp.contract.AvatarContract;

import app.usercenter.FileUploadImpl;

public class ImageParsePresenter extends WeakViewList<AvatarContract.View2> implements AvatarContract.Presenter {
    public final FileUploadImpl model = new FileUploadImpl();

    public ImageParsePresenter(AvatarContract.View2 view) {
        super(view);
    }

    @Override
    public void submitAvatar(File file) {
        // isFile is false for missing files and for directories; the view still gets
        // onAvatarUploaded, the same callback it gets on a failed upload.
        if (!file.isFile()) {
            ToastHelper.showShort("图片解析失败，请重试");
            forEachView(view -> view.onAvatarUploaded());
            return;
        }
        model.uploadAvatar(file, new ErrorHandlingObserver() {
            @Override
            public void onSuccess(Object data) {
                // The upload result is turned into text with toString before it reaches the views.
                forEachView(view -> view.showAvatarUrl(data.toString()));
            }

            @Override
            public void onError(ApiException e) {
                forEachView(view -> {
                    view.onAvatarUploaded();
                    // Sits inside the per-view lambda, so it runs once for each view visited.
                    AppUtils.showRequestError(e.getCode());
                });
            }
        });
    }
}
